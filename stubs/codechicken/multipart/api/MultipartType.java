// Stand-in for MultipartType: only the members this mod calls.
package codechicken.multipart.api;

public class MultipartType<T> {
}
