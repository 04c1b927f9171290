// Stand-in for ResourceManagerReloadListener: only the members this mod calls.
package net.minecraft.server.packs.resources;

public class ResourceManagerReloadListener {
}
