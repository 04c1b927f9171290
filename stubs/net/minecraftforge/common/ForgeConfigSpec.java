// Stand-in for ForgeConfigSpec: only the members this mod calls.
package net.minecraftforge.common;

public class ForgeConfigSpec {
	public static class BooleanValue {
	}
	public static class Builder<T, U> {
	}
	public static class ConfigValue<T> {
	}
	public static class DoubleValue {
	}
	public static class IntValue {
	}
}
