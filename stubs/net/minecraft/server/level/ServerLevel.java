// Stand-in for Minecraft's ServerLevel: only the members this mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final ServerChunkCache chunkCache = new ServerChunkCache(this);

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }

	@Override public MinecraftServer m_7654_() { return server; }
	@Override public RegistryAccess m_9598_() { return server.m_206579_(); }
	@Override public RecipeManager getRecipeManager() { return server.m_129894_(); }
	@Override public ServerChunkCache m_7726_() { return getChunkSource(); }
	@Override public ServerChunkCache getChunkSource() { return chunkCache; }
	/**
	 * Always null here, unlike Minecraft's level, which always has a structure manager.
	 */
	public StructureManager m_215010_() { return null; }
	/**
	 * Nothing is sent and 0 is always returned, while Minecraft returns how many players the
	 * particles went to.
	 */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
	public Entity m_8791_(UUID id) { for (Entity e : entities()) if (e.m_20148_().equals(id)) return e; return null; }
}
