// Stand-in for the Thaumcraft revival's AuraNodeType: Thaumcraft 4's node types.
package tc4revival.content;

public enum AuraNodeType {
	NORMAL, UNSTABLE, DARK, TAINTED, HUNGRY, PURE;

	public static AuraNodeType fromId(int id) { return id >= 0 && id < values().length ? values()[id] : NORMAL; }
}
