// Stand-in for FoodProperties: only the members this mod calls.
package net.minecraft.world.food;

public class FoodProperties {
	public static class Builder<T, U> {
	}
}
