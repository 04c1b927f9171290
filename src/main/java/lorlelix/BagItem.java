/*
 * Implements one bag item whose behaviour is picked by a kind string ("normal", "hungry", "void",
 * "ender") and keeps 18 stacks inside the stack's own tag. contents and store are the read/write
 * pair that other code uses to move items into and out of that tag, and permitted is the shared
 * ownership check. On server-side use, the bag first claims an owner and then checks permission,
 * so whoever uses an unowned bag first always gets in. After that, the bag either opens the
 * player's ender inventory or a BagMenu tied to the hand holding it.
 */
package lorlelix;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class BagItem extends Item implements DyeableLeatherItem {
    public final String kind;
    public BagItem(String kind) {
	// The "normal" kind gets RARE rarity and every other kind gets EPIC.
	super(new Item.Properties().m_41487_(1).m_41497_(
			kind.equals("normal") ? Rarity.RARE : Rarity.EPIC));
	this.kind = kind;
    }
    @Override
    public String m_5524_() { return "item.WG_Bag." + kind; }
    @Override
    public int m_41121_(ItemStack s) {
	// When the inherited check on the stack passes, DyeableLeatherItem's default supplies the
	// colour. Otherwise each kind has a fixed colour, and "normal" or any unrecognised kind falls
	// through to the last constant.
	if (m_41113_(s)) return DyeableLeatherItem.super.m_41121_(s);
        return switch (kind) {
        case "void" -> 0x484848; case "hungry" -> 0x855172;
        default -> kind.equals("ender") ? 0x2d4741 : 0x8a74bd;
        };
    }
    public static NonNullList<ItemStack> contents(ItemStack s) {
	// The list always has 18 slots pre-filled with the empty stack, so a stack without a tag reads
	// as an empty bag. Slots the tag does not mention also stay empty.
	NonNullList<ItemStack> out = NonNullList.m_122780_(18, ItemStack.f_41583_);
        if (s.m_41782_()) ContainerHelper.m_18980_(s.m_41783_(), out);
	return out;
    }
    public static void store(ItemStack s, NonNullList<ItemStack> c) {
        // This is the counterpart of contents. Callers pass the full 18-slot list, and the tag
        // stores what that list holds.
        ContainerHelper.m_18973_(s.m_41784_(), c);
    }
    public static boolean permitted(ItemStack s, Player p) {
        CompoundTag t = s.m_41783_();
        // Access is granted if there is no tag, no Owner, the user is the Owner, Unlocked is set,
        // or the player's ability field f_35937_ is true. Because of short-circuiting, the UUID is
        // read only once an Owner is known to exist.
        return t == null || !t.m_128403_("Owner") ||
		t.m_128342_("Owner").equals(p.m_20148_()) ||
		t.m_128471_("Unlocked") || p.m_150110_().f_35937_;
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p,
            InteractionHand h) {
        ItemStack s = p.m_21120_(h);
        // Client-side calls return at once, so every tag edit and menu opening happens only on the
        // server.
        if (!(p instanceof ServerPlayer sp)) return InteractionResultHolder.m_19090_(s);
	CompoundTag t = s.m_41784_();
	// The first server-side use stamps the owner's UUID and name, which makes the permission check
	// below pass for that user.
	if (!t.m_128403_("Owner")) {
            t.m_128362_("Owner", p.m_20148_());
            t.m_128359_("OwnerName", p.m_36316_().getName());
	}
        // Only "normal" and "hungry" bags enforce ownership, so void and ender bags open for
        // anyone. A refused user takes 4 damage, loses the bag from that hand, has it thrown, and
        // is told the owner's name.
        if ((kind.equals("normal") || kind.equals("hungry")) &&
                !permitted(s, p)) {
            p.m_6469_(p.m_269291_().m_269425_(), 4);
            p.m_21008_(h, ItemStack.f_41583_);
            p.m_36176_(s, false);
            p.m_213846_(Component.m_237110_("wg.chat.notyourbag",
                    t.m_128461_("OwnerName")));
            return InteractionResultHolder.m_19100_(s);
	}
        // Only the owner can toggle the lock, and only while m_6144_ is true. An absent flag reads
        // as false, so the first toggle sets Unlocked to true.
        if ((kind.equals("normal") || kind.equals("hungry")) &&
                p.m_6144_() && t.m_128342_("Owner").equals(p.m_20148_())) {
            boolean unlocked = !t.m_128471_("Unlocked");
	    t.m_128379_("Unlocked", unlocked);
            p.m_213846_(Component.m_237115_(unlocked ? "wg.chat.bagunlocked" : "wg.chat.baglocked"));
            return InteractionResultHolder.m_19090_(s);
	}
        // The ender kind shows the player's ender inventory in a ChestMenu and never reads the
        // bag's own tag.
        if (kind.equals("ender")) sp.m_5893_(new SimpleMenuProvider(
                    (id, inv, player) -> ChestMenu.m_39237_(
                            id, inv, player.m_36327_()),
                    Component.m_237115_("container.enderchest")));
        else {
            // The hand is passed to BagMenu on the server and also written into the open-screen
            // buffer, so both sides locate the same held stack.
            boolean offhand = h == InteractionHand.OFF_HAND;
            NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                        (id, inv, player) -> new BagMenu(id, inv, offhand), s.m_41786_()),
                    (FriendlyByteBuf b) -> b.writeBoolean(offhand));
        }
	return InteractionResultHolder.m_19090_(s);
    }
    @Override
    public boolean m_142095_() { return false; }
    @Override
    public void m_7373_(ItemStack s, Level l, List<Component> out,
            TooltipFlag f) {
        // The owner's name appears in grey only when the tag has OwnerName. Void bags also list
        // the name of each non-empty stored stack.
        if (s.m_41782_() && s.m_41783_().m_128441_("OwnerName"))
	    out.add(Component.m_237113_(s.m_41783_().m_128461_("OwnerName"))
                    .m_130940_(ChatFormatting.GRAY));
        if (kind.equals("void")) for (ItemStack stored : contents(s)) {
            if (!stored.m_41619_())
                out.add(stored.m_41786_().m_6881_().m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
