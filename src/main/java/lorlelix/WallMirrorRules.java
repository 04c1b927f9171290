/*
 * Pure rules for the mirror: one animation step per call, plus the numbers for reflection size and
 * height. Results come back as new values, and the caller must store the Step.
 */
package lorlelix;

public class WallMirrorRules {
    public record Step(int frame, boolean active, boolean activating, boolean deactivating) {}

    /**
     * Activating raises the frame by 1 up to 31, then sets active on the following call.
     * Deactivating lowers it by 1 above 16 and by 2 at 16 or below; from 31 it reaches 16 in 15
     * calls, then 14, 12 and on down to 0, and the next call clears active.
     */
    public static Step advance(int frame, boolean active, boolean activating, boolean deactivating) {
        if (activating) {
            if (frame < 31) frame++;
            else { active = true; activating = false; }
        }
        if (deactivating) {
            if (frame > 0) {
                if (frame < 17) frame--;
                frame--;
            } else {
                active = false;
                deactivating = false;
            }
        }
        return new Step(frame, active, activating, deactivating);
    }

    /**
     * Shrinks linearly from 0.8125 at distance 0 to 0.40625 at 4.5 and 0 at 9.
     */
    public static float reflectionScale(double distance) { return 0.8125f * (float) (9.0 - distance) / 9.0f; }

    /**
     * Example: another player crouching with feet 1 above the mirror gives 1 - 0.75 - 0.125 =
     * 0.125.
     */
    public static float reflectionOriginY(double feetY, double mirrorY, boolean localPlayer, boolean crouching) {
        return (float) (feetY - mirrorY) - (localPlayer ? 0.81f : 0.75f) - (crouching && !localPlayer ? 0.125f : 0f);
    }
}
