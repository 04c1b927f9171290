// Stand-in for the Thaumcraft revival's LegacySwordRules: Thaumcraft 4 sword blocking takes (damage + 1) / 2.
package tc4revival.content;

public final class LegacySwordRules {
	public static float blockedDamage(float amount, boolean bypassesArmor) { return bypassesArmor ? amount : (amount + 1) * 0.5f; }
}
