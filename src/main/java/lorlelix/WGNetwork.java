/*
 * Registers the mod's custom network channel and its six message types, and gives the server
 * helpers to send the client-bound ones to a single player. Server-bound messages (opening the
 * pouch, cloak activation, double jump) are handled on the server main thread against the sending
 * player. Client-bound messages (sauna, gem effect, camera preview) hand their payload to
 * client-only code through DistExecutor.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.SlotResult;

public class WGNetwork
{
	/**
	 * Both sides announce protocol "1" and accept only "1", so a peer whose channel reports
	 * another version is rejected.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("jaltabex", "main"))
			.networkProtocolVersion(() -> "1")
			.clientAcceptedVersions(version -> "1".equals(version))
			.serverAcceptedVersions(version -> "1".equals(version))
			.simpleChannel();
	
	public static class Sauna
	{
	}
	public static class Activate
	{
		public final boolean kama;
		
		public Activate(boolean kama)
		{
			this.kama = kama;
		}
	}
	public static class DoubleJump
	{
	}
	public record CameraPreview(CompoundTag data)
	{
	}
	public record OpenPouch()
	{
	}
	public record GemEffect(int kind, BlockPos pos, int color)
	{
	}
	
	public static void init()
	{
		PrimordialNetwork.init();
		
		// Each message is given a fixed discriminator index from 0 to 5, which both ends must
		// share.
		CHANNEL.messageBuilder(OpenPouch.class, 5, NetworkDirection.PLAY_TO_SERVER)
				.encoder((m, b) -> {})
				.decoder(b -> new OpenPouch())
				.consumerMainThread((m, c) ->
				{
					ServerPlayer p = c.get().getSender();
					// The pouch menu opens only when p.f_36096_ is the same object as p.f_36095_,
					// and only for a packet that has a sending player.
					if(p != null && p.f_36096_ == p.f_36095_)
						EquippedPouchMenu.open(p);
					c.get().setPacketHandled(true);
				})
				.add();
		CHANNEL.messageBuilder(CameraPreview.class, 4, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((m, b) -> b.writeNbt(m.data()))
				.decoder(b -> new CameraPreview(b.readAnySizeNbt()))
				.consumerMainThread((m, c) ->
				{
					// The nested supplier keeps CameraClient from being loaded unless this runs on
					// the client.
					DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CameraClient.receive(m.data()));
					c.get().setPacketHandled(true);
				})
				.add();
		CHANNEL.messageBuilder(GemEffect.class, 3, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((m, b) -> { b.writeByte(m.kind()); b.writeBlockPos(m.pos()); b.writeInt(m.color()); })
				.decoder(b -> new GemEffect(b.readUnsignedByte(), b.readBlockPos(), b.readInt()))
				.consumerMainThread((m, c) ->
				{
					DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GemEffects.receive(m));
					c.get().setPacketHandled(true);
				})
				.add();
		CHANNEL.messageBuilder(Sauna.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((m, b) -> {})
				.decoder(b -> new Sauna())
				.consumerMainThread((m, c) ->
				{
					DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> WGEffects::sauna);
					c.get().setPacketHandled(true);
				})
				.add();
		CHANNEL.messageBuilder(Activate.class, 1, NetworkDirection.PLAY_TO_SERVER)
				.encoder((m, b) -> b.writeBoolean(m.kama))
				.decoder(b -> new Activate(b.readBoolean()))
				.consumerMainThread((m, c) ->
				{
					ServerPlayer p = c.get().getSender();
					// Cooldown of 5 ticks; a stored time in the future (e.g. after a time reset) also allows activation
					if(p != null && p.isAlive() && !p.isSpectator() &&
							((p.level().getGameTime()-p.getPersistentData().getLong("WGCloakActionTime")) >= 5 || p.level().getGameTime() < p.getPersistentData().getLong("WGCloakActionTime")))
					{
						// The time is stamped before searching for a cloak, so the cooldown starts
						// even when no equipped cloak matches. Example: stamped at 100, a packet
						// at 104 gives a difference of 4 and is ignored, and one at 105 is
						// accepted.
						p.getPersistentData().putLong("WGCloakActionTime", p.level().getGameTime());
						for(SlotResult s : CloakItem.equipped(p))
						{
							// Only the first equipped cloak whose kama flag equals the packet's
							// flag is activated; the break stops any later match.
							if(s.stack().getItem() instanceof CloakItem cloak && cloak.kama == m.kama)
							{
								cloak.activate(p, s);
								break;
							}
						}
					}
					c.get().setPacketHandled(true);
				})
				.add();
		CHANNEL.messageBuilder(DoubleJump.class, 2, NetworkDirection.PLAY_TO_SERVER)
				.encoder((m, b) -> {})
				.decoder(b -> new DoubleJump())
				.consumerMainThread((m, c) ->
				{
					ServerPlayer p = c.get().getSender();
					if(p != null)
						WGAccessories.doubleJump(p);
					c.get().setPacketHandled(true);
				})
				.add();
	}
	
	public static void gemEffect(ServerPlayer p, int kind, BlockPos pos, int color)
	{
		// Each of these helpers sends to exactly the given player.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new GemEffect(kind, pos, color));
	}
	public static void sauna(ServerPlayer p)
	{
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new Sauna());
	}
	public static void cameraPreview(ServerPlayer p, CompoundTag data)
	{
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new CameraPreview(data));
	}
}
