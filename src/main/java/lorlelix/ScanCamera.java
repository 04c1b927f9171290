/*
 * Implements a single-stack camera item that photographs the scan target in front of a server
 * player, and a nested photograph item that turns a developed photo into research progress. Using
 * the camera asks ScanTargetSelector for a target, sends the rune effect, and then, if PhotoData
 * allows it, spends mirrored glass to give an undeveloped photo. While the camera is held, every
 * fourth tick a preview summary is built and sent only when it changes, with the last one sent
 * kept per player in PREVIEWS. Using a developed photo runs the stored target through the player's
 * knowledge store in thaumometer mode and uses up the photo only when the scan succeeds.
 */
package lorlelix;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.TCAspects;
import tc4revival.config.TCConfig;
import tc4revival.network.CluePacket;
import tc4revival.network.ScanEffectPacket;
import tc4revival.network.ScanFeedbackPacket;
import tc4revival.network.TCNetwork;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchCatalogs;
import tc4revival.research.ScanTargetSelector;

import thaumcraft.api.research.ScanEvent;

public class ScanCamera extends Item {
	/**
	 * Last preview sent to each player, so unchanged previews are not sent again; weak keys let
	 * entries go once a player object is no longer referenced, and the synchronized wrapper guards
	 * access from several threads.
	 */
	private static final Map<ServerPlayer, CompoundTag> PREVIEWS = Collections.synchronizedMap(new WeakHashMap<>());

	public ScanCamera() {
		super(new Properties().m_41487_(1));
	}

	@Override
	public String m_5524_() {
		return "item.WG_ScanCamera";
	}

	public static Item mirrorGlass() {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft", "mirrored_glass"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		var camera = player.m_21120_(hand);
		// Only server players scan; when no target is selected nothing happens, and the held stack
		// is returned either way.
		if (player instanceof ServerPlayer serverPlayer) ScanTargetSelector.select(serverPlayer).ifPresent(selection -> take(serverPlayer, selection));
		return InteractionResultHolder.m_19096_(camera);
	}

	/**
	 * Returns true only when a photo was produced; returns false when the target can't be
	 * photographed, the captured data is invalid, or no mirrored glass is found.
	 */
	public static boolean take(ServerPlayer player, ScanTargetSelector.Selection selection) {
		var store = KnowledgeSavedData.get(player.m_20194_());
		// Creates the player's knowledge record if absent, so the orElseThrow on the snapshot
		// below cannot fail.
		store.ensure(player.m_20148_(), player.m_217043_()::m_188503_);
		// Sent before any check, so the rune effect plays even when no photo results.
		TCNetwork.send(player, new ScanEffectPacket(player.m_9236_().m_46472_().m_135782_(), selection.runeOrigin(), selection.runeLifetime(), false));
		if (!PhotoData.canPhotograph(store.snapshot(player.m_20148_()).orElseThrow(), selection.target().aspects())) return false;
		var data = PhotoData.capture(player, selection);
		if (!PhotoData.valid(data)) return false;
		// Each photo uses up one mirrored glass from the inventory.
		for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
			if (player.m_150109_().m_8020_(i).m_150930_(mirrorGlass())) {
				player.m_150109_().m_7407_(i, 1);
				// Photos start undeveloped (false); only developed photographs can be learned
				// from.
				var photo = PhotoData.create(false, data);
				// If the inventory insert reports false, the photo goes to m_36176_ instead of
				// being lost.
				if (!player.m_150109_().m_36054_(photo)) player.m_36176_(photo, false);
				// Both sounds share volume 0.3 and a pitch of 1.9 plus 0.2 times a random float.
				for (var sound : List.of("cameradone", "cameraticks")) player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvent.m_262824_(new ResourceLocation("thaumcraft", sound)), SoundSource.PLAYERS, 0.3f, 1.9f + player.m_217043_().m_188501_() * 0.2f);
				return true;
			}
		}
		return false;
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs only for server players, when f_19797_ is a multiple of 4 (0, 4, 8, ...), and only
		// while the camera is selected or is the same stack object m_21206_ returns.
		if (!(entity instanceof ServerPlayer player) || player.f_19797_ % 4 != 0 || !selected && player.m_21206_() != stack) return;
		var selection = ScanTargetSelector.select(player);
		var preview = new CompoundTag();
		if (selection.isPresent()) {
			preview = PhotoData.summary(selection.get().target(), selection.get().name());
			var known = KnowledgeSavedData.get(player.m_20194_()).snapshot(player.m_20148_());
			// Without a knowledge snapshot, or when PhotoData.scanned says the target isn't
			// scanned, the aspects are stripped so the preview shows only the name.
			if (known.isEmpty() || !PhotoData.scanned(preview, known.get())) preview.m_128473_("aspects");
		}
		// An empty tag stands for "no target"; sending it once clears the client preview, and
		// repeats are skipped.
		if (preview.equals(PREVIEWS.get(player))) return;
		PREVIEWS.put(player, preview.m_6426_());
		WGNetwork.cameraPreview(player, preview);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return CameraRenderer.instance();
			}
		});
	}

	public static class Photograph extends Item {
		public final boolean developed;

		public Photograph(boolean developed) {
			// The property value is 1 for developed photos and 64 for undeveloped plates.
			super(new Properties().m_41487_(developed ? 1 : 64));
			this.developed = developed;
		}

		@Override
		public String m_5524_() {
			return "item.WG_Material." + (developed ? "developedPhoto" : "photoPlate");
		}

		@Override
		public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
			var stack = player.m_21120_(hand);
			if (developed && player instanceof ServerPlayer serverPlayer) learn(serverPlayer, stack);
			return InteractionResultHolder.m_19092_(stack, level.f_46443_);
		}

		/**
		 * Returns true only on a successful scan, which is also the only case that removes one
		 * item from the stack.
		 */
		public static boolean learn(ServerPlayer player, ItemStack stack) {
			var target = PhotoData.resolve(PhotoData.of(stack), player.m_284548_());
			if (target.isEmpty()) return false;
			var store = KnowledgeSavedData.get(player.m_20194_());
			store.ensure(player.m_20148_(), player.m_217043_()::m_188503_);
			if (!target.get().canTrack(store.snapshot(player.m_20148_()).orElseThrow(), PlayerKnowledge.ScanMode.THAUMOMETER)) return false;
			// The update applies completeWithClue under the aspect pool soft cap from server
			// config, so its result carries both the scan outcome and an optional clue.
			var result = store.update(player.m_20148_(), player.m_217043_()::m_188503_, knowledge -> target.get().completeWithClue(knowledge, TCAspects.catalog(), PlayerKnowledge.ScanMode.THAUMOMETER, TCConfig.SERVER.aspectPoolSoftCap.get(), ResearchCatalogs.rules(), player.m_217043_()::m_188503_));
			TCNetwork.send(player, ScanFeedbackPacket.from(result.scan()));
			result.clue().ifPresent(key -> TCNetwork.send(player, new CluePacket(key)));
			// Feedback and the event are sent whether or not the scan succeeded.
			MinecraftForge.EVENT_BUS.post(new ScanEvent(player, target.get(), result.scan()));
			if (result.scan().succeeded()) {
				stack.m_41774_(1);
				return true;
			}
			return false;
		}

		@Override
		public void m_7373_(ItemStack stack, Level level, List<Component> tips, TooltipFlag flag) {
			// Tooltips are built only on a client level; a null level adds nothing.
			if (level != null && level.f_46443_) CameraClient.tooltip(stack, tips);
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				@Override
				public BlockEntityWithoutLevelRenderer getCustomRenderer() {
					return PhotoRenderer.instance();
				}
			});
		}
	}
}
