// Stand-in for Forge's client start (Minecraft's constructor, ClientModLoader, the first resource reload) and a login: the client-side registrations go where the client reads them, then the client joins a world.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.Jei;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Client {
	static void start(String modId) throws Exception {
		Minecraft mc = Minecraft.m_91087_();
		Host.modBus(new RegisterKeyMappingsEvent());
		Host.modBus(new RegisterColorHandlersEvent.Block(mc.m_91298_()));
		Host.modBus(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
		Host.modBus(new RegisterGuiOverlaysEvent(modId, mc.f_91065_.overlays));
		RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
		Host.modBus(reload);
		mc.reloadListeners.addAll(reload.listeners);
		bake(mc);
		// Only the block atlas is stitched here. Forge posts this event once for each texture
		// atlas.
		Host.modBus(new TextureStitchEvent.Post(new TextureAtlas(InventoryMenu.f_39692_)));
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		Host.modBus(layers);
		layers.layers.forEach((layer, definition) -> mc.m_167973_().register(layer, definition.get()));
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		Host.modBus(renderers);
		BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(mc.m_167973_());
		renderers.blockEntityRenderers.forEach((type, provider) -> mc.m_167982_().renderers.put(type, provider.m_173570_(context)));
		Host.modBus(new EntityRenderersEvent.AddLayers(mc.m_91290_()));
		Host.modBus(new FMLClientSetupEvent());
		join(mc);
	}

	// One baked model per block (a quad of its own) and per item (custom-rendered when its model's parent is builtin/entity), as the mod's handlers may change them.
	static void bake(Minecraft mc) throws IOException {
		Map<ResourceLocation, BakedModel> models = new HashMap<>();
		TextureAtlasSprite missing = mc.m_91258_(InventoryMenu.f_39692_).apply(null);
		// Every block model here is a single quad of the missing sprite. Minecraft bakes it from
		// the block's model files instead.
		for (Block block : ForgeRegistries.BLOCKS) models.put(ForgeRegistries.BLOCKS.getKey(block), new SimpleBakedModel(List.of(new BakedQuad(missing)), false, missing));
		for (Item item : ForgeRegistries.ITEMS) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(item), model = new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_());
			boolean custom = false;
			try (InputStream in = Client.class.getResourceAsStream("/assets/" + id.m_135827_() + "/models/" + model.m_135815_() + ".json")) {
				// Only the item model's own parent is read. Minecraft follows the parent chain, so
				// a model that reaches builtin/entity through another parent is not custom here.
				if (in != null) custom = String.valueOf(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get("parent")).equals("\"builtin/entity\"");
			}
			models.put(model, new SimpleBakedModel(List.of(), custom, missing));
		}
		Host.modBus(new ModelEvent.ModifyBakingResult(models));
		mc.bakedModels.putAll(models);
	}

	// Logging in: a client level and its player; the synced tags and recipes start JEI with the plugins found on the class path.
	static void join(Minecraft mc) throws Exception {
		mc.f_91073_ = new ClientLevel(Level.f_46428_, new RegistryAccess() {}, new RecipeManager());
		mc.f_91074_ = new LocalPlayer(mc.f_91073_, new GameProfile(UUID.randomUUID(), "Player"));
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
		MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
		if (!ModList.get().isLoaded("jei")) return;
		List<IModPlugin> plugins = new java.util.ArrayList<>();
		for (Class<?> type : Host.scan("Lmezz/jei/api/JeiPlugin")) plugins.add((IModPlugin) type.getConstructor().newInstance());
		Jei.start(plugins);
	}
}
