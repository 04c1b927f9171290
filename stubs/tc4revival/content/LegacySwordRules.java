// Stand-in for the Thaumcraft revival's LegacySwordRules: Thaumcraft 4 sword blocking halves damage.
package tc4revival.content;

public final class LegacySwordRules {
	public static float blockedDamage(float amount, boolean bypassesArmor) { return bypassesArmor ? amount : amount * 0.5f; }
}
