// Stand-in for ResourceManager: only the members this mod calls.
package net.minecraft.server.packs.resources;

public class ResourceManager {
}
