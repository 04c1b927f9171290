// Stand-in for MutableComponent: only the members this mod calls.
package net.minecraft.network.chat;

public class MutableComponent {
}
