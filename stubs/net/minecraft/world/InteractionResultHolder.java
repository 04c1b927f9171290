// Stand-in for InteractionResultHolder: only the members this mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
