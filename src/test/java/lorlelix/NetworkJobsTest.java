/*
 * Sends the mod's packets with sendToServer and checks their effect on the player that connect()
 * stores in SimpleChannel.connection. Each test builds its own level and fake player and dresses
 * it through Curios or equipment slots. After each packet it checks the open menu, the player's
 * motion, item tags or gear modes.
 */
package lorlelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.content.TCItems;

import top.theillusivec4.curios.api.CuriosApi;

/** The server-bound packets of the mod's channel, sent as the client sends them, from the connection's player. */
@ExtendWith(OnHost.class)
class NetworkJobsTest {
	static ServerPlayer connect() {
		ServerLevel level = new ServerLevel(new MinecraftServer(new RegistryAccess() {}, new RecipeManager()), Level.f_46428_);
		// Assigns and returns in one step. The connection is a static field, so each connect()
		// replaces the player from any earlier call.
		return SimpleChannel.connection = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "client"));
	}

	static ItemStack wear(ServerPlayer player, String slot, Item item) {
		ItemStack stack = new ItemStack(item);
		CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler(slot).orElseThrow().getStacks().setStackInSlot(0, stack);
		return stack;
	}

	@Test
	void openPouchOpensTheEquippedPouchWhenAllowed() {
		ServerPlayer player = connect();
		wear(player, "belt", TCItems.FOCUS_POUCH.get());
		WGConfig.POUCH_ACTIVE.set(false);
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.OpenPouch());
		// With the config off, the two menu fields must still be the same object, meaning the
		// packet opened nothing.
		assertSame(player.f_36095_, player.f_36096_, "switched off in the config");
		WGConfig.POUCH_ACTIVE.set(true);
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.OpenPouch());
		assertInstanceOf(EquippedPouchMenu.class, player.f_36096_);
	}

	@Test
	void activateOpensStorageCloakAndTogglesSpectralKamaAfterCooldown() {
		ServerPlayer player = connect();
		wear(player, "cloak", Content.CLOAKS.get("cloak_storage").get());
		ItemStack kama = wear(player, "belt", Content.CLOAKS.get("kama_spectral").get());
		// Five level ticks come first. The kama toggle sent right after the cloak opens must still
		// be refused as within the cooldown, and five more ticks let the next toggle through.
		for (int tick = 0; tick < 5; tick++) player.m_284548_().tick();
		// Activate(false) must open the storage cloak's menu, and Activate(true) must toggle the
		// spectral kama.
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.Activate(false));
		assertInstanceOf(CloakMenu.class, player.f_36096_);
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.Activate(true));
		assertFalse(CloakItem.spectral(player), "within the cooldown");
		for (int tick = 0; tick < 5; tick++) player.m_284548_().tick();
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.Activate(true));
		// Both the player-level check and the worn kama's own tag must show the flag set.
		assertTrue(CloakItem.spectral(player) && kama.m_41783_().m_128471_("spectral"));
	}

	@Test
	void doubleJumpOncePerAirtime() {
		ServerPlayer player = connect();
		wear(player, "shoulders", Content.GEAR.get("shoulders_doublejump").get());
		player.m_8119_();
		player.m_8119_();
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.DoubleJump());
		// The first jump must set vertical motion to 0.42. After motion is zeroed, a second jump
		// in the same airtime must leave it at 0.
		assertEquals(0.42, player.m_20184_().f_82480_, 1e-6);
		player.m_20334_(0, 0, 0);
		WGNetwork.CHANNEL.sendToServer(new WGNetwork.DoubleJump());
		assertEquals(0, player.m_20184_().f_82480_, "once per airtime");
	}

	@Test
	void primordialActionCyclesModesSelectsSocketAndOpensGlove() {
		ServerPlayer player = connect();
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(PrimordialContent.WEAPONS.get("sword").get()));
		player.m_8061_(EquipmentSlot.FEET, new ItemStack(PrimordialContent.ARMOR.get("boots").get()));
		// As the assertions expect, three packets with first argument 2 leave the sword at mode 1
		// and the boots at mode 2. The second argument 0 reached the main hand once, and 4 reached
		// the boots twice.
		WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(2, 0));
		WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(2, 4));
		WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(2, 4));
		assertEquals(1, PrimordialGear.mode(player.m_21205_()));
		assertEquals(2, PrimordialGear.mode(player.m_6844_(EquipmentSlot.FEET)));
		ItemStack glove = new ItemStack(PrimordialContent.GLOVE.get());
		player.m_8061_(EquipmentSlot.MAINHAND, glove);
		WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(0, 3));
		// Action(0, 3) must store 3 as the glove's selected index, and Action(1, 0) must then open
		// the glove's menu.
		assertEquals(3, glove.m_41783_().m_128451_("selected"));
		WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(1, 0));
		assertInstanceOf(PrimordialMenu.class, player.f_36096_);
	}
}
