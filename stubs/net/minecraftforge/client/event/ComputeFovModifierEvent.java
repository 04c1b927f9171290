// Stand-in for ComputeFovModifierEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class ComputeFovModifierEvent {
}
