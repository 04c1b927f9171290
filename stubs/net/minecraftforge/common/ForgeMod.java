// Stand-in for Forge's ForgeMod: Forge's own registry entries the mod reads.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
	/**
	 * A plain Attribute here with no range; Forge declares a ranged, syncable one.
	 */
	public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = register(ForgeRegistries.ATTRIBUTES, "step_height_addition", new Attribute("forge.stepHeight", 0.0));
	public static final RegistryObject<FluidType> WATER_TYPE = register(ForgeRegistries.FLUID_TYPES, "water", new FluidType());

	private static <T> RegistryObject<T> register(IForgeRegistry<T> registry, String name, T value) {
		ResourceLocation id = new ResourceLocation("forge", name);
		registry.register(id, value);
		return RegistryObject.create(id, registry);
	}
}
