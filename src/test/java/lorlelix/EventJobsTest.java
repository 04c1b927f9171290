/*
 * Posts Forge events on MinecraftForge.EVENT_BUS against one server level and one fake player,
 * then checks how the mod's handlers changed the event or the player. The helpers put gear into a
 * Curios slot, create a registered mob for the level, and collect the item kinds a
 * LivingDropsEvent ends up carrying. Tests mix these helpers with direct calls on the player and
 * the level. JUnit builds a new instance for each test method, so every test starts from fresh
 * fields. OnHost runs each method inside the host after the mod is loaded for the server side.
 */
package lorlelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.content.TCArcane;

import top.theillusivec4.curios.api.CuriosApi;

/** The mod's handlers on Forge events that no game test reaches, posted on the game bus as the game posts them. */
@ExtendWith(OnHost.class)
class EventJobsTest {
	/**
	 * Built along with the instance, so each test gets a level of its own. The player below is
	 * bound to this level, and mob() and drops() use both.
	 */
	final ServerLevel level = new ServerLevel(new MinecraftServer(new RegistryAccess() {}, new RecipeManager()), Level.f_46428_);
	final ServerPlayer player = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "player"));

	ItemStack wear(String slot, Item item) {
		ItemStack stack = new ItemStack(item);
		// Writes into index 0 of the named slot's stacks. orElseThrow fails the test at once if
		// the player has no Curios inventory or no slot by that name. The same stack object is
		// returned so a caller can still change it, for example its tag, after it is worn.
		CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler(slot).orElseThrow().getStacks().setStackInSlot(0, stack);
		return stack;
	}

	Mob mob(String id) {
		// Looks the type up by its registry id and casts the result to Mob, so an id of an entity
		// type that is not a Mob fails with ClassCastException. The entity is passed to the level
		// before it is returned.
		Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
		level.m_7967_(mob);
		return mob;
	}

	List<Item> drops(LivingEntity victim, int looting) {
		List<ItemEntity> drops = new ArrayList<>();
		// The list starts empty and is handed to the event, so whatever it holds after posting is
		// what the handlers added. The damage source is built from the test's player, and looting
		// is passed through unchanged.
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(victim, player.m_269291_().m_269075_(player), drops, looting));
		// Each drop entity is reduced to its item kind and stack counts are lost, so a test that
		// counts a kind is counting drop entities, not items.
		return drops.stream().map(drop -> drop.m_32055_().m_41720_()).toList();
	}

	@Test
	void hasteVambraceLiftsTheAirbornePenalty() {
		wear("vambraces", Content.GEAR.get("vambrace_haste").get());
		// The event starts at speed 1 for that block state at BlockPos.f_121853_. With the
		// vambrace worn, the handlers must raise it to 5.
		PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, Blocks.f_50069_.m_49966_(), 1, BlockPos.f_121853_);
		MinecraftForge.EVENT_BUS.post(speed);
		assertEquals(5, speed.getNewSpeed());
	}

	@Test
	void sniperRingSpeedsTheDrawingPlayer() {
		wear("ring", Content.GEAR.get("ring_sniper").get());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
		// The main hand is set up, then a START-phase tick is posted. After that, a modifier keyed
		// by WGAccessories.BOW_SPEED must be present on the attribute. After the next player call
		// it must be gone again, as the message says.
		player.m_6672_(InteractionHand.MAIN_HAND);
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
		assertNotNull(player.m_21051_(Attributes.f_22279_).m_22111_(WGAccessories.BOW_SPEED));
		player.m_8119_();
		assertNull(player.m_21051_(Attributes.f_22279_).m_22111_(WGAccessories.BOW_SPEED), "removed at the tick's end");
	}

	@Test
	void stealthLosesTheSneakersPursuer() {
		// Two stacks of the same item each get the stealth enchantment at level 5 and go in the
		// FEET and LEGS slots. The player's flag is also set, and with all of this the handler
		// must clear the new target.
		ItemStack boots = new ItemStack(Items.f_42468_), legs = new ItemStack(Items.f_42468_);
		boots.m_41663_(WGMagic.ENCHANTS.get("stealth").get(), 5);
		legs.m_41663_(WGMagic.ENCHANTS.get("stealth").get(), 5);
		player.m_8061_(EquipmentSlot.FEET, boots);
		player.m_8061_(EquipmentSlot.LEGS, legs);
		player.m_20260_(true);
		LivingChangeTargetEvent target = new LivingChangeTargetEvent(mob("minecraft:zombie"), player);
		MinecraftForge.EVENT_BUS.post(target);
		assertNull(target.getNewTarget());
	}

	@Test
	void spectralCloakLosesTargetsAndBlocksInteraction() {
		// The returned stack is the worn one, so setting its spectral flag here affects the very
		// item the handlers read.
		wear("belt", Content.CLOAKS.get("kama_spectral").get()).m_41784_().m_128379_("spectral", true);
		LivingChangeTargetEvent target = new LivingChangeTargetEvent(mob("minecraft:zombie"), player);
		MinecraftForge.EVENT_BUS.post(target);
		assertNull(target.getNewTarget());
		// post returns true when the event was cancelled. Both assertions therefore check that the
		// handlers cancel the block right-click and the attack while the flag is set.
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, BlockPos.f_121853_, null)));
		assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, mob("minecraft:zombie"))));
	}

	@Test
	void wolvesDropPeltsAndCultistsTitles() {
		// Looting 3 on a wolf must give exactly five pelt drops, whatever else drops. A cultist
		// cleric with looting 9 must drop the crimson cult title and nothing more, because the
		// whole list is compared.
		assertEquals(5, drops(mob("minecraft:wolf"), 3).stream().filter(item -> item == Content.MATERIALS.get("wolf_pelt").get()).count());
		assertEquals(List.of(Content.GEAR.get("title_crimson_cult").get()), drops(mob("thaumcraft:cultist_cleric"), 9));
	}

	@Test
	void primordialSwordBeheads() {
		ItemStack sword = new ItemStack(PrimordialContent.WEAPONS.get("sword").get());
		// The sword has the enchantment at level 6 and is put in the main hand. drops() builds its
		// damage source from this player, and with looting 0 the zombie's drop list must be
		// exactly Items.f_42681_.
		sword.m_41663_(Enchantments.f_44982_, 6);
		player.m_21008_(InteractionHand.MAIN_HAND, sword);
		assertEquals(List.of(Items.f_42681_), drops(mob("minecraft:zombie"), 0));
	}

	@Test
	void primordialGearRepairsItself() {
		ItemStack helmet = new ItemStack(PrimordialContent.ARMOR.get("helmet").get()), sword = new ItemStack(PrimordialContent.WEAPONS.get("sword").get());
		// Both stacks start at 10, set by the same item API the assertions read back. By the
		// messages, 40 ticks give the worn helmet two worn repairs plus one carried repair (10 − 3
		// = 7), and the sword in slot 5 one carried repair (10 − 1 = 9).
		helmet.m_41721_(10);
		sword.m_41721_(10);
		player.m_8061_(EquipmentSlot.HEAD, helmet);
		player.m_150109_().m_6836_(5, sword);
		for (int tick = 0; tick < 40; tick++) player.m_8119_();
		assertEquals(7, helmet.m_41773_(), "worn armor every 20 ticks, and as carried");
		assertEquals(9, sword.m_41773_(), "carried gear every 40 ticks");
	}

	@Test
	void loadedChunksAreForgottenWithTheirLevel() {
		// Places the aura node block, then posts a load for the chunk that holds it, after which
		// WGLoadedChunks.nearest must find it. Posting the level unload must leave nothing to
		// find, so the index does not outlive its level.
		level.m_46597_(BlockPos.f_121853_, TCArcane.AURA_NODE.get().m_49966_());
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level.m_46745_(BlockPos.f_121853_)));
		assertNotNull(WGLoadedChunks.nearest(level, BlockPos.f_121853_));
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
		assertNull(WGLoadedChunks.nearest(level, BlockPos.f_121853_), "a closed level's chunks are not kept");
	}
}
