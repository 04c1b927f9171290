// Stand-in for IClientItemExtensions: only the members this mod calls.
package net.minecraftforge.client.extensions.common;

public class IClientItemExtensions {
}
