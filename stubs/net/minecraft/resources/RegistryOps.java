// Stand-in for RegistryOps: only the members this mod calls.
package net.minecraft.resources;

public class RegistryOps {
}
