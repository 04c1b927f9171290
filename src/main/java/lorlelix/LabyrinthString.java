/*
 * Records a path of positions on an item stack. Using the item flips the "active" flag and stores
 * a point, and using it while player.m_6144_() holds clears the path. While the flag is set, each
 * server-side m_6883_ call adds a point when the holder faces a different one of eight sectors and
 * has moved far enough from the last point. Points sit in the stack's "pos" list as x, y, z and
 * facing, capped at MAX_POINTS. The same flag also adds a tooltip line.
 */
package lorlelix;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class LabyrinthString extends Item {
    /**
     * Once the list reaches this size, append clears "active" instead of adding a point.
     */
    public static final int MAX_POINTS = 8192;

    public LabyrinthString() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public String m_5524_() {
        return "item.WG_Material.guidingString";
    }

    public static ListTag points(ItemStack is) {
        // With no tag, this returns an unattached empty list, so a caller that adds to it must
        // write it back, as append does.
        return is.m_41782_() ?
                is.m_41783_().m_128437_("pos", 10) :
                new ListTag();
    }

    public static boolean active(ItemStack is) {
        return is.m_41782_() && is.m_41783_().m_128471_("active");
    }

    public static void append(ItemStack is, Entity ent) {
        final ListTag points = points(is);
        // Clearing "active" at the cap makes m_6883_ return early, so no further point is
        // attempted until the path is cleared.
        if (points.size() >= MAX_POINTS) {
            is.m_41784_().m_128379_("active", false);
            return;
        }

        CompoundTag point = new CompoundTag();
        point.m_128347_("x", ent.m_20185_());
        point.m_128347_("y", ent.m_20186_());
        point.m_128347_("z", ent.m_20189_());
        // Yaw is scaled to eighths of a turn plus 0.5 and converted by Mth.m_14107_. The & 7 folds
        // the result into 0..7 and wraps negatives, so -1 becomes 7.
        point.m_128405_(
                "facing",
                Mth.m_14107_(
                        ent.m_146908_() * 8 / 360 + 0.5
                ) & 7
        );
        points.add(point);
        // Writing the list back is required when the stack had no tag, since points then returned
        // a detached list.
        is.m_41784_().m_128365_("pos", points);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level level,
            Player player,
            InteractionHand hand
    ) {
        ItemStack is = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Clearing removes every point and stops recording. Otherwise the flag flips and a
            // point is appended in both cases, so turning recording off also stores an end point.
            if (player.m_6144_()) {
                is.m_41784_().m_128473_("pos");
                is.m_41783_().m_128379_("active", false);
            } else {
                // If the list is already at the cap, append sets the flag back to false after this
                // toggle.
                is.m_41784_().m_128379_("active", !active(is));
                append(is, player);
            }
        }
        return InteractionResultHolder.m_19092_(is, level.f_46443_);
    }

    @Override
    public void m_6883_(
            ItemStack is,
            Level level,
            Entity ent,
            int slot,
            boolean selected
    ) {
        if (level.f_46443_) {
            return;
        }

        if (!active(is)) {
            return;
        }

        final ListTag points = points(is);
        // An active stack with no points never records on its own; the first point has to come
        // from using the item.
        if (points.isEmpty()) {
            return;
        }

        CompoundTag last = points.m_128728_(points.size() - 1);
        // Height is ignored and z counts double: with the last point at (0, 0) and the holder at x
        // 0.5, z 0.4, the distance is 0.5 + 0.8 = 1.3, which passes the > 1 test.
        double dist =
                Math.abs(last.m_128459_("x") - ent.m_20185_()) +
                2 * Math.abs(last.m_128459_("z") - ent.m_20189_());
        int facing =
                Mth.m_14107_(ent.m_146908_() * 8 / 360 + 0.5) & 7;

        // Both a new facing sector and a distance over 1 are needed, so turning in place or
        // walking straight adds nothing.
        if (last.m_128451_("facing") != facing && dist > 1) {
            append(is, ent);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return active(stack);
    }

    @Override
    public void m_7373_(
            ItemStack is,
            Level level,
            List<Component> tt,
            TooltipFlag flags
    ) {
        if (active(is)) {
            tt.add(Component.m_237115_("wg.desc.active"));
        }
    }
}
