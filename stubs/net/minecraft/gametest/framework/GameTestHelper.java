// Stand-in for GameTestHelper: only the members this mod calls.
package net.minecraft.gametest.framework;

public class GameTestHelper {
}
