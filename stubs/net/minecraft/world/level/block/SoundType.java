// Stand-in for SoundType: only the members this mod calls.
package net.minecraft.world.level.block;

public class SoundType {
}
