// Stand-in for ForgeMod: only the members this mod calls.
package net.minecraftforge.common;

public class ForgeMod {
}
