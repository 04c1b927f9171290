// Stand-in for Forge's EventBus: posts to listeners by priority, honouring cancelling.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	// type == null: a lambda whose event type is only known by trying it
	private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> handler) {}
	private final List<Listener> listeners = new ArrayList<>();
	private final Set<Object> registered = new HashSet<>();

	@Override
	public void register(Object target) {
		synchronized (this) { if (!registered.add(target)) return; }
		boolean statics = target instanceof Class;
		Class<?> owner = statics ? (Class<?>) target : target.getClass();
		for (Method method : owner.getMethods()) {
			SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
			if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				throw new IllegalArgumentException("Bad @SubscribeEvent method " + method);
			method.setAccessible(true);
			Object instance = statics ? null : target;
			add(new Listener(sub.priority(), sub.receiveCanceled(), method.getParameterTypes()[0], event -> invoke(method, instance, event)));
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) { add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) listener)); }

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) { add(new Listener(priority, receiveCanceled, type, (Consumer<Event>) listener)); }

	private synchronized void add(Listener listener) {
		listeners.add(listener);
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	@Override
	public boolean post(Event event) {
		List<Listener> current;
		synchronized (this) { current = List.copyOf(listeners); }
		for (Listener listener : current) {
			if (listener.type != null && !listener.type.isInstance(event)) continue;
			if (event.isCanceled() && !listener.receiveCanceled) continue;
			if (listener.type != null) listener.handler.accept(event);
			else offer(listener.handler, event);
		}
		return event.isCanceled();
	}

	// A lambda listener casts its argument first; a failed cast there (its frame is hidden, so ours is on top) means "not my event".
	private static void offer(Consumer<Event> handler, Event event) {
		try {
			handler.accept(event);
		} catch (ClassCastException e) {
			StackTraceElement[] trace = e.getStackTrace();
			if (trace.length == 0 || !(trace[0].getClassName().equals(EventBus.class.getName()) || trace[0].getClassName().contains("$$Lambda"))) throw e;
		}
	}

	private static void invoke(Method method, Object instance, Event event) {
		try {
			method.invoke(instance, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r) throw r;
			if (e.getCause() instanceof Error r) throw r;
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
