/*
 * Stateless integer rules for node charge, a five-way angular slot and effect reduction by order
 * pieces.
 */
package lorlelix;

public class PrimordialRules{

  public static int nodeCharge(int aspectAmount, int statusOrdinal){
    // Status 0 scales by 1.2, 1 by 0.8, 2 by 0.5 and any other by 1; amount 20 at status 0 gives
    // 24, then square root 4.
    double modifier = statusOrdinal==0?1.2:statusOrdinal==1?0.8:statusOrdinal==2?0.5:1;
    int grown = (int)(aspectAmount*modifier);
    return (int)Math.sqrt(Math.max(0, grown));
  }

  public static int radialSlot(double x, double y){
    // clockwise angle in degrees from the negative y axis
    double degrees = Math.toDegrees(Math.atan2(x, -y));
    if(degrees<0) degrees += 360.0D;
    if(degrees>288.0D) return 0;
    if(degrees<72.0D) return 1;
    // Angle 200 gives 2+88/72=3; exactly 72 gives 5, capped to 4.
    return Math.min(4, 2+(int)((288.0D-degrees)/72.0D));
  }

  public static int reducedDuration(int duration, int orderPieces){
    // Negative durations pass through unchanged; 600 with 2 pieces becomes 200.
    return duration<0?duration:duration/(Math.max(0, orderPieces)+1);
  }

  public static int reducedAmplifier(int amplifier, int orderPieces){
    return Math.max(0, amplifier-Math.max(0, orderPieces));
  }

}
