// Stand-in for CuriosRendererRegistry: only the members this mod calls.
package top.theillusivec4.curios.api.client;

public class CuriosRendererRegistry {
}
