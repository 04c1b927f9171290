// Stand-in for Minecraft's Biomes: only the members this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
	public static final ResourceKey<Biome> f_48202_ = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("plains"));
	public static final ResourceKey<Biome> f_48203_ = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("desert"));
}
