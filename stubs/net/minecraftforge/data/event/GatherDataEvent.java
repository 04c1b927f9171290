// Stand-in for GatherDataEvent: only the members this mod calls.
package net.minecraftforge.data.event;

public class GatherDataEvent {
}
