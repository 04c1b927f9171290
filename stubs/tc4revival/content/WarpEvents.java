// Stand-in for WarpEvents: only the members this mod calls.
package tc4revival.content;

public interface WarpEvents {
	public interface MaskProtection {
	}
}
