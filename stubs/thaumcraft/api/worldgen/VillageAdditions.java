// Stand-in for VillageAdditions: only the members this mod calls.
package thaumcraft.api.worldgen;

public class VillageAdditions {
}
