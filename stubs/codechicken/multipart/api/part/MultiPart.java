// Stand-in for MultiPart: only the members this mod calls.
package codechicken.multipart.api.part;

public class MultiPart {
}
