// Stand-in for the Thaumcraft revival's EldritchMob: marks the eldritch guardians and crabs.
package tc4revival.content;

public interface EldritchMob {
}
