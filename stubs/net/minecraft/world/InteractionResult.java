// Stand-in for InteractionResult: only the members this mod calls.
package net.minecraft.world;

public class InteractionResult {
}
