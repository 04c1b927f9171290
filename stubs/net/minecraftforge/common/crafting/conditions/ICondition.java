// Stand-in for ICondition: only the members this mod calls.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
}
