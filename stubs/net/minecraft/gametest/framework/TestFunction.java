// Stand-in for TestFunction: only the members this mod calls.
package net.minecraft.gametest.framework;

public class TestFunction {
}
