// Stand-in for MultipartPlaceContext: only the members this mod calls.
package codechicken.multipart.util;

public class MultipartPlaceContext {
}
