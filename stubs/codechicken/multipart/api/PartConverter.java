// Stand-in for PartConverter: only the members this mod calls.
package codechicken.multipart.api;

public class PartConverter {
}
