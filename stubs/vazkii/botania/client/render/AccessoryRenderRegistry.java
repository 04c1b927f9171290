// Stand-in for AccessoryRenderRegistry: only the members this mod calls.
package vazkii.botania.client.render;

public class AccessoryRenderRegistry {
}
