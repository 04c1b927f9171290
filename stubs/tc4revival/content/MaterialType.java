// Stand-in for MaterialType: only the members this mod calls.
package tc4revival.content;

public class MaterialType {
}
