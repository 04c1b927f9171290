// Stand-in for the Thaumcraft revival's WandParts: wand rods (vis capacity) and caps (vis cost percent).
package tc4revival.content;

public final class WandParts {
	public enum Rod {
		WOOD(25);
		public final int capacity;
		Rod(int capacity) { this.capacity = capacity; }
	}

	public enum Cap {
		IRON(110);
		public final int costPercent;
		Cap(int costPercent) { this.costPercent = costPercent; }
	}
}
