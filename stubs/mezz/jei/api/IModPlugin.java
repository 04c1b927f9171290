// Stand-in for IModPlugin: only the members this mod calls.
package mezz.jei.api;

public interface IModPlugin {
}
