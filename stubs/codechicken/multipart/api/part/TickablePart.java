// Stand-in for TickablePart: only the members this mod calls.
package codechicken.multipart.api.part;

public interface TickablePart {
}
