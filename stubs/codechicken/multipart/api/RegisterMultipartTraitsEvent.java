// Stand-in for RegisterMultipartTraitsEvent: only the members this mod calls.
package codechicken.multipart.api;

public class RegisterMultipartTraitsEvent {
}
