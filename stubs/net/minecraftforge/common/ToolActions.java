// Stand-in for ToolActions: only the members this mod calls.
package net.minecraftforge.common;

public class ToolActions {
}
