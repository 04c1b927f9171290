// Stand-in for CB Multipart's BaseMultipart: only the members this mod calls.
package codechicken.multipart.api.part;

import codechicken.multipart.block.TileMultipart;

public abstract class BaseMultipart implements MultiPart {
	private TileMultipart tile;

	public TileMultipart tile() { return tile; }
	public boolean hasTile() { return tile != null; }
	public void bind(TileMultipart tile) { this.tile = tile; }
}
