// Stand-in for Registries: only the members this mod calls.
package net.minecraft.core.registries;

public class Registries {
}
