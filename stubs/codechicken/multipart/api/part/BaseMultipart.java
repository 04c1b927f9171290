// Stand-in for BaseMultipart: only the members this mod calls.
package codechicken.multipart.api.part;

public class BaseMultipart {
}
