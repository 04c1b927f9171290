// Stand-in for Minecraft's FoodData: only the members this mod calls.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturation = 5.0F;

	public int m_38702_() { return foodLevel; }
	public void m_38705_(int foodLevel) { this.foodLevel = foodLevel; }
	public void m_38707_(int nutrition, float saturationModifier) { foodLevel = Math.min(foodLevel + nutrition, 20); saturation = Math.min(saturation + nutrition * saturationModifier * 2.0F, foodLevel); }
}
