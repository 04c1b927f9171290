// Stand-in for Dist: only the members this mod calls.
package net.minecraftforge.api.distmarker;

public class Dist {
}
