// Stand-in for Minecraft's AttributeInstance: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final Attribute attribute;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double base;

	public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.base = attribute.m_22082_(); }

	public void m_22100_(double base) { this.base = base; }
	public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
	public void m_22118_(AttributeModifier modifier) { if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
	public void m_22120_(UUID id) { modifiers.remove(id); }

	public double m_22135_() {
		double value = base;
		for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
		double result = value;
		for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.m_22218_();
		for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1 + m.m_22218_();
		// The sum is returned as is, unlike Minecraft, which clamps it to the attribute's allowed
		// range.
		return result;
	}
}
