// Stand-in for Forge's RegisterKeyMappingsEvent: the key mappings are kept for the client host to read.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	public final List<KeyMapping> mappings = new ArrayList<>();
	public void register(KeyMapping key) { mappings.add(key); }
}
