// Stand-in for ResearchPage: only the members this mod calls.
package tc4revival.research;

public class ResearchPage {
	public static class Item {
	}
	public static class Ore {
	}
	public interface Recipe<T> {
	}
	public static class Reference {
	}
	public static class Sequence {
	}
}
