// Stand-in for Minecraft's ResourceManagerReloadListener: only the members this mod calls.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
	void m_6213_(ResourceManager manager);
}
