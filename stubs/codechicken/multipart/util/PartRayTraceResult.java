// Stand-in for PartRayTraceResult: only the members this mod calls.
package codechicken.multipart.util;

public class PartRayTraceResult {
}
