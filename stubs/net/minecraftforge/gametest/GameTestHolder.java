// Stand-in for GameTestHolder: only the members this mod calls.
package net.minecraftforge.gametest;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface GameTestHolder {
}
