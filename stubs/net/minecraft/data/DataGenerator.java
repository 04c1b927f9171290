// Stand-in for Minecraft's DataGenerator: only the members this mod calls.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DataGenerator {
	private final PackOutput output;
	private final List<DataProvider> providers = new ArrayList<>();

	public DataGenerator(Path root) { output = new PackOutput(root); }
	public PackOutput getPackOutput() { return output; }
	public <T extends DataProvider> T addProvider(boolean run, T provider) { if (run) providers.add(provider); return provider; }
	/**
	 * Writes through the no-cache output; Minecraft keeps a hash cache and skips unchanged files.
	 */
	public void m_123917_() { CompletableFuture.allOf(providers.stream().map(p -> p.m_213708_(CachedOutput.f_236016_)).toArray(CompletableFuture[]::new)).join(); }
}
