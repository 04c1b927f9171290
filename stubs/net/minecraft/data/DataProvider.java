// Stand-in for Minecraft's DataProvider: only the members this mod calls.
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider {
	CompletableFuture<?> m_213708_(CachedOutput output);
	String m_6055_();

	@SuppressWarnings("deprecation")
	static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
		// Keys keep their given order here; Minecraft writes them in a fixed sorted order.
		byte[] data = (new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
		try { output.m_213871_(path, data, Hashing.sha1().hashBytes(data)); return CompletableFuture.completedFuture(null); }
		catch (IOException e) { return CompletableFuture.failedFuture(e); }
	}
}
