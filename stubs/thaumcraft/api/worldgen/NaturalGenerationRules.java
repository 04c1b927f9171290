// Stand-in for NaturalGenerationRules: only the members this mod calls.
package thaumcraft.api.worldgen;

public class NaturalGenerationRules {
}
