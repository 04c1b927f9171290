// Stand-in for MultipartClientRegistry: only the members this mod calls.
package codechicken.multipart.api;

public class MultipartClientRegistry {
}
