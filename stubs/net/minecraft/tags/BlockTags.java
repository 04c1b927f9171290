// Stand-in for Minecraft's BlockTags: only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_13035_ = tag("leaves"), f_13047_ = tag("ice"), f_144280_ = tag("mineable/axe"), f_144282_ = tag("mineable/pickaxe"),
			f_144283_ = tag("mineable/shovel"), f_278398_ = tag("sword_efficient");

	private static TagKey<Block> tag(String name) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)); }
}
