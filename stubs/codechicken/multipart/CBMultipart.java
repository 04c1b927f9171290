// Stand-in for CB Multipart's @Mod class: registers the multipart block and its block entity type, and gathers the passthrough interfaces at common setup.
package codechicken.multipart;

import codechicken.multipart.api.RegisterMultipartTraitsEvent;
import codechicken.multipart.block.BlockMultipart;
import codechicken.multipart.block.TileMultipart;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("cb_multipart")
public class CBMultipart {
	static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "cb_multipart");
	static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "cb_multipart");
	public static final RegistryObject<Block> MULTIPART_BLOCK = BLOCKS.register("multipart", BlockMultipart::new);
	public static final RegistryObject<BlockEntityType<TileMultipart>> MULTIPART_TILE = TILES.register("saved_multipart", () -> BlockEntityType.Builder.m_155273_(TileMultipart::new, MULTIPART_BLOCK.get()).m_58966_(null));
	public static final RegisterMultipartTraitsEvent TRAITS = new RegisterMultipartTraitsEvent();

	public CBMultipart() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		BLOCKS.register(bus);
		TILES.register(bus);
		bus.addListener((FMLCommonSetupEvent event) -> bus.post(TRAITS));
	}
}
