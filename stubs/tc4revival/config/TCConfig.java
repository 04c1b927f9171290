// Stand-in for the Thaumcraft revival's TCConfig: only the options this mod reads.
package tc4revival.config;

import net.minecraftforge.common.ForgeConfigSpec;
import thaumcraft.api.config.RevivalConfig;

public final class TCConfig {
	public static final Server SERVER;
	public static final ForgeConfigSpec SERVER_SPEC;

	public static final class Server {
		public final ForgeConfigSpec.BooleanValue allowMirrors;
		public final ForgeConfigSpec.IntValue aspectPoolSoftCap;
		public final RevivalConfig revival;

		Server(ForgeConfigSpec.Builder builder) {
			allowMirrors = builder.define("allowMirrors", true);
			aspectPoolSoftCap = builder.defineInRange("aspectPoolSoftCap", 500, 0, Integer.MAX_VALUE);
			revival = new RevivalConfig(builder, false, () -> "legacy");
		}
	}

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		SERVER = new Server(builder);
		SERVER_SPEC = builder.build();
		SERVER.revival.bind(SERVER_SPEC);
	}
}
