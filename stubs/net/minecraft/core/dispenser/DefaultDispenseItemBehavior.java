// Stand-in for DefaultDispenseItemBehavior: only the members this mod calls.
package net.minecraft.core.dispenser;

public class DefaultDispenseItemBehavior {
}
