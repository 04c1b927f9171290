/*
 * Draws floating text above other players on the client, just before each one is rendered. The
 * text is the translated title stored on that player's first Curios accessory of kind
 * title_crimson_cult. The single handler first returns early on cheap visibility checks, then
 * finds the accessory and reads its "title" tag as a translation key. It then draws the text twice
 * on the event's pose stack: once faint and see-through with a dark background, and once normally
 * on top.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid="jaltabex", value= Dist.CLIENT)
public class TitleRenderer {
    @SubscribeEvent
    public static void render(RenderPlayerEvent.Pre ev)
    {
        Minecraft mc = Minecraft.m_91087_();
        // Hide the title without a camera, on the player's own client, while sneaking,
        // with the GUI hidden, or when more than 64 blocks away
        var e = ev.getEntity();
        var cam = mc.m_91288_();
        if (cam==null || cam==e || e.m_6144_() || mc.f_91066_.f_92062_ ||
                cam.m_20280_(e) > 64*64) return;


        // Get associated title
        ItemStack title = CuriosApi.getCuriosInventory(e).resolve()
                .flatMap(inv->inv.findFirstCurio(stack -> stack.m_41720_() instanceof WGAccessories.Gear g && g.kind.equals("title_crimson_cult")))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
        // Stacks that are empty, carry no tag data or have no "title" entry are skipped, so a
        // matching accessory without a title draws nothing.
        if (title.m_41619_() || !title.m_41782_() || !title.m_41783_().m_128441_("title"))
            return;

        // Render!
        String key = title.m_41783_().m_128461_("title");
        if (key.isBlank()) return;
        MutableComponent text = Component.m_237115_(key);
        PoseStack pose = ev.getPoseStack();
        // This push is matched by the pop in the finally block, so an exception while drawing
        // cannot leave the shared pose stack offset for the rest of the player render.
        pose.m_85836_();
        try
        {
            // The origin is lifted by the entity's height plus 0.2625, rotated, then scaled by
            // 0.0125 with x and y negated, which flips the text's axes.
            pose.m_85837_(0, e.m_20206_()+0.2625, 0);
            pose.m_252781_(mc.m_91290_().m_253208_());
            pose.m_85841_(-.0125f, -.0125f, .0125f);
            // Negating half the text width centres the string on the origin; for example, a
            // 40-unit-wide string starts at x = -20.
            float x = -mc.f_91062_.m_92852_(text)/2f;
            // Both passes use the same x, the same y offset (-10 for that one profile name,
            // otherwise 0) and the same matrix, so the normal pass lands exactly over the
            // see-through one.
            mc.f_91062_.m_272077_(text, x, e.m_36316_().getName().equalsIgnoreCase("deadmau5")?-10:0, 0x20ffffff,
                    false, pose.m_85850_().m_252922_(), ev.getMultiBufferSource(), Font.DisplayMode.SEE_THROUGH, 0x40000000, ev.getPackedLight());
            mc.f_91062_.m_272077_(text, x, e.m_36316_().getName().equalsIgnoreCase("deadmau5")?-10:0, 0xffffffff,
                    false, pose.m_85850_().m_252922_(), ev.getMultiBufferSource(), Font.DisplayMode.NORMAL, 0, ev.getPackedLight());
        }
        finally {
            pose.m_85849_();
        }
    }
}
