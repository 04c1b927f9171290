/*
 * Contract for a terraform focus: given a world and position, it reports the aspect it needs, the
 * biome it creates and the block it displays.
 */
package jaltabex.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import tc4revival.aspect.Aspect;

public interface ITerraformFocus {

    public Aspect requiredAspect(Level world, BlockPos pos);

    public ResourceKey<Biome> createdBiome(Level world, BlockPos pos);

    public ItemStack displayedBlock(Level world, BlockPos pos);
}
