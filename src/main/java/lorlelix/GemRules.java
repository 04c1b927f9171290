/*
 * Pure static formulas for gem potency, brittleness, aspect charge and backstab damage; no state
 * is kept.
 */
package lorlelix;

import java.util.List;

public class GemRules {
    public static final List<String> PRIMALS = List.of("aer", "ignis", "aqua", "terra", "ordo", "perditio");

    public static int potency(int filled, boolean oval, boolean affinity) {
        // Filled caps at 3, oval costs one, floor 0: filled 5 with oval gives 2.
        return affinity ? Math.max(0, Math.min(3, filled) - (oval ? 1 : 0)) : 0;
    }

    public static int brittle(int filled, boolean affinity, boolean aversion) {
        // Not clamped below, so a negative filled count gives a negative result.
        return affinity ? 0 : Math.min(3, filled) + (aversion ? 1 : 0);
    }

    public static int charge(String aspect, boolean mirrors) {
        return switch (aspect) {
            case "aer", "ignis", "terra" -> 1;
            case "aqua", "ordo" -> 2;
            case "perditio" -> mirrors ? 16 : 2;
            // Unlisted names cost 32.
            default -> 32;
        };
    }

    public static float backstab(float base, int level, boolean unaware) {
        // Base 10, level 2, unaware: 10 × 1.8 = 18.
        return base * (1.0F + 0.2F * level + (unaware ? 0.4F : 0.0F));
    }
}
