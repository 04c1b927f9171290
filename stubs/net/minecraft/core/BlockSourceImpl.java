// Stand-in for Minecraft's BlockSourceImpl: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;

public record BlockSourceImpl(ServerLevel getLevel, BlockPos getPos) implements BlockSource {
}
