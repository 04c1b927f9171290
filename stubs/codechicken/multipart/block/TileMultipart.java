// Stand-in for TileMultipart: only the members this mod calls.
package codechicken.multipart.block;

public class TileMultipart {
}
