// Stand-in for Forge's SimpleChannel: a sent message is encoded, decoded and handed straight to the other side's handler; what the client sends comes from the server player of its connection.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
	// The server-side player of this process's one client connection: the sender of every server-bound message.
	public static ServerPlayer connection;
	// what reached the server, decoded, in order (a client with no server player of its own looks here)
	public final List<Object> sentToServer = new ArrayList<>();

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) { return new MessageBuilder<>(this, type, direction); }
	public <M> void send(PacketDistributor.PacketTarget target, M message) { deliver(message, target.direction()); }
	public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER); }

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction) {
		MessageBuilder<M> type = (MessageBuilder<M>) messages.get(message.getClass());
		if (type == null || type.direction != direction) throw new IllegalArgumentException("No " + direction + " message registered for " + message.getClass());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		type.encoder.accept(message, buffer);
		NetworkEvent.Context context = new NetworkEvent.Context(direction == NetworkDirection.PLAY_TO_SERVER ? connection : null);
		M decoded = type.decoder.apply(buffer);
		if (direction == NetworkDirection.PLAY_TO_SERVER) sentToServer.add(decoded);
		type.handler.accept(decoded, () -> context);
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
		private MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) { this.channel = channel; this.type = type; this.direction = direction; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }
		public void add() { channel.messages.put(type, this); }
	}
}
