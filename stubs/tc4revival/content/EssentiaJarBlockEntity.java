// Stand-in for EssentiaJarBlockEntity: only the members this mod calls.
package tc4revival.content;

public class EssentiaJarBlockEntity {
}
