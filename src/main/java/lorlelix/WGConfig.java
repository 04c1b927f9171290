/*
 * Builds two Forge config specs, one client and one server, in a static initializer and publishes
 * every value handle as a static field that other code reads through get(). Each handle is defined
 * on its builder before that builder's build() call, so all of CLIENT's entries come from the
 * first builder and all of SERVER's from the second. allowedGround reads one of the two block-ID
 * lists to decide whether a block may serve as ground for hilltop stones or rings.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.registries.ForgeRegistries;

public class WGConfig
{
    public static final ForgeConfigSpec CLIENT;
    public static final IntValue CLOAK_ANIMATION;
    public static final BooleanValue LIMIT_BOOK_SEARCH;
    public static final DoubleValue RADIAL_SPEED;
    public static final ForgeConfigSpec SERVER;
    public static final BooleanValue CLUSTERS;
    public static final BooleanValue TRANSMUTATIONS;
    public static final BooleanValue BOOTS_REPAIR;
    public static final BooleanValue POUCH_ACTIVE;
    public static final BooleanValue LUCK_MODIFIERS;
    public static final BooleanValue PRIMORDIAL_POTIONS;
    public static final ConfigValue<List<? extends String>> HILLTOP_GROUND;
    public static final ConfigValue<List<? extends String>> RING_GROUND;
    public static final ConfigValue<List<? extends String>> TRIPLING_CLUSTERS;
    public static final IntValue SMELTERY_CLUSTER_AMOUNT;
    /**
     * The order of steps matters: every value must be defined on a builder before build() is
     * called on it, and since the fields are static final, each must be assigned exactly once
     * here.
     */
    static
    {
        final var client = new ForgeConfigSpec.Builder();
        // Allowed values are 0, 1 and 2, with 2 as the default; a stored value outside 0..2 fails
        // the range check.
        CLOAK_ANIMATION = client.comment("Legacy cloak animation: 0 disabled, 1 sway, 2 cloth stretching.")
            .comment("披风动画：0 关闭，1 摆动，2 布料拉伸",
                "设置说明 / Setting: Cloak animation: 0 off, 1 sway, 2 cloth stretching",
                "初始值 / Default: 2; 范围 / Range: 0..2",
                "客户端重载配置后生效 / Applies after client config reload.")
            .defineInRange("cloakAnimationMode", 2, 0, 2);
        LIMIT_BOOK_SEARCH = client.comment(
            "知识书搜索仅限当前研究分类",
            "设置说明 / Setting: Limit knowledge-book searches to the current research category",
            "初始值 / Default: false; 可选 / Allowed: true, false",
            "客户端重载配置后生效 / Applies after client config reload."
        ).define("limitBookSearchToCategory", false);
        // The lower bound and the default are both 0.15, so the default is the smallest value
        // accepted; the range tops out at 1.
        RADIAL_SPEED = client.comment(
            "环形选择菜单展开速度",
            "设置说明 / Setting: Radial selection menu expansion speed",
            "初始值 / Default: 0.15; 范围 / Range: 0.15..1",
            "客户端重载配置后生效 / Applies after client config reload."
        ).defineInRange("selectionRadialSpeed", 0.15, 0.15, 1);
        // CLIENT is fixed here, and the server values below go on a separate builder so they land
        // in SERVER only.
        CLIENT = client.build();
        final var server = new ForgeConfigSpec.Builder();
        // Copying into a new ArrayList lets "uranium" be appended without changing
        // Metallurgy.METALS; the default is that list's entries followed by "uranium".
        final ArrayList<String> tripling = new ArrayList<>(Metallurgy.METALS);
        tripling.add("uranium");
        // The validator prepends "forge:clusters/" before calling m_135820_, so an entry such as
        // "tin" is checked as "forge:clusters/tin"; non-String entries, or strings for which
        // m_135820_ returns null, are rejected.
        TRIPLING_CLUSTERS = server.comment(
                "高炉三倍冶炼的额外矿簇材料名（forge:clusters/ 后缀）；默认旧版金属列表，空列表禁用额外矿簇。内置配方仍优先；重启世界。",
                "Extra cluster materials tripled by the blast furnace (forge:clusters/ suffixes); defaults to the legacy metal list. Empty disables extra clusters; explicit datapack recipes still take priority. Restart the world.")
            .defineListAllowEmpty("triplingClusterMaterials", tripling,
                o -> o instanceof String s && ResourceLocation.m_135820_("forge:clusters/" + s) != null);
        CLUSTERS = server.comment("Enable the original optional-metal clusters. Restart after changing this option.")
            .comment("启用原有可选金属矿簇",
                "设置说明 / Setting: Enable original optional-metal clusters",
                "初始值 / Default: true; 可选 / Allowed: true, false",
                "修改后重启世界或服务器 / Restart the world/server after editing.")
            .define("enableClusters", true);
        TRANSMUTATIONS = server.comment("Enable original nugget transmutations. Disable to avoid legacy transmutation loops.")
            .comment("启用原有金属粒嬗变；关闭可避免旧版嬗变循环",
                "设置说明 / Setting: Enable original nugget transmutations; disable to avoid legacy transmutation loops",
                "初始值 / Default: true; 可选 / Allowed: true, false",
                "修改后重启世界或服务器 / Restart the world/server after editing.")
            .define("enableTransmutations", true);
        BOOTS_REPAIR = server.comment(
            "允许用皮革修复旅行者之靴",
            "设置说明 / Setting: Allow leather repairs of Traveller Boots",
            "初始值 / Default: true; 可选 / Allowed: true, false",
            "修改后重启世界或服务器 / Restart the world/server after editing."
        ).define("allowTravellerBootsLeatherRepair", true);
        POUCH_ACTIVE = server.comment(
            "允许激活已装备的法杖核心袋",
            "设置说明 / Setting: Allow activation of an equipped focus pouch",
            "初始值 / Default: true; 可选 / Allowed: true, false",
            "修改后重启世界或服务器 / Restart the world/server after editing."
        ).define("allowEquippedFocusPouchActivation", true);
        LUCK_MODIFIERS = server.comment(
            "幸运戒指影响时运和抢夺",
            "设置说明 / Setting: Luck Ring affects Fortune and Looting",
            "初始值 / Default: true; 可选 / Allowed: true, false",
            "修改后重启世界或服务器 / Restart the world/server after editing."
        ).define("allowLuckRingFortuneAndLooting", true);
        PRIMORDIAL_POTIONS = server.comment(
            "元始护甲修正扭曲药水效果",
            "设置说明 / Setting: Primordial armor modifies warp potion effects",
            "初始值 / Default: true; 可选 / Allowed: true, false",
            "修改后重启世界或服务器 / Restart the world/server after editing."
        ).define("allowPrimordialArmorWarpEffectModification", true);
        // The amount is kept in the legacy unit where 144 is one ingot, so the default 432 stands
        // for three ingots; zero is the lower bound and the upper bound is Integer.MAX_VALUE.
        SMELTERY_CLUSTER_AMOUNT = server.comment("Original units: 144 equals one ingot; converted to the installed smeltery's ingot unit. Zero disables melting recipes.")
            .comment("矿簇熔炼流体量；旧制 144 为一锭，自动换算现代单位；0 禁用",
                "设置说明 / Setting: Cluster smeltery output; legacy 144 means one ingot, converted to modern units; 0 disables",
                "初始值 / Default: 432; 范围 / Range: 0.." + Integer.MAX_VALUE,
                "修改后重启世界或服务器 / Restart the world/server after editing.")
            .defineInRange("smelteryResultForClusters", 432, 0, Integer.MAX_VALUE);
        // One immutable list serves as the shared default for both ground lists below, so both
        // start with the same six block IDs.
        final List<String> allowedGrounds = List.of("minecraft:stone", "minecraft:sand", "minecraft:packed_ice", "minecraft:grass_block", "minecraft:gravel", "minecraft:dirt");
        // Unlike the cluster list, this validator passes the whole entry to m_135820_ with no
        // prefix, so entries are expected to be full block IDs such as "minecraft:stone".
        HILLTOP_GROUND = server.comment("山顶石允许生成的地面方块注册 ID；空列表禁用",
                "设置说明 / Setting: Allowed ground block IDs for hilltop stones; empty disables",
                "初始值 / Default: " + allowedGrounds + "; 列表允许为空 / An empty list is allowed",
                "修改后重启世界或服务器 / Restart the world/server after editing.")
            .defineListAllowEmpty("validHilltopStoneGrounds",
                allowedGrounds, o -> o instanceof String s && ResourceLocation.m_135820_(s) != null);
        RING_GROUND = server.comment("邪术石环允许生成的地面方块注册 ID；空列表禁用",
                "设置说明 / Setting: Allowed ground block IDs for Eldritch rings; empty disables",
                "初始值 / Default: " + allowedGrounds + "; 列表允许为空 / An empty list is allowed",
                "修改后重启世界或服务器 / Restart the world/server after editing.")
            .defineListAllowEmpty("validEldritchRingGrounds",
                allowedGrounds, o -> o instanceof String s && ResourceLocation.m_135820_(s) != null);
        SERVER = server.build();
    }

    /**
     * Looks up the block's registry key and tests whether its string form is in the ring list when
     * ring is true, or in the hilltop list otherwise; a block with no key returns false, and an
     * empty list returns false for every block.
     */
    public static boolean allowedGround(final Block block, boolean ring)
    {
        var key = ForgeRegistries.BLOCKS.getKey(block);
        // The match is exact string equality on key.toString(), which has the "namespace:path"
        // form, so a list entry written as "stone" would never match the key "minecraft:stone".
        return key != null && (ring ? RING_GROUND : HILLTOP_GROUND).get().contains(key.toString());
    }
}
