// Stand-in for IJeiRuntime: only the members this mod calls.
package mezz.jei.api.runtime;

public class IJeiRuntime {
}
