// Stand-in for Forge's ToolActions: only the members this mod calls.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
	public static final ToolAction AXE_DIG = ToolAction.get("axe_dig");
	public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");
	public static final ToolAction SWORD_DIG = ToolAction.get("sword_dig");
	public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);
}
