// Stand-in for Forge's GameData: the loader calls postRegisterEvents once the mod is constructed.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class GameData {
	private static final List<String> FIRST = List.of("minecraft:block", "minecraft:fluid", "minecraft:item");
	public static void postRegisterEvents() {
		List<ForgeRegistry<?>> order = new ArrayList<>(ForgeRegistry.all());
		order.sort(Comparator.comparingInt(r -> { int i = FIRST.indexOf(r.key().m_135782_().toString()); return i < 0 ? FIRST.size() : i; }));
		for (ForgeRegistry<?> registry : order) FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
	}
}
