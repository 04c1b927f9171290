package lorlelix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

//handle recipe metal color lookup
public class ClusterColors {
    /**
     * one result per metal name, kept until clear() is called
     */
    private static final Map<String, int[]> VALUES = new HashMap<>();

    public static void clear() {
        VALUES.clear();
    }

    //return [color, type] - color is the boosted ingot color, type is picked from the ore's leading channel
    public static int[] get(String metal) {
        // sample runs only for names not yet cached
        return VALUES.computeIfAbsent(metal, ClusterColors::sample);
    }

    private static int[] sample(String metal) {
        //get tags
        List<Integer> ore = pixels(BlastRecipe.tagged("forge:ores/" + metal, 1));
        List<Integer> ingot = pixels(BlastRecipe.tagged("forge:ingots/" + metal, 1));

        //set default values
        int type = 0;
        int color = 0xffffff;

        //lookup ore color
        if (!ore.isEmpty()) {
            //get pixel color
            int c = ore.get(0);
            //strip and decode rgb
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = (c) & 0xFF;

            //count leading channel for ordinal
            type = r > b && g > b ? 2 : r > g && r > b ? 1 : 0;
        }
        //lookup ingot color
        if (!ingot.isEmpty()) {
            //sample a pixel 65% through the list
            int pixel = ingot.get((int) ((ingot.size()) * 0.65));
            //boost color
            color = vibrant(vibrant(pixel));
        }

        //return as tuple
        return new int[] {color, type};
    }
    private static List<Integer> pixels(ItemStack item) {
        ArrayList<Integer> values = new ArrayList<>();

        //ignore empties
        if (item.m_41619_()) {
            return values;
        }

        //access resources
        Minecraft mc = Minecraft.m_91087_();

        //get main item
        BakedModel model = mc.m_91291_().m_174264_(item, mc.f_91073_, mc.f_91074_, 0);

        //gather all sprites
        LinkedHashSet<TextureAtlasSprite> sprites = new LinkedHashSet<>();
        // fixed seed so the same quads are read on every call
        RandomSource random = RandomSource.m_216335_(0L);
        for (BakedQuad quad : model.m_213637_(null, null, random)) {
            sprites.add(quad.m_173410_());
        }

        //use backup if no quads
        if (sprites.isEmpty()) {
            sprites.add(model.m_6160_());
        }

        //get tint color
        int tint = mc.getItemColors().m_92676_(item, 0);
        // -1 is treated as no tint, i.e. white
        if (tint == -1) {
            tint = 0xffffff;
        }

        //read each quad (sprite)
        for (TextureAtlasSprite sprite : sprites) {
            //read each pixel
            for (int y = 0; y < sprite.m_245424_().m_245330_(); y++) {
                for (int x = 0; x < sprite.m_245424_().m_246492_(); x++) {
                    //decode
                    int abgr = sprite.getPixelRGBA(0, x, y);
                    //ignore transparent
                    if (!((abgr >>> 24) == 0)) {
                        int r = abgr & 0xFF;
                        int g = (abgr >> 8) & 0xFF;
                        int b = (abgr >> 16) & 0xFF;
                        //mix color
                        int c = ((r + ((tint >> 16) & 0xFF)) / 2) << 16 | ((g + ((tint >> 8) & 0xFF)) / 2) << 8 | ((b + ((tint) & 0xFF)) / 2);
                        // pure black results are not collected
                        if (c > 0) {
                            values.add(c);
                        }
                    }
                }
            }
        }

        //done
        return values;
    }
    public static int vibrant(int c) {
        //decode rgb
        int r = (c >> 16) & 0xFF;
        int g = (c >> 8) & 0xFF;
        int b = (c) & 0xFF;

        //average each channel with a boost chosen by its rank
        int br = r > g && r > b ? 0xff : r < g && r < b ? 0x88 : 0xbb;
        int bg = g > r && g > b ? 0xff : g < r && g < b ? 0x88 : 0xbb;
        int bb = b > r && b > g ? 0xff : b < r && b < g ? 0x88 : 0xbb;
        return ((r + br) / 2) << 16 | ((g + bg) / 2) << 8 | ((b + bb) / 2);
    }
}
