// Stand-in for Thaumcraft's API RevivalConfig: only the members this mod calls.
package thaumcraft.api.config;

import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;

public class RevivalConfig {
	private final Supplier<String> profile;
	private ForgeConfigSpec spec;

	public RevivalConfig(ForgeConfigSpec.Builder builder, boolean addon, Supplier<String> profile) { this.profile = profile; }
	public void bind(ForgeConfigSpec spec) { this.spec = spec; }
	public String profile() { return profile.get(); }
}
