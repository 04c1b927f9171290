// Stand-in for Minecraft's MinecraftServer: only the members this mod calls.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
	private final RegistryAccess registries;
	private final RecipeManager recipes;

	public MinecraftServer(RegistryAccess registries, RecipeManager recipes) { this.registries = registries; this.recipes = recipes; }

	public RegistryAccess m_206579_() { return registries; }
	public RecipeManager m_129894_() { return recipes; }
}
