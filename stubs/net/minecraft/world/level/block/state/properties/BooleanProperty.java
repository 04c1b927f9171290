// Stand-in for BooleanProperty: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
}
