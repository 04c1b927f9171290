// Stand-in for SoundEvents: only the members this mod calls.
package net.minecraft.sounds;

public class SoundEvents {
}
