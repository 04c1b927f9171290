// Stand-in for GameTest: only the members this mod calls.
package net.minecraft.gametest.framework;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface GameTest {
}
