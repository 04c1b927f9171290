// Stand-in for the Thaumcraft revival's LegacySwordPose: client item extensions for blocking swords.
package tc4revival.client;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class LegacySwordPose implements IClientItemExtensions {
}
