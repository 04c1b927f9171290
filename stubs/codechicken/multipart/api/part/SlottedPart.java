// Stand-in for CB Multipart's SlottedPart: only the members this mod calls.
package codechicken.multipart.api.part;

public interface SlottedPart extends MultiPart {
	int getSlotMask();
}
