// Stand-in for CB Multipart's TickablePart: only the members this mod calls.
package codechicken.multipart.api.part;

public interface TickablePart extends MultiPart {
	void tick();
}
