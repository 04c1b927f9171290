/*
 * Writes block models, blockstates, item models and loot tables through WGData and adds each
 * save's future to the list passed in. Plain blocks use cube_all. The magic tile lock and
 * sarcophagus models are built from cuboids made by box, and each blockstate variant points at the
 * model saved under the matching name.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class CreativeDeviceData{
	/**
	 * One model element from (x1,y1,z1) to (x2,y2,z2) in block units. Up and down faces use #top,
	 * the other four use #side.
	 */
	static Object box(double x1,double y1,double z1,double x2,double y2,double z2){
		Map<String,Object> faces=WGData.map();
		for(String f:List.of("north","south","east","west","up","down"))
			faces.put(f,WGData.map("texture",f.equals("up")||f.equals("down")?"#top":"#side"));
		return WGData.map("from",List.of(x1,y1,z1),"to",List.of(x2,y2,z2),"faces",faces);
	}
	public static void add(WGData g,CachedOutput o,List<CompletableFuture<?>> c){
		for(String id:List.of("magic_tile_lock","obsidian_plate","obsidian_decoration")){
			// The obsidian_decoration item shows the texture of decoration variant 0.
			String tex=id.equals("magic_tile_lock")?"magictilelock":id.equals("obsidian_plate")?"obsidianplate":"obsidiandecoration0";
			c.add(g.save(o,"assets/jaltabex/models/item/"+id+".json",WGData.map("parent","minecraft:block/cube_all","textures",WGData.map("all","jaltabex:blocks/"+tex))));
			// One roll that drops the block's own item.
			c.add(g.save(o,"data/jaltabex/loot_tables/blocks/"+id+".json",WGData.map("type","minecraft:block","pools",List.of(WGData.map("rolls",1,"entries",List.of(WGData.map("type","minecraft:item","name","jaltabex:"+id))))))) ;
		}
		c.add(g.save(o,"assets/jaltabex/models/block/obsidian_plate.json",WGData.map("parent","minecraft:block/cube_all","textures",WGData.map("all","jaltabex:blocks/obsidianplate"))));
		// The empty variant key applies this model to every state.
		c.add(g.save(o,"assets/jaltabex/blockstates/obsidian_plate.json",WGData.map("variants",WGData.map("",WGData.map("model","jaltabex:block/obsidian_plate")))));
		Map<String,Object> decor=WGData.map();
		for(int i=0;i<3;i++){ c.add(g.save(o,"assets/jaltabex/models/block/obsidian_decoration_"+i+".json",WGData.map("parent","minecraft:block/cube_all","textures",WGData.map("all","jaltabex:blocks/obsidiandecoration"+i)))); decor.put("variant="+i,WGData.map("model","jaltabex:block/obsidian_decoration_"+i)); }
		c.add(g.save(o,"assets/jaltabex/blockstates/obsidian_decoration.json",WGData.map("variants",decor)));

		List<Object> boxes=new ArrayList<>();
		// Four full-height 4 by 4 corner posts at x and z of 0 and 12.
		for(int x:List.of(0,12)) for(int z:List.of(0,12)) boxes.add(box(x,0,z,x+4,16,z+4));
		// At heights 0 and 12, four bars join the posts along each edge, giving twelve frame boxes
		// with the posts.
		for(int y:List.of(0,12)){
			boxes.add(box(4,y,0,12,y+4,4)); boxes.add(box(0,y,4,4,y+4,12)); boxes.add(box(4,y,12,12,y+4,16)); boxes.add(box(12,y,4,16,y+4,12));
		}
		boxes.add(box(1,1,1,15,15,15));
		c.add(g.save(o,"assets/jaltabex/models/block/magic_tile_lock.json",WGData.map("parent","minecraft:block/block","textures",WGData.map("side","jaltabex:blocks/magictilelock","top","jaltabex:blocks/magictilelock","particle","jaltabex:blocks/magictilelock"),"elements",boxes)));
		c.add(g.save(o,"assets/jaltabex/blockstates/magic_tile_lock.json",WGData.map("variants",WGData.map("",WGData.map("model","jaltabex:block/magic_tile_lock")))));

		Map<String,Object> sar=WGData.map();
		// 4 facings, 3 parts and 2 open states give 24 models and variants.
		for(String facing:List.of("north","south","west","east")) for(int part=0;part<3;part++) for(boolean open:List.of(false,true)){
			List<Object> b=new ArrayList<>();
			boolean x=facing.equals("north")||facing.equals("south");
			// Parts 0 and 2 are the ends: their floor stops 1 short of the outer edge, where an
			// end wall closes it. Part 1 spans 0 to 16.
			int edge1=part==0?1:0,edge2=part==2?15:16;
			if(x){
				b.add(box(edge1,0,1,edge2,2,15));
				if(part==0)b.add(box(0,0,1,1,12,15));
				if(part==2)b.add(box(15,0,1,16,12,15));
				b.add(box(0,0,0,16,12,1)); b.add(box(0,0,15,16,12,16));
				// Closed, the lid is a 4-high slab on top. Open, it stands 14 high outside the
				// block, at z 16 to 20 for north and z -4 to 0 for south.
				b.add(!open?box(edge1,12,1,edge2,16,15):facing.equals("north")?box(edge1,0,16,edge2,14,20):box(edge1,0,-4,edge2,14,0));
			}else{
				b.add(box(1,0,edge1,15,2,edge2));
				if(part==0)b.add(box(1,0,0,15,12,1));
				if(part==2)b.add(box(1,0,15,15,12,16));
				b.add(box(0,0,0,1,12,16)); b.add(box(15,0,0,16,12,16));
				// Same layout on the z axis; open lids sit at x 16 to 20 for west and x -4 to 0
				// for east.
				b.add(!open?box(1,12,edge1,15,16,edge2):facing.equals("west")?box(16,0,edge1,20,14,edge2):box(-4,0,edge1,0,14,edge2));
			}
			String name="sarcophagus_"+facing+"_"+part+"_"+open;
			c.add(g.save(o,"assets/jaltabex/models/block/"+name+".json",WGData.map("parent","minecraft:block/block","textures",WGData.map("side","jaltabex:blocks/sarcophagus","top","jaltabex:blocks/obsidianplate","particle","jaltabex:blocks/sarcophagus"),"elements",b)));
			// For example, facing=north,part=0,open=false maps to sarcophagus_north_0_false.
			sar.put("facing="+facing+",part="+part+",open="+open,WGData.map("model","jaltabex:block/"+name));
		}
		c.add(g.save(o,"assets/jaltabex/blockstates/sarcophagus.json",WGData.map("variants",sar)));
		// The item is a plain cube with sarcophagus sides and obsidian plate top and bottom.
		c.add(g.save(o,"assets/jaltabex/models/item/sarcophagus.json",WGData.map("parent","minecraft:block/cube_bottom_top","textures",WGData.map("side","jaltabex:blocks/sarcophagus","top","jaltabex:blocks/obsidianplate","bottom","jaltabex:blocks/obsidianplate"))));
	}
}
