// Stand-in for PartRenderer: only the members this mod calls.
package codechicken.multipart.api.part.render;

public class PartRenderer<T> {
}
