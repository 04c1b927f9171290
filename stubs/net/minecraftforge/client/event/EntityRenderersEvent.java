// Stand-in for Forge's EntityRenderersEvent: the registrations are kept for the client host to read.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
		public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) { layers.put(layer, definition); }
	}
	public static class RegisterRenderers extends EntityRenderersEvent {
		public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();
		public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { blockEntityRenderers.put(type, provider); }
	}
	public static class AddLayers extends EntityRenderersEvent {
		private final EntityRenderDispatcher dispatcher;
		public AddLayers(EntityRenderDispatcher dispatcher) { this.dispatcher = dispatcher; }
		/**
		 * Only the default skin is listed, where Forge also lists slim.
		 */
		public Set<String> getSkins() { return Set.of("default"); }
		/**
		 * Any name gives the same renderer; Forge looks it up by skin and gives null for an
		 * unknown name.
		 */
		public PlayerRenderer getSkin(String skin) { return dispatcher.playerRenderer; }
	}
}
