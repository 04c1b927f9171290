// Stand-in for ICurioRenderer: only the members this mod calls.
package top.theillusivec4.curios.api.client;

public interface ICurioRenderer {
}
