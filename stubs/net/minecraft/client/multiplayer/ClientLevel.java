// Stand-in for Minecraft's ClientLevel: only the members this mod calls; a client-side Level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final RegistryAccess registries;
	private final RecipeManager recipes;

	/**
	 * Holds registries and recipes itself; Minecraft reads both from the connection.
	 */
	public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registries, RecipeManager recipes) {
		super(dimension, true);
		this.registries = registries;
		this.recipes = recipes;
	}

	@Override public RegistryAccess m_9598_() { return registries; }
	@Override public RecipeManager getRecipeManager() { return recipes; }
}
