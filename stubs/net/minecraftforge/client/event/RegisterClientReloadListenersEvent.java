// Stand-in for Forge's RegisterClientReloadListenersEvent: the listeners are kept for the client host to run.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
	public final List<PreparableReloadListener> listeners = new ArrayList<>();
	public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }
}
