// Stand-in for the Thaumcraft revival's RunicGear: gear that can carry runic shielding.
package tc4revival.content;

public interface RunicGear {
}
