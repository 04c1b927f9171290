// Stand-in for Minecraft's BooleanProperty: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
	protected BooleanProperty(String name) { super(name, Boolean.class, List.of(true, false)); }
	public static BooleanProperty m_61465_(String name) { return create(name); }
	public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
