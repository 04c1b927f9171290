/*
 * Registers serverbound message 6 on WGNetwork's channel as two bytes, a kind and a selection, and
 * handles it on the server main thread: kind 0 passes the selection to PrimordialGlove.select with
 * the m_21205_ stack, kind 1 opens the glove menu, and kind 2 steps the PrimordialGear mode of the
 * stack in one of five slots.
 */
package lorlelix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;

/** Serverbound actions: select a glove gem, open the glove menu, cycle a gear piece's mode. */
public class PrimordialNetwork {
    public record Action(int kind, int selection) {
    }

    public static void init() {
        WGNetwork.CHANNEL.messageBuilder(Action.class, 6, NetworkDirection.PLAY_TO_SERVER)
                .encoder((action, dst) -> {
                    // Each int is written as one byte and read back unsigned, so only 0 to 255
                    // round-trips; for example, -1 arrives as 255.
                    dst.writeByte(action.kind());
                    dst.writeByte(action.selection());
                }).decoder(source -> new Action(source.readUnsignedByte(), source.readUnsignedByte()))
                .consumerMainThread((action, supplier) -> {
                    ServerPlayer player = supplier.get().getSender();
                    // Any action is ignored unless the sender exists, passes m_6084_ and fails
                    // m_5833_, and f_36096_ is the same object as f_36095_.
                    if (player != null && player.m_6084_() && !player.m_5833_()
                            && player.f_36096_ == player.f_36095_) {
                        if (action.kind() == 0)
                            PrimordialGlove.select(player.m_21205_(), action.selection());
                        else if (action.kind() == 1)
                            PrimordialGlove.open(player, false);
                        else if (action.kind() == 2 && action.selection() < 5) {
                            // The selection indexes this array, for example 2 meaning CHEST; the
                            // unsigned decode and the check above keep it within 0 to 4.
                            EquipmentSlot[] slots = {EquipmentSlot.MAINHAND, EquipmentSlot.HEAD,
                                    EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
                            ItemStack held = player.m_6844_(slots[action.selection()]);
                            PrimordialGear.mode(held, PrimordialGear.mode(held) + 1);
                            player.m_150109_().m_6596_();
                        }
                    }
                    // This runs on every path, so rejected or unknown actions are still marked
                    // handled.
                    supplier.get().setPacketHandled(true);
                }).add();
    }
}
