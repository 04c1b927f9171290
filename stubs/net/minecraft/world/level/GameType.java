// Stand-in for GameType: only the members this mod calls.
package net.minecraft.world.level;

public class GameType {
}
