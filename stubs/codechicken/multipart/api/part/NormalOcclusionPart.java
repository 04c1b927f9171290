// Stand-in for NormalOcclusionPart: only the members this mod calls.
package codechicken.multipart.api.part;

public interface NormalOcclusionPart {
}
