// Stand-in for FakePlayer: only the members this mod calls.
package net.minecraftforge.common.util;

public class FakePlayer {
}
