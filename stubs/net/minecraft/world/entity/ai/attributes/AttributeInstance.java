// Stand-in for AttributeInstance: only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
