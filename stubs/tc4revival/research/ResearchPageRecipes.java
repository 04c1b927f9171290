// Stand-in for ResearchPageRecipes: only the members this mod calls.
package tc4revival.research;

public class ResearchPageRecipes {
	public static class Compound {
	}
	public static class Crafting {
	}
	public static class Crucible {
	}
	public static class Definition {
	}
	public static class Enchanting {
	}
	public static class Entry<T, U> {
	}
	public static class Infusion {
	}
}
