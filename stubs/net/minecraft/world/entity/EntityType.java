// Stand-in for Minecraft's EntityType: only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Arrow> f_20548_ = new EntityType<>("arrow", Arrow::new, 0.5f, 0.5f);
	public static final EntityType<Cow> f_20557_ = new EntityType<>("cow", Cow::new, 0.9f, 1.4f);
	public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", ItemEntity::new, 0.25f, 0.25f);
	public static final EntityType<ItemFrame> f_20462_ = new EntityType<>("item_frame", ItemFrame::new, 0.5f, 0.5f);
	public static final EntityType<Painting> f_20506_ = new EntityType<>("painting", Painting::new, 0.5f, 0.5f);
	public static final EntityType<Silverfish> f_20523_ = new EntityType<>("silverfish", Silverfish::new, 0.4f, 0.3f);
	public static final EntityType<Skeleton> f_20524_ = new EntityType<>("skeleton", Skeleton::new, 0.6f, 1.99f);
	public static final EntityType<Slime> f_20526_ = new EntityType<>("slime", Slime::new, 2.04f, 2.04f);
	public static final EntityType<Player> f_20532_ = new EntityType<>("player", null, 0.6f, 1.8f);

	private final EntityFactory<T> factory;
	private final float width, height;

	public EntityType(String id, EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }

	public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
	public float m_20678_() { return width; }
	public float m_20679_() { return height; }

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}
}
