// Stand-in for Holder: only the members this mod calls.
package net.minecraft.core;

public class Holder<T> {
}
