// Stand-in for IConditionSerializer: only the members this mod calls.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionSerializer<T> {
}
