/*
 * Draws the client screen for the label menu. It shows a background, a grid of the aspects the
 * player knows, with the current choice highlighted, and a larger icon of the chosen aspect. The
 * known list is rebuilt on every frame and every click from the client knowledge snapshot, so
 * drawing and hit-testing use the same order. Clicking a grid cell writes the aspect tag to the
 * tile on the client. It then sends that aspect's index in the full catalog as a menu button
 * click.
 */
package lorlelix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.client.ClientKnowledge;
import tc4revival.client.LegacyGui;
import tc4revival.research.PlayerKnowledge;

public class LabelScreen extends AbstractContainerScreen<LabelMenu> {
    private static final ResourceLocation BG =
            new ResourceLocation("jaltabex", "textures/gui/labellibrary.png");

    public LabelScreen(LabelMenu menu, Inventory inv, Component name) {
        super(menu, inv, name);
        f_97726_ = 176;
        f_97727_ = 166;
    }

    private List<Aspect> known() {
        // With no snapshot, every aspect is filtered out and the grid is empty.
        Optional<PlayerKnowledge> know = ClientKnowledge.snapshot();
        return TCAspects.catalog().all().stream()
                .filter(aspect -> know.map(k -> k.knows(aspect)).orElse(false))
                .toList();
    }

    private void icon(
            GuiGraphics graphics,
            Aspect aspect,
            int x,
            int y,
            boolean selected
    ) {
        if (aspect == null) {
            return;
        }
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (selected) {
            // The selection box is a translucent white square one pixel larger than the 16-pixel
            // icon on each side.
            graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x55FFFFFF);
        }
        int color = aspect.color();
        // Tints the texture with the aspect's RGB colour, so 0x3366CC becomes 0.2, 0.4, 0.8.
        graphics.m_280246_(
                ((color >> 16) & 0xFF) / 255f,
                ((color >> 8) & 0xFF) / 255f,
                (color & 0xFF) / 255f,
                1
        );
        LegacyGui.blit(graphics, aspect.texture(), x, y, 0, 0, 16, 16, 16, 16);
        // Resets the tint to white so that later draws are not coloured.
        graphics.m_280246_(1, 1, 1, 1);
        RenderSystem.disableBlend();
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partial, int mouseX, int mouseY) {
        // The background is drawn 5 pixels above the top edge, at 194 by 171.
        LegacyGui.blit(graphics, BG, f_97735_, f_97736_ - 5, 0, 0, 194, 171);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(0.65f, 0.65f, 1);
        int i = 0;
        // The pose is scaled by 0.65, so the screen-space origin (left + 36, top + 8) is divided
        // by 0.65. Each 17-unit cell then spans about 11 screen pixels.
        int bx =(int) Math.floor((f_97735_ + 36) / 0.65f);
        int by =(int) Math.floor((f_97736_ + 8) / 0.65f);
        for (Aspect aspect : known()) {
            icon(
                    graphics,
                    aspect,
                    bx + 17 * (i % 12),
                    by + 17 * (i / 12),
                    aspect.tag().equals(m_6262_().tile.aspect)
            );
            ++i;
        }
        graphics.m_280168_().m_85849_();

        // The larger icon is drawn after the pose is popped, so it appears at full scale.
        icon(
                graphics,
                TCAspects.catalog().find(m_6262_().tile.aspect).orElse(null),
                f_97735_ + 8,
                f_97736_ + 30,
                false
        );
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int click) {
        final double boxX = mouseX - f_97735_ - 36;
        final double boxY = mouseY - f_97736_ - 8;
        final List<Aspect> all = known();
        if (click == GLFW.GLFW_MOUSE_BUTTON_1 &&
            boxX >= 0 &&
            boxY >= 0 &&
            boxX < 132) {
            // The grid is 12 cells of 11 pixels, which gives the width limit of 132. For example,
            // boxX 25 and boxY 12 give column 2 and row 1, which is index 14.
            final int index = (int) (boxX / 11) + 12 * (int) (boxY / 11);
            if (index < all.size()) {
                final Aspect aspect = all.get(index);
                // Setting the tag on the client lets the highlight update immediately.
                m_6262_().tile.aspect = aspect.tag();
                f_96541_.f_91072_.m_105208_(
                        m_6262_().f_38840_,
                        TCAspects.catalog().all().indexOf(aspect)
                );
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, click);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        // Draws the dimmed backdrop, then the container contents, then any hovered item tooltip.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partial);
        m_280072_(graphics, mouseX, mouseY);
    }
}
