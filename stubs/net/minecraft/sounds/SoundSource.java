// Stand-in for SoundSource: only the members this mod calls.
package net.minecraft.sounds;

public class SoundSource {
}
