// Stand-in for Forge's ModConfig: a registered config spec (values keep their defaults).
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
	public enum Type { COMMON, CLIENT, SERVER }
	private final Type type;
	private final ForgeConfigSpec spec;
	private final String fileName;
	public ModConfig(Type type, ForgeConfigSpec spec, String fileName) { this.type = type; this.spec = spec; this.fileName = fileName; }
	public Type getType() { return type; }
	public String getFileName() { return fileName; }
}
