// Stand-in for LazyOptional: only the members this mod calls.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
