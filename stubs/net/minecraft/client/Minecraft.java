// Stand-in for Minecraft's client singleton: only the members this mod calls; level, player, options, font, screen, gui, keyboard, renderers, baked models, reload listeners.
package net.minecraft.client;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The singleton is made by the first getInstance call rather than at game start, and the level,
 * player and screen stay null until a caller sets them.
 */
public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final Options f_91066_ = new Options();
	public final Font f_91062_ = new Font();
	public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this), gameMode = f_91072_;
	public final Gui f_91065_ = new Gui();
	public final KeyboardHandler f_91068_ = new KeyboardHandler(this);
	public final Map<ResourceLocation, BakedModel> bakedModels = new HashMap<>();
	public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
	private final Map<ResourceLocation, TextureAtlas> atlases = new ConcurrentHashMap<>();
	/**
	 * This model has no quads, unlike Minecraft's missing model, which is a cube with the missing
	 * texture.
	 */
	private final BakedModel missingModel = new BakedModel() {
		public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return List.of(); }
		public boolean m_7521_() { return false; }
		public TextureAtlasSprite m_6160_() { return m_91258_(InventoryMenu.f_39692_).apply(null); }
	};
	private final ItemRenderer itemRenderer = new ItemRenderer(bakedModels, missingModel);
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(bakedModels, missingModel);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final ItemColors itemColors = new ItemColors();
	private final BlockColors blockColors = new BlockColors();
	private final ResourceManager resourceManager = new ClassPathResources();

	private Minecraft() {}

	public static Minecraft m_91087_() { return getInstance(); }
	public static synchronized Minecraft getInstance() { return instance == null ? instance = new Minecraft() : instance; }

	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		// The screen is given a fixed 427 by 240 instead of the window's scaled size, and the
		// screen being replaced is not told it is removed.
		if (screen != null) screen.m_6575_(this, 427, 240);
	}

	// a client tick: Forge's pre-tick event, the open screen's tick, Forge's post-tick event
	public void m_91398_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91080_ != null) f_91080_.m_86600_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	public CompletableFuture<Void> m_91391_() {
		// Only the simple listeners run, at once on the calling thread, and the others are
		// skipped; Minecraft reloads every listener asynchronously.
		for (PreparableReloadListener listener : reloadListeners) if (listener instanceof ResourceManagerReloadListener simple) simple.m_6213_(resourceManager);
		return CompletableFuture.completedFuture(null);
	}

	/**
	 * Any pausing screen pauses here; Minecraft pauses only in a single-player game that is not
	 * open to LAN.
	 */
	public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }
	public Entity m_91288_() { return f_91074_; }
	/**
	 * Always runs the task at once, whereas Minecraft queues it when called off the render thread.
	 */
	public void execute(Runnable task) { task.run(); }
	public ItemRenderer m_91291_() { return getItemRenderer(); }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public BlockRenderDispatcher m_91289_() { return getBlockRenderer(); }
	public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
	public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
	public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
	public EntityModelSet m_167973_() { return entityModels; }
	public RenderBuffers m_91269_() { return renderBuffers; }
	public ItemColors getItemColors() { return itemColors; }
	public BlockColors m_91298_() { return blockColors; }
	public ResourceManager m_91098_() { return resourceManager; }
	public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return atlases.computeIfAbsent(atlas, TextureAtlas::new)::m_118316_; }

	// client resources: the assets/ folders on the class path
	private static class ClassPathResources implements ResourceManager {
		public InputStream m_215595_(ResourceLocation id) throws IOException {
			InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/" + id.m_135815_());
			if (in == null) throw new FileNotFoundException(id.toString());
			return in;
		}
	}
}
