/*
 * Declares the mod's game content under the "jaltabex" namespace by queuing suppliers on seven
 * Forge deferred registers: items, blocks, block entity types, menus, recipe types, recipe
 * serializers and creative tabs. Static fields and static blocks run in textual order at class
 * load and only queue suppliers. The suppliers themselves run later, when Forge fires each
 * registry, so entries may call get() on other entries as long as that registry has already fired.
 * Several suppliers check ModList for "botania" and build compat variants instead of the plain
 * ones. The creative tab at the end builds its contents from every queued item entry plus
 * generated fluid capsules and infused gems.
 */
package lorlelix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.TableBlock;

import thaumcraft.api.IRepairable;

public class Content
{
	/**
	 * Each register only collects suppliers; a RegistryObject it hands back throws on get() until
	 * its registry event has run, so none of these fields may be dereferenced during class
	 * initialisation.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "jaltabex");
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "jaltabex");
	public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "jaltabex");
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jaltabex");
	public static final DeferredRegister<RecipeType<?>> RECIPES = DeferredRegister.create(Registries.f_256954_, "jaltabex");
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "jaltabex");
	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "jaltabex");

	/**
	 * Keyed by the new registry id and filled in list order, because LinkedHashMap keeps insertion
	 * order.
	 */
	public static final Map<String, RegistryObject<Item>> MATERIALS = new LinkedHashMap<>();
	/**
	 * Maps each new registry id to its older camelCase name, for example "thread_simple" to
	 * "threadSimple".
	 */
	public static final Map<String, String> LEGACY_MATERIALS = new LinkedHashMap<>();
	/**
	 * Must stay below the ITEMS declaration: static initialisers run top to bottom, so moving this
	 * block above it would call register on a null field.
	 */
	static
	{
		for(String s : List.of(
			"thread_simple:threadSimple",
			"thread_gold:threadGold",
			"thread_thaumium:threadThaumium",
			"cloth_space:clothSpace",
			"cloth_golden:clothGolden",
			"cloth_bewitched:clothBewitched",
			"wolf_pelt:wolfPelt",
			"gemstone_dust:gemstoneDust"))
		{
			// Each entry holds exactly one colon, so names[0] is the registry id and names[1] the
			// legacy name; an entry without a colon would throw ArrayIndexOutOfBoundsException
			// here and fail class loading.
			String[] names = s.split(":");
			LEGACY_MATERIALS.put(names[0], names[1]);
			// The legacy name is kept in the item's name key, so "gemstone_dust" becomes a
			// NamedItem whose key is "item.WG_Material.gemstoneDust".
			MATERIALS.put(names[0], ITEMS.register(names[0], () ->
				new NamedItem("item.WG_Material."+names[1], new Item.Properties())));
		}
	}

	public static final RegistryObject<Item>
		SWEETWART = ITEMS.register("sweetwart", () -> new MagicFood("sweetwart", 2, .4f)),
		NETHERCAKE = ITEMS.register("nethercake", () -> new MagicFood("nethercake", 6, 1.5f)),
		BRAINJERKY = ITEMS.register("brainjerky", () -> new MagicFood("brainjerky", 6, 1)),
		BAG = ITEMS.register("bag", () -> new BagItem("normal")),
		VOID_BAG = ITEMS.register("void_bag", () -> new BagItem("void")),
		ENDER_BAG = ITEMS.register("ender_bag", () -> new BagItem("ender")),
		HUNGRY_BAG = ITEMS.register("hungry_bag", () -> new BagItem("hungry")),
		ROBE_CHEST = ITEMS.register("advanced_robe_chest", () -> new AdvancedRobe(ArmorItem.Type.CHESTPLATE)),
		ROBE_LEGS = ITEMS.register("advanced_robe_legs", () -> new AdvancedRobe(ArmorItem.Type.LEGGINGS)),
		THAUMIUM_SHEARS = ITEMS.register("thaumium_shears", ThaumiumShears::new);

	/**
	 * CLOAKS is keyed by registry id such as "kama_raven"; GEAR is keyed by each key of
	 * WGAccessories.TYPES.
	 */
	public static final Map<String, RegistryObject<Item>>
		CLOAKS = new LinkedHashMap<>(),
		GEAR = new LinkedHashMap<>();
	static
	{
		// The nested loops produce ten ids in the order cloak_standard, kama_standard,
		// cloak_spectral and so on, so together with cloak_plain below CLOAKS ends with eleven
		// entries.
		for(String cloak : List.of("standard", "spectral", "storage", "wolf", "raven"))
			for(boolean kama : List.of(false, true))
			{
				String id = (kama?"kama_":"cloak_")+cloak;
				// The botania check runs inside the supplier, when the item registry fires, not
				// when this class loads.
				CLOAKS.put(id, ITEMS.register(id, () ->
					ModList.get().isLoaded("botania")?BotaniaCompat.cloak(cloak, kama):
						new CloakItem(cloak, kama)));
			}
		// Plain is added on its own, outside the loop, so it gets no kama variant.
		CLOAKS.put("cloak_plain", ITEMS.register("cloak_plain", () ->
			ModList.get().isLoaded("botania")?BotaniaCompat.cloak("plain", false):
				new CloakItem("plain", false)));

		// Only the key of TYPES becomes the registry id and the item's argument; the value is not
		// read here.
		WGAccessories.TYPES.forEach((t, s) ->
			GEAR.put(t, ITEMS.register(t, () ->
				ModList.get().isLoaded("botania")?BotaniaCompat.gear(t): new WGAccessories.Gear(t))));
	}

	public static final RegistryObject<Block> ROSE = BLOCKS.register("rose_vines", RoseVines::new);
	/**
	 * ROSE.get() is safe inside this supplier because Forge fires the block registry before the
	 * item registry.
	 */
	public static final RegistryObject<Item> ROSE_ITEM = ITEMS.register("rose_vines", () ->
		new BlockItem(ROSE.get(), new Item.Properties()){
			// Returns a fixed key instead of one derived from the block.
			@Override
			public String m_5524_()
			{
				return "tile.WG_RoseVine";
			}
		});

	public static final RegistryObject<Item>
		CALCULATOR = ITEMS.register("calculator", ArcaneCalculator::new),
		GUIDING_STRING = ITEMS.register("guiding_string", LabyrinthString::new),
		CAMERA = ITEMS.register("scan_camera", ScanCamera::new),
		PLATE = ITEMS.register("photo_plate", () -> new ScanCamera.Photograph(false)),
		PHOTO = ITEMS.register("developed_photo", () -> new ScanCamera.Photograph(true));

	public static final RegistryObject<Block> BLAST = BLOCKS.register("infernal_blast_furnace", BlastFurnace::new);
	/**
	 * The Content qualifier is needed: a plain TERRAFORMER here would be an illegal forward
	 * reference, since the field is declared on the next line. The lambda only reads it once the
	 * registry fires, after the field is assigned.
	 */
	public static final RegistryObject<Item> TERRAFORMER_ITEM = ITEMS.register("terraformer", () ->
		new Terraformer.RenderedItem(Content.TERRAFORMER.get()));
	public static final RegistryObject<Block> TERRAFORMER = BLOCKS.register("terraformer", Terraformer::new);
	public static final RegistryObject<BlockEntityType<Terraformer.Tile>> TERRAFORMER_TILE = TILES.register("terraformer", () ->
		BlockEntityType.Builder.m_155273_(Terraformer.Tile::new, Content.TERRAFORMER.get()).m_58966_(null));
	/**
	 * The builder takes every block in Terraformer.FOCI, turned into an array at registration
	 * time. Each focus block must therefore already be registered, which holds because blocks fire
	 * before block entity types.
	 */
	public static final RegistryObject<BlockEntityType<Terraformer.FocusTile>> TERRAFORM_FOCUS_TILE = TILES.register("terraform_focus", () ->
		BlockEntityType.Builder.m_155273_(Terraformer.FocusTile::new, Terraformer.FOCI.values().stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
	public static final RegistryObject<BlockEntityType<BlastFurnace.Tile>> BLAST_TILE = TILES.register("infernal_blast_furnace", () ->
		BlockEntityType.Builder.m_155273_(BlastFurnace.Tile::new, Content.BLAST.get()).m_58966_(null));
	/**
	 * An empty anonymous subclass is enough to create a RecipeType instance; its identity comes
	 * from the registry id it is registered under.
	 */
	public static final RegistryObject<RecipeType<BlastRecipe>> BLAST_RECIPES = RECIPES.register("blast_furnace", () -> new RecipeType<>(){});
	public static final RegistryObject<RecipeSerializer<BlastRecipe>> BLAST_SERIALIZER = SERIALIZERS.register("blast_furnace", BlastRecipe.Serializer::new);
	public static final RegistryObject<RecipeSerializer<MetalCrucibleRecipe>> METAL_CRUCIBLE = SERIALIZERS.register("metal_crucible", MetalCrucibleRecipe.Serializer::new);
	public static final RegistryObject<RecipeSerializer<MetalBonusRecipe>> METAL_BONUS = SERIALIZERS.register("metal_bonus", MetalBonusRecipe.Serializer::new);
	public static final RegistryObject<RecipeSerializer<ClusterSmeltingRecipe>> CLUSTER_SMELTING = SERIALIZERS.register("cluster_smelting", ClusterSmeltingRecipe.Serializer::new);
	public static final RegistryObject<RecipeType<GemAffinityRecipe>> GEM_AFFINITIES = RECIPES.register("gem_affinity", () -> new RecipeType<>(){});
	public static final RegistryObject<RecipeSerializer<GemAffinityRecipe>> GEM_AFFINITY_SERIALIZER = SERIALIZERS.register("gem_affinity", GemAffinityRecipe.Serializer::new);
	public static final RegistryObject<RecipeSerializer<PhotoDevelopingRecipe>> PHOTO_RECIPE = SERIALIZERS.register("photo_developing", PhotoDevelopingRecipe.Serializer::new);

	public static final RegistryObject<Item>
		CAPSULE = ITEMS.register("crystal_capsule", CrystalCapsule::new),
		INFUSED_GEM = ITEMS.register("infused_gem", InfusedGem::new),
		CUTTING_TOOLS = ITEMS.register("cutting_tools", () ->
			new NamedItem("item.WG_Material.cuttingTools", new Item.Properties())
			{
				// Right-clicking a table block with these tools turns it into a cutting table;
				// every other target is passed through to normal handling.
				@Override
				public InteractionResult m_6225_(UseOnContext context)
				{
					Level level = context.m_43725_();
					Player player = context.m_43723_();
					// Returns PASS when the clicked block is not a TableBlock, when its PART is
					// not SINGLE, or when no player is present. The player null check comes after
					// the block checks, and the two FAIL branches below then rely on player being
					// non-null.
					if(!(level.m_8055_(context.m_8083_()).m_60734_() instanceof TableBlock)||level.m_8055_(context.m_8083_()).m_61143_(TableBlock.PART)!=TableBlock.Part.SINGLE||player==null)
						return InteractionResult.PASS;
					else if(!level.m_7966_(player, context.m_8083_()))
						return InteractionResult.FAIL;
					else if(!player.m_36204_(context.m_8083_(), context.m_43719_(), context.m_43722_()))
						return InteractionResult.FAIL;
					else
					{
						// Only runs when level.f_46443_ is false. It uses Content.CUTTING, which
						// is declared further down but only read when the tools are used. The new
						// state takes its FACING from the player's m_6350_() direction, passed
						// through m_122424_().
						if(!level.f_46443_)
							level.m_46597_(context.m_8083_(), Content.CUTTING.get().m_49966_().m_61124_(SpinningWheel.FACING, player.m_6350_().m_122424_()));
						// The result is derived from the same flag that gates the block swap, so
						// both sides report a consumed use while only one of them changes the
						// block.
						return InteractionResult.m_19078_(level.f_46443_);
					}
				}
			});

	/**
	 * The pump block gets its item below. The renderer setup there is repeated for the label
	 * library, the cutting table, the extruder and the spinning wheel.
	 */
	public static final RegistryObject<Block> PUMP = BLOCKS.register("mirror_pump", MirrorPump::new);
	public static final RegistryObject<Item> PUMP_ITEM = ITEMS.register("mirror_pump", () ->
		new BlockItem(PUMP.get(), new Item.Properties()){
			@Override
			public String m_5524_()
			{
				return "tile.WG_MetalDevice.essentiaPump";
			}
			// Forge calls this hook on the client. It supplies an extension whose custom renderer
			// is built lazily on first request, so the WGClient renderer is never created until it
			// is asked for. Each item instance then reuses its own single renderer.
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> c)
			{
				c.accept(new IClientItemExtensions(){
					private BlockEntityWithoutLevelRenderer renderer;
					@Override
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						if(this.renderer == null)
							this.renderer = new WGClient.ItemRenderer();
						return this.renderer;
					}
				});
			}
		});
	/**
	 * Binds the pump's block entity type to the one pump block. The builder resolves PUMP.get() at
	 * registration, after blocks have fired.
	 */
	public static final RegistryObject<BlockEntityType<MirrorPump.Tile>> PUMP_TILE = TILES.register("mirror_pump",
		()->BlockEntityType.Builder.m_155273_(MirrorPump.Tile::new, PUMP.get()).m_58966_(null));

	public static final RegistryObject<Block> LABEL = BLOCKS.register("label_library", LabelLibrary::new);
	public static final RegistryObject<Item> LABEL_ITEM = ITEMS.register("label_library", () ->
		new BlockItem(LABEL.get(), new Item.Properties()){
			@Override
			public String m_5524_()
			{
				return "tile.WG_WoodenDevice.labelLibrary";
			}
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> c)
			{
				c.accept(new IClientItemExtensions(){
					private BlockEntityWithoutLevelRenderer renderer;
					@Override
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						if(this.renderer == null)
							this.renderer = new WGClient.ItemRenderer();
						return this.renderer;
					}
				});
			}
		});
	public static final RegistryObject<BlockEntityType<LabelLibrary.Tile>> LABEL_TILE = TILES.register("label_library",
		()->BlockEntityType.Builder.m_155273_(LabelLibrary.Tile::new, LABEL.get()).m_58966_(null));
	/**
	 * IForgeMenuType passes the client the extra data the server wrote when opening the menu. The
	 * value read here must be written first on the server, or LabelMenu receives the wrong data.
	 */
	public static final RegistryObject<MenuType<LabelMenu>> LABEL_MENU = MENUS.register("label_library",
		()->IForgeMenuType.create((windowId, inv, buf)->new LabelMenu(windowId, inv, buf.m_130135_())));

	public static final RegistryObject<Block> CUTTING = BLOCKS.register("cutting_table", CuttingTable::new);
	public static final RegistryObject<Item> CUTTING_ITEM = ITEMS.register("cutting_table", () ->
		new BlockItem(CUTTING.get(), new Item.Properties()){
			@Override
			public String m_5524_()
			{
				return "tile.WG_WoodenDevice.cuttingTable";
			}
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> c)
			{
				c.accept(new IClientItemExtensions(){
					private BlockEntityWithoutLevelRenderer renderer;
					@Override
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						if(this.renderer == null)
							this.renderer = new WGClient.ItemRenderer();
						return this.renderer;
					}
				});
			}
		});
	public static final RegistryObject<BlockEntityType<CuttingTable.Tile>> CUTTING_TILE = TILES.register("cutting_table",
		()->BlockEntityType.Builder.m_155273_(CuttingTable.Tile::new, CUTTING.get()).m_58966_(null));
	public static final RegistryObject<Block> LIGHT = BLOCKS.register("temporary_light", TemporaryLight::new);
	public static final RegistryObject<BlockEntityType<TemporaryLight.Tile>> LIGHT_TILE = TILES.register("temporary_light",
		()->BlockEntityType.Builder.m_155273_(TemporaryLight.Tile::new, LIGHT.get()).m_58966_(null));
	public static final RegistryObject<MenuType<CuttingMenu>> CUTTING_MENU = MENUS.register("cutting_table",
		()->IForgeMenuType.create((windowId, inv, buf)->new CuttingMenu(windowId, inv, buf.m_130135_())));

	public static final RegistryObject<Block> SAUNA = BLOCKS.register("sauna_stove", SaunaStove::new);
	public static final RegistryObject<Item> SAUNA_ITEM = ITEMS.register("sauna_stove", () -> new BlockItem(SAUNA.get(), new Item.Properties()));
	public static final RegistryObject<BlockEntityType<SaunaStove.Tile>> SAUNA_TILE = TILES.register("sauna_stove", ()-> BlockEntityType.Builder.m_155273_(SaunaStove.Tile::new, SAUNA.get()).m_58966_(null));

	public static final RegistryObject<Block> ETHEREAL_WALL = BLOCKS.register("ethereal_wall", EtherealWall::new);
	public static final RegistryObject<Item> ETHEREAL_ITEM = ITEMS.register("ethereal_wall", () -> new BlockItem(ETHEREAL_WALL.get(), new Item.Properties()));
	public static final RegistryObject<BlockEntityType<EtherealWall.Tile>> ETHEREAL_TILE = TILES.register("ethereal_wall", ()-> BlockEntityType.Builder.m_155273_(EtherealWall.Tile::new, ETHEREAL_WALL.get()).m_58966_(null));

	/**
	 * The supplier copies the properties of Blocks.f_50069_, then adjusts them. The predicate
	 * given to m_60922_ returns false for every state and position.
	 */
	public static final RegistryObject<Block>
		LOCK = BLOCKS.register("magic_tile_lock", TileLock::new),
		OBSIDIAN_PLATE = BLOCKS.register("obsidian_plate", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
			.m_60913_(-1, 999f)
			.m_60922_((state, level, pos, n)->false)
			.m_60955_()){
			@Override
			public String m_7705_()
			{
				return "tile.WG_StoneDevice.obsidianPlate";
			}
		}),
		OBSIDIAN_DECORATION = BLOCKS.register("obsidian_decoration", Sarcophagus.Decoration::new),
		SARCOPHAGUS = BLOCKS.register("sarcophagus", Sarcophagus::new);
	/**
	 * Gives each of these four blocks a plain BlockItem under the same path as the block's id. The
	 * loop variable is captured per iteration, so each supplier resolves its own block. These
	 * RegistryObjects are kept in no field, but they still appear in ITEMS.getEntries() and so in
	 * the creative tab.
	 */
	static
	{
		for(RegistryObject<Block> b : List.of(LOCK, OBSIDIAN_PLATE, OBSIDIAN_DECORATION, SARCOPHAGUS))
			ITEMS.register(b.getId().m_135815_(), () ->
				new BlockItem(b.get(), new Item.Properties()));
	}

	public static final RegistryObject<BlockEntityType<TileLock.Tile>> LOCK_TILE = TILES.register("magic_tile_lock",
		()->BlockEntityType.Builder.m_155273_(TileLock.Tile::new, LOCK.get()).m_58966_(null));
	public static final RegistryObject<MenuType<TileLock.Menu>> LOCK_MENU = MENUS.register("magic_tile_lock",
		()->IForgeMenuType.create((windowId, inv, buf)->new TileLock.Menu(windowId, inv, buf.m_130135_())));
	public static final RegistryObject<BlockEntityType<Sarcophagus.Tile>> SARCOPHAGUS_TILE = TILES.register("sarcophagus",
		()->BlockEntityType.Builder.m_155273_(Sarcophagus.Tile::new, SARCOPHAGUS.get()).m_58966_(null));

	public static final RegistryObject<Block> AGEING_STONE = BLOCKS.register("ageing_stone", StoneDevices.Ageing::new);
	public static final RegistryObject<Item> AGEING_ITEM = ITEMS.register("ageing_stone", () -> new BlockItem(AGEING_STONE.get(), new Item.Properties()));
	public static final RegistryObject<BlockEntityType<StoneDevices.AgeingTile>> AGEING_TILE = TILES.register("ageing_stone", ()-> BlockEntityType.Builder.m_155273_(StoneDevices.AgeingTile::new, AGEING_STONE.get()).m_58966_(null));

	public static final RegistryObject<Block> EXTRUDER = BLOCKS.register("stone_extruder", StoneDevices.Extruder::new);
	public static final RegistryObject<Item> EXTRUDER_ITEM = ITEMS.register("stone_extruder", () ->
		new BlockItem(EXTRUDER.get(), new Item.Properties()){
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> c)
			{
				c.accept(new IClientItemExtensions(){
					private BlockEntityWithoutLevelRenderer renderer;
					@Override
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						if(this.renderer == null)
							this.renderer = new WGClient.ItemRenderer();
						return this.renderer;
					}
				});
			}
		});
	public static final RegistryObject<BlockEntityType<StoneDevices.ExtruderTile>> EXTRUDER_TILE = TILES.register("stone_extruder", ()-> BlockEntityType.Builder.m_155273_(StoneDevices.ExtruderTile::new, EXTRUDER.get()).m_58966_(null));

	public static final RegistryObject<Block> SPINNING_WHEEL = BLOCKS.register("spinning_wheel", SpinningWheel::new);
	public static final RegistryObject<Item> SPINNING_ITEM = ITEMS.register("spinning_wheel", () ->
		new BlockItem(SPINNING_WHEEL.get(), new Item.Properties()){
			@Override
			public String m_5524_()
			{
				return "tile.WG_WoodenDevice.spinningWheel";
			}
			@Override
			public void initializeClient(Consumer<IClientItemExtensions> c)
			{
				c.accept(new IClientItemExtensions(){
					private BlockEntityWithoutLevelRenderer renderer;
					@Override
					public BlockEntityWithoutLevelRenderer getCustomRenderer()
					{
						if(this.renderer == null)
							this.renderer = new WGClient.ItemRenderer();
						return this.renderer;
					}
				});
			}
		});
	public static final RegistryObject<BlockEntityType<SpinningWheel.Tile>> SPINNING_TILE = TILES.register("spinning_wheel", ()-> BlockEntityType.Builder.m_155273_(SpinningWheel.Tile::new, SPINNING_WHEEL.get()).m_58966_(null));
	public static final RegistryObject<MenuType<SpinningMenu>> SPINNING_MENU = MENUS.register("spinning_wheel", () -> IForgeMenuType.create((windowId, inv, buf)->new SpinningMenu(windowId, inv, buf.m_130135_())));

	/**
	 * Reads a string capped at 80 characters and then a second value, in that order. The server
	 * must write them in the same order, or the client reads garbage.
	 */
	public static final RegistryObject<MenuType<EquippedPouchMenu>> EQUIPPED_POUCH_MENU = MENUS.register("equipped_focus_pouch", () -> IForgeMenuType.create((windowId, inv, buf)->new EquippedPouchMenu(windowId, inv, buf.m_130136_(80), buf.m_130242_())));
	/**
	 * The bag menu only needs one boolean from the opening packet.
	 */
	public static final RegistryObject<MenuType<BagMenu>> BAG_MENU = MENUS.register("bag", () -> IForgeMenuType.create((windowId, inv, buf)->new BagMenu(windowId, inv, buf.readBoolean())));
	/**
	 * Like the pouch menu, two values are read in a fixed order that must match what the server
	 * writes.
	 */
	public static final RegistryObject<MenuType<CloakMenu>> CLOAK_MENU = MENUS.register("cloak", () -> IForgeMenuType.create((windowId, inv, buf)->new CloakMenu(windowId, inv, buf.m_130277_(), buf.m_130242_())));

	public static final RegistryObject<RecipeType<SpinningRecipe>> SPINNING = RECIPES.register("spinning", () -> new RecipeType<>(){});
	public static final RegistryObject<RecipeSerializer<SpinningRecipe>> SPINNING_SERIALIZER = SERIALIZERS.register("spinning", SpinningRecipe.Serializer::new);
	/**
	 * DyeRecipe needs no custom JSON fields, so the stock simple crafting serializer builds it
	 * from its constructor.
	 */
	public static final RegistryObject<RecipeSerializer<DyeRecipe>> DYE_SERIALIZER = SERIALIZERS.register("dye_bag", ()->new SimpleCraftingRecipeSerializer<>(DyeRecipe::new));
	public static final RegistryObject<RecipeSerializer<AccessoryEnchantRecipe>> GEAR_ENCHANTMENT = SERIALIZERS.register("gear_enchantment", AccessoryEnchantRecipe.Serializer::new);

	/**
	 * The tab uses the bag as its icon. Its contents are rebuilt each time the display callback
	 * runs, not cached here.
	 */
	public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main", () ->
		CreativeModeTab.builder()
			.m_257941_(Component.m_237115_("itemGroup.jaltabex"))
			.m_257737_(() -> new ItemStack(Content.BAG.get()))
			.m_257501_((params, out) ->
			{
				// Walks every queued item entry, including the unnamed block items above. The
				// RegistryObjects are compared by reference, so an exclusion only takes effect for
				// the exact objects named.
				ITEMS.getEntries().forEach(x ->
				{
					// Skips the wall mirror item and the plain infused gem, which is instead added
					// as gem stacks below. Skips brain jerky unless "rackitup" is loaded. A
					// Metallurgy.Cluster item is listed only when Metallurgy.enabled reports its
					// metal on.
					if(x!=WallMirror.ITEM&&x!=INFUSED_GEM&&(x!=BRAINJERKY||ModList.get().isLoaded("rackitup")))
						if(!(x.get() instanceof Metallurgy.Cluster cluster)||Metallurgy.enabled(cluster.metal))
							out.m_246326_(x.get());
				});
				// Adds one capsule per registered fluid, except Fluids.f_76191_ and any fluid
				// whose m_7444_ check on its own m_76145_() state fails.
				for(Fluid f : ForgeRegistries.FLUIDS)
					if(f!=Fluids.f_76191_&&f.m_7444_(f.m_76145_()))
					{
						ItemStack capsule = new ItemStack(CAPSULE.get());
						// A fresh stack is made and filled with 1000 units of the fluid for each
						// capsule. If the capsule exposes no fluid handler, ifPresent does nothing
						// and an empty capsule is added.
						FluidUtil.getFluidHandler(capsule).ifPresent(h -> h.fill(new FluidStack(f, 1000), IFluidHandler.FluidAction.EXECUTE));
						out.m_246342_(capsule);
					}
				// First the gem made from an empty aspect string and zero, then two gems for each
				// primal with second arguments 0 and 1. With three primals the tab gets seven gem
				// stacks.
				out.m_246342_(InfusedGem.create("", 0));
				for(String s : GemRules.PRIMALS)
					for(int i = 0; i < 2; ++i)
						out.m_246342_(InfusedGem.create(s, i));
			}).m_257652_());

	/**
	 * An Item whose name key is fixed at construction, so an item can keep a key that doesn't
	 * follow its registry id.
	 */
	public static class NamedItem extends Item
	{
		private final String name;
		public NamedItem(String name, Item.Properties p)
		{
			super(p);
			this.name = name;
		}

		@Override
		public String m_5524_()
		{
			return this.name;
		}
	}

	/**
	 * Shears that also declare Thaumcraft's IRepairable, built with a fixed m_41503_ value and a
	 * fixed name key.
	 */
	public static class ThaumiumShears extends ShearsItem implements IRepairable
	{
		public ThaumiumShears()
		{
			super(new Item.Properties().m_41503_(400));
		}

		@Override
		public String m_5524_()
		{
			return "item.WG_ThaumiumShears";
		}
	}
}
