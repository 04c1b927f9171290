// Stand-in for ChatFormatting: only the members this mod calls.
package net.minecraft;

public class ChatFormatting {
}
