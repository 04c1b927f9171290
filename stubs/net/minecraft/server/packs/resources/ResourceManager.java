// Stand-in for Minecraft's ResourceManager: only the members this mod calls.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
