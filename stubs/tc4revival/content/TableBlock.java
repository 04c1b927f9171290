// Stand-in for TableBlock: only the members this mod calls.
package tc4revival.content;

public class TableBlock {
	public static class Part {
	}
}
