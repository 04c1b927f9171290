// Stand-in for SimpleMultipartType: only the members this mod calls.
package codechicken.multipart.api;

public class SimpleMultipartType {
}
