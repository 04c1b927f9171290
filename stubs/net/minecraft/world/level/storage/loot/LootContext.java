// Stand-in for Minecraft's LootContext: only the members this mod calls (none: it is handed through).
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
