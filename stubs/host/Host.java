// Stand-in for Forge's mod loading and its runData, runGameTestServer and runClient runs, as far as this mod needs them.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestGenerator;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.GameData;

public class Host {
	static final List<String> VANILLA = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
		"net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType",
		"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.item.crafting.RecipeSerializer");
	static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
	static String modId;
	static final List<Class<?>> CLASSES = new ArrayList<>();

	public static int run(String[] args) throws Throwable {
		String mode = args.length == 0 ? "gametest" : args[0];
		if (!mode.equals("gametest")) load(mode.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
		switch (mode) {
			case "data" -> {
				DataGenerator generator = new DataGenerator(Path.of(args[1]));
				modBus(new GatherDataEvent(generator, true));
				generator.m_123917_();
				return 0;
			}
			case "client" -> {
				return 0;
			}
			default -> {
				int failed = 0;
				Map<String, String> results = gametests();
				for (Map.Entry<String, String> result : results.entrySet()) {
					System.out.println(result.getValue() == null ? "PASS " + result.getKey() : "FAIL " + result.getKey() + ": " + result.getValue());
					if (result.getValue() != null) failed++;
				}
				System.out.println((results.size() - failed) + " passed, " + failed + " failed");
				return failed == 0 ? 0 : 1;
			}
		}
	}

	// Loads the mod as Forge does: constructs each @Mod class (the stand-in mods first), subscribes its event classes, fills the registries and runs common setup.
	public static void load(String side) throws Exception {
		load(side.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
	}

	public static synchronized void load(Dist dist) throws Exception {
		if (modId != null) return;
		FMLEnvironment.dist = dist;
		modId = modsToml("modId");
		for (String name : VANILLA) Class.forName(name, true, Host.class.getClassLoader());
		List<Class<?>> mods = new ArrayList<>();
		for (Class<?> type : scan("Lnet/minecraftforge/fml/common/Mod"))
			if (type.isAnnotationPresent(Mod.class)) mods.add(type.getAnnotation(Mod.class).value().equals(modId) ? mods.size() : 0, type);
		if (mods.stream().noneMatch(type -> type.getAnnotation(Mod.class).value().equals(modId))) throw new IllegalStateException("no @Mod(\"" + modId + "\")");
		for (Class<?> type : mods) type.getConstructor().newInstance();
		for (Class<?> type : CLASSES) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && List.of(subscriber.value()).contains(dist)) subscriber.bus().bus().get().register(type);
		}
		GameData.postRegisterEvents();
		// Each biome from the data files is registered by id only, as an empty Biome. Minecraft
		// decodes the JSON into its climate, effects and generation settings.
		for (ResourceLocation biome : DataFiles.json("worldgen/biome").keySet()) Registry.m_122965_(BuiltInRegistries.registry(Registries.f_256952_), biome, new Biome());
		// Only message_id and exhaustion are read. Minecraft's damage type also takes scaling,
		// effects and death message type from the same JSON.
		DataFiles.json("damage_type").forEach((id, json) -> Registry.m_122965_(BuiltInRegistries.registry(Registries.f_268580_), id, new DamageType(json.getAsJsonObject().get("message_id").getAsString(), json.getAsJsonObject().get("exhaustion").getAsFloat())));
		modBus(new FMLCommonSetupEvent());
		if (dist == Dist.CLIENT) Client.start(modId);
	}

	static void modBus(Event event) {
		FMLJavaModLoadingContext.get().getModEventBus().post(event);
	}

	static String modsToml(String key) throws IOException {
		try (InputStream in = Host.class.getResourceAsStream("/META-INF/mods.toml")) {
			for (String line : new String(in.readAllBytes()).split("\n"))
				if (line.trim().startsWith(key)) return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
		}
		throw new IllegalStateException("mods.toml has no " + key);
	}

	// The classes in the class path's folders whose bytes name the annotation descriptor; every class scanned is kept for the subscribers.
	static List<Class<?>> scan(String descriptor) throws IOException, ClassNotFoundException {
		if (CLASSES.isEmpty())
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
				Path root = Path.of(entry);
				// Jar entries on the class path are skipped, so only classes compiled into folders
				// are found. Forge scans the mod files themselves.
				if (!Files.isDirectory(root)) continue;
				try (Stream<Path> files = Files.walk(root)) {
					for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
						String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
						if (name.startsWith("host.") || name.contains("mixin")) continue;
						String bytes = new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.ISO_8859_1);
						if (bytes.contains("Lnet/minecraftforge/fml/common/Mod") || bytes.contains("Lnet/minecraftforge/gametest/GameTestHolder;") || bytes.contains("Lmezz/jei/api/JeiPlugin;"))
							CLASSES.add(Class.forName(name, false, Host.class.getClassLoader()));
					}
				}
			}
		return CLASSES.stream().filter(type -> Stream.of(type.getAnnotations()).anyMatch(a -> ("L" + a.annotationType().getName().replace('.', '/')).startsWith(descriptor))).toList();
	}

	// Runs every game test of the mod's @GameTestHolder classes, each in a fresh level: null for a pass, else why it failed.
	public static Map<String, String> gametests() throws Throwable {
		load(Dist.DEDICATED_SERVER);
		MinecraftServer server = new MinecraftServer(new RegistryAccess() {}, new RecipeManager());
		MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent(ICondition.IContext.TAGS));
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
		Map<String, String> results = new LinkedHashMap<>();
		for (Class<?> holder : scan("Lnet/minecraftforge/gametest/GameTestHolder")) {
			if (!holder.getAnnotation(GameTestHolder.class).value().equals(modId)) continue;
			for (Method method : holder.getDeclaredMethods()) {
				if (method.isAnnotationPresent(GameTest.class)) {
					GameTest test = method.getAnnotation(GameTest.class);
					// Only timeoutTicks is read. Template, batch, setupTicks and required have no
					// effect here, unlike Minecraft's runner, where setup ticks pass before the
					// test and a failed optional test does not count.
					results.put(method.getName(), run(server, test.timeoutTicks(), helper -> invoke(method, helper)));
				} else if (method.isAnnotationPresent(GameTestGenerator.class)) {
					for (TestFunction function : (Collection<TestFunction>) invoke(method))
						results.put(function.testName(), run(server, function.maxTicks(), function.function()::accept));
				}
			}
		}
		return results;
	}

	interface Body { void accept(GameTestHelper helper) throws Throwable; }

	static Object invoke(Method method, Object... args) throws Throwable {
		method.setAccessible(true);
		try {
			return method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	// A test passes when it calls succeed within its timeout, as Forge's runner has it; the level ticks while it waits.
	static String run(MinecraftServer server, int timeout, Body body) {
		// Every test gets its own level with no structure placed. Minecraft's runner places each
		// test's template structure in a shared level.
		ServerLevel level = new ServerLevel(server, Level.f_46428_);
		GameTestHelper helper = new GameTestHelper(level, ORIGIN);
		try {
			body.accept(helper);
			for (int tick = 0; tick < timeout && !helper.succeeded(); tick++) {
				level.tick();
				helper.tick();
			}
			return helper.succeeded() ? null : "timed out after " + timeout + " ticks";
		} catch (Throwable e) {
			return e.getClass().getSimpleName() + ": " + e.getMessage();
		}
	}
}
