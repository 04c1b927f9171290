// Stand-in for Forge's launcher (FML and its transforming class loader): loads the game and the mod through a class loader that applies the mod's mixins, then hands over to Host.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher {
	static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
		"org.slf4j.", "io.netty.", "org.joml.", "org.lwjgl.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "host.Launcher", "host.MixinHost");
	static Loader loader;
	static IMixinTransformer transformer;

	// Usage: data <folder> | gametest | client.
	public static void main(String[] args) throws Throwable {
		try {
			System.exit((int) host(args.length > 0 && args[0].equals("client")).getMethod("run", String[].class).invoke(null, (Object) args));
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}

	// Sets up the mixin-applying class loader, once, and returns the Host class loaded through it.
	public static synchronized Class<?> host(boolean client) throws Exception {
		// Only the first call builds the loader; a later call's client flag is ignored, so the
		// mixin side stays as first set.
		if (loader == null) {
			List<URL> urls = new ArrayList<>();
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
			loader = new Loader(urls.toArray(URL[]::new), Launcher.class.getClassLoader());
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
			Mixins.addConfiguration(mixinConfig());
			// Mixin's phases are entered here by reflection, not driven by a launch service as
			// under FML.
			Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			phase.setAccessible(true);
			phase.invoke(null, MixinEnvironment.Phase.INIT);
			phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			transformer = MixinHost.factory.createTransformer();
			Thread.currentThread().setContextClassLoader(loader);
		}
		return loader.loadClass("host.Host");
	}

	// The mixin config that META-INF/mods.toml names.
	static String mixinConfig() throws IOException {
		try (InputStream in = Launcher.class.getResourceAsStream("/META-INF/mods.toml")) {
			// Only the first line whose trimmed text starts with config counts, read between its
			// first and last quote rather than parsed as TOML.
			for (String line : new String(in.readAllBytes()).split("\n"))
				if (line.trim().startsWith("config")) return line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
		}
		throw new IllegalStateException("mods.toml names no mixin config");
	}

	static byte[] bytes(String name) throws IOException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	// Loads the game, the stand-ins and the mod itself, each class through the mixin transformer.
	static class Loader extends URLClassLoader {
		Loader(URL[] urls, ClassLoader parent) { super(urls, parent); }

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
				Class<?> found = findLoadedClass(name);
				if (found == null) {
					try {
						byte[] raw = bytes(name);
						if (raw == null) throw new ClassNotFoundException(name);
						byte[] done = transformer.transformClassBytes(name, name, raw);
						found = defineClass(name, done, 0, done.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				if (resolve) resolveClass(found);
				return found;
			}
		}
	}
}
