// Stand-in for RegistryObject: only the members this mod calls.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
