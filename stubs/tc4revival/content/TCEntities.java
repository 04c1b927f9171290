// Stand-in for the Thaumcraft revival's entity types: the mobs this mod names by id, as plain mobs.
package tc4revival.content;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class TCEntities {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "thaumcraft");
	static {
		ENTITIES.register("brainy_zombie", () -> new EntityType<Zombie>("entity.thaumcraft.brainy_zombie", Zombie::new, 0.6f, 1.95f));
		ENTITIES.register("cultist_cleric", () -> new EntityType<Mob>("entity.thaumcraft.cultist_cleric", Mob::new, 0.6f, 1.95f));
		ENTITIES.register("fire_bat", () -> new EntityType<Mob>("entity.thaumcraft.fire_bat", Mob::new, 0.5f, 0.9f));
	}
}
