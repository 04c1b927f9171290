// Stand-in for RegistryAccess: only the members this mod calls.
package net.minecraft.core;

public class RegistryAccess {
}
