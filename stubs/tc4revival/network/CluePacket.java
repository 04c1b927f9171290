// Stand-in for the Thaumcraft revival's CluePacket: tells a player which research a scan hinted at.
package tc4revival.network;

public record CluePacket(String key) {}
