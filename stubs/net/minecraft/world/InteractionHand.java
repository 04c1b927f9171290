// Stand-in for InteractionHand: only the members this mod calls.
package net.minecraft.world;

public class InteractionHand {
}
