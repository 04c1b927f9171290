// Stand-in for ForgeRegistries: only the members this mod calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
