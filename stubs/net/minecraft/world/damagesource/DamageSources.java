// Stand-in for Minecraft's DamageSources: only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final RegistryAccess registries;

	public DamageSources(RegistryAccess registries) { this.registries = registries; }

	// vanilla's damage types come from data this host lacks, so a missing one is registered on first use
	private DamageSource source(String type, Entity direct, Entity cause) {
		Registry<DamageType> types = registries.m_175515_(Registries.f_268580_);
		ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type));
		if (types.m_203636_(key).isEmpty()) Registry.m_122965_(types, key.m_135782_(), new DamageType(type, 0.1F));
		// Each call builds a new source, while Minecraft hands back one shared instance for
		// sources with no entity, such as generic.
		return new DamageSource(types.m_246971_(key), direct, cause);
	}

	public DamageSource m_269264_() { return source("generic", null, null); }
	public DamageSource m_269425_() { return source("magic", null, null); }
	public DamageSource m_269387_() { return source("in_fire", null, null); }
	public DamageSource m_269233_() { return source("lava", null, null); }
	public DamageSource m_269075_(Player player) { return source("player_attack", player, player); }
	public DamageSource m_269333_(LivingEntity mob) { return source("mob_attack", mob, mob); }
	public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return source("arrow", arrow, owner); }
}
