// Stand-in for DeferredRegister: only the members this mod calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
