// Stand-in for ToolAction: only the members this mod calls.
package net.minecraftforge.common;

public class ToolAction {
}
