// Stand-in for Minecraft's EntityType: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<Arrow> f_20548_ = add("arrow", Arrow::new, 0.5f, 0.5f);
	public static final EntityType<Cow> f_20557_ = add("cow", Cow::new, 0.9f, 1.4f);
	public static final EntityType<ItemEntity> f_20461_ = add("item", ItemEntity::new, 0.25f, 0.25f);
	public static final EntityType<ItemFrame> f_20462_ = add("item_frame", ItemFrame::new, 0.5f, 0.5f);
	public static final EntityType<Painting> f_20506_ = add("painting", Painting::new, 0.5f, 0.5f);
	public static final EntityType<Silverfish> f_20523_ = add("silverfish", Silverfish::new, 0.4f, 0.3f);
	public static final EntityType<Skeleton> f_20524_ = add("skeleton", Skeleton::new, 0.6f, 1.99f);
	/**
	 * A slime's box stays 2.04 wide here, while Minecraft scales it with the slime's size.
	 */
	public static final EntityType<Slime> f_20526_ = add("slime", Slime::new, 2.04f, 2.04f);
	public static final EntityType<Player> f_20532_ = add("player", null, 0.6f, 1.8f);
	// mobs the mod names only by id (the photo workshop's subjects); those it never casts are plain mobs
	static { add("zombie", Zombie::new, 0.6f, 1.95f); add("creeper", Creeper::new, 0.6f, 1.7f); add("wither_skeleton", WitherSkeleton::new, 0.7f, 2.4f); add("wolf", Wolf::new, 0.6f, 0.85f); for (String id : List.of("spider", "cave_spider", "enderman", "zombified_piglin", "blaze")) add(id, Mob::new, 0.6f, 1.8f); }

	private final String descriptionId;
	private final EntityFactory<T> factory;
	private final float width, height;

	public EntityType(String descriptionId, EntityFactory<T> factory, float width, float height) { this.descriptionId = descriptionId; this.factory = factory; this.width = width; this.height = height; }

	private static <T extends Entity> EntityType<T> add(String id, EntityFactory<T> factory, float width, float height) {
		EntityType<T> type = new EntityType<>("entity.minecraft." + id, factory, width, height);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
		return type;
	}

	public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
	public String m_20675_() { return descriptionId; }
	public float m_20678_() { return width; }
	public float m_20679_() { return height; }

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}
}
