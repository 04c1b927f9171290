// Stand-in for SlottedPart: only the members this mod calls.
package codechicken.multipart.api.part;

public interface SlottedPart {
}
