// Stand-in for FakePlayerFactory: only the members this mod calls.
package net.minecraftforge.common.util;

public class FakePlayerFactory {
}
