// Stand-in for ICurioStacksHandler: only the members this mod calls.
package top.theillusivec4.curios.api.type.inventory;

public class ICurioStacksHandler {
}
