package lorlelix;

import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import top.theillusivec4.curios.api.CuriosApi;

/** What the client tests share: a fresh world for the client's player, screens opened as the server's open packet opens them, block entities drawn. */
final class ClientWorld {
	static final Minecraft MC = Minecraft.m_91087_();

	/** Joins a fresh level (with the recipes the client run synced) as a new player, no screen open. */
	static LocalPlayer join() {
		// The new level takes the registries and recipes of the current one, so a level must
		// already exist.
		MC.f_91073_ = new ClientLevel(Level.f_46428_, MC.f_91073_.m_9598_(), MC.f_91073_.m_7465_());
		MC.f_91074_ = new LocalPlayer(MC.f_91073_, new GameProfile(UUID.randomUUID(), "Player"));
		// No screen is left open from an earlier test.
		MC.f_91080_ = null;
		return MC.f_91074_;
	}

	/** What the client does with the server's open-menu packet: the menu from its type and extra data, the screen registered for it. */
	static <M extends AbstractContainerMenu> Screen open(MenuType<M> type, Consumer<FriendlyByteBuf> data) {
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		data.accept(buffer);
		// The extra data is written before the menu is built from it; the menu and the screen
		// share container id 7.
		M menu = type.create(7, MC.f_91074_.m_150109_(), buffer);
		Component title = Component.m_237113_("menu");
		MC.f_91074_.f_36096_ = menu;
		// Throws when no screen factory is registered for the menu type.
		MC.m_91152_(MenuScreens.getScreenFactory(type, MC, 7, title).orElseThrow().m_96214_(menu, MC.f_91074_.m_150109_(), title));
		return MC.f_91080_;
	}

	/** Draws the open screen with the mouse at (x, y). */
	static GuiGraphics draw(int x, int y) {
		GuiGraphics graphics = new GuiGraphics(MC, new MultiBufferSource.BufferSource());
		MC.f_91080_.m_88315_(graphics, x, y, 0);
		return graphics;
	}

	/** Places the block and returns its block entity. */
	@SuppressWarnings("unchecked")
	static <T extends BlockEntity> T place(BlockPos pos, BlockState state) {
		MC.f_91073_.m_7731_(pos, state, Block.UPDATE_ALL);
		return (T) MC.f_91073_.m_7702_(pos);
	}

	/** The vertices drawn with the texture, in drawing order. */
	static BufferBuilder drawn(MultiBufferSource.BufferSource buffers, String texture) {
		BufferBuilder drawn = new BufferBuilder();
		buffers.drawn.forEach((type, buffer) -> {
			// Matched by substring of the render type's text, so a folder such as
			// "textures/aspects/" catches every texture in it.
			if (!type.toString().contains(texture)) return;
			// Vertices from all matching buffers are concatenated in the map's iteration order.
			drawn.positions.addAll(buffer.positions);
			drawn.colors.addAll(buffer.colors);
		});
		return drawn;
	}

	/** Puts the stack in the entity's first curios slot of that type. */
	static void wear(LivingEntity entity, String slot, ItemStack stack) {
		// Only slot 0 of the type is set; throws when the entity has no curios inventory or no
		// slot of that name.
		CuriosApi.getCuriosInventory(entity).resolve().orElseThrow().getStacksHandler(slot).orElseThrow().getStacks().setStackInSlot(0, stack);
	}

	/** Draws the entity through the renderer the client has for it. */
	static MultiBufferSource.BufferSource render(Entity entity) {
		// A new buffer source per call keeps one entity's vertices apart from another's.
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		MC.m_91290_().m_114384_(entity, 0, 0, 0, 0, 0, new PoseStack(), buffers, 0xF000F0);
		buffers.m_109911_();
		return buffers;
	}

	/** Draws the block entity through the renderer registered for its type. */
	static MultiBufferSource.BufferSource render(BlockEntity tile) {
		// Same as for entities: each call gets its own buffer source.
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		MC.m_167982_().m_112267_(tile, 0, new PoseStack(), buffers);
		buffers.m_109911_();
		return buffers;
	}
}
