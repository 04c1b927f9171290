// Stand-in for Forge's GatherDataEvent: only the members this mod calls.
package net.minecraftforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;

public class GatherDataEvent extends Event {
	private final DataGenerator generator;
	private final boolean client;
	public GatherDataEvent(DataGenerator generator, boolean client) { this.generator = generator; this.client = client; }
	public DataGenerator getGenerator() { return generator; }
	public boolean includeClient() { return client; }
}
