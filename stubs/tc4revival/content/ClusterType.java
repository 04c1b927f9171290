// Stand-in for the Thaumcraft revival's ClusterType: Thaumcraft 4's native ore clusters.
package tc4revival.content;

public enum ClusterType {
	IRON, GOLD, COPPER, TIN, SILVER, LEAD, CINNABAR
}
