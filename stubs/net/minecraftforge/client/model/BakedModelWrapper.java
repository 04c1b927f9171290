// Stand-in for BakedModelWrapper: only the members this mod calls.
package net.minecraftforge.client.model;

public class BakedModelWrapper<T> {
}
