/*
 * Writes optional cross-mod JSON data through WGData and adds each save's future to the caller's
 * list. It produces one melting recipe per metal, a drying recipe and one aspect file mapping
 * forge tags to aspect amounts, with row turning each aspect map into that file's list shape.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;

public class CompatData{
	public static void add(WGData output, CachedOutput cache, List<CompletableFuture<?>> futures){
		// Copied into a new list so the six extra metals can be appended without changing
		// Metallurgy.METALS.
		List<String> tinkersMetals=new ArrayList<>(Metallurgy.METALS);
		tinkersMetals.addAll(List.of("iron","gold","copper","tin","silver","lead"));
		for(String metal:tinkersMetals){
			// Time is temperature/5, so the default 550 gives 110 and iron's 600 gives 120.
			int temperature=switch(metal){
				case "iron","fz_dark_iron","eximite","meutoite"->600;
				case "gold","tin","lead","nickel"->400;
				case "copper","aluminum"->350;
				case "cobalt","ardite"->650;
				case "manganese"->700;
				default->550;
			};
			// Both conditions must hold: tconstruct loaded, plus a cluster_melting condition
			// naming this metal.
			futures.add(output.save(cache,"data/jaltabex/recipes/compat/melting/"+metal+".json",WGData.map(
					"type","jaltabex:cluster_melting",
					"conditions",List.of(WGData.map("type","forge:mod_loaded","modid","tconstruct"),WGData.map("type","jaltabex:cluster_melting","metal",metal)),
					"ingredient",WGData.map("tag","forge:clusters/"+metal),
					"result",WGData.map("tag","forge:molten_"+metal,"amount",270),
					"temperature",temperature,
					"time",Math.max(1,temperature/5))));
		}
		futures.add(output.save(cache,"data/jaltabex/recipes/compat/brainjerky.json",WGData.map(
				"type","rackitup:drying",
				"conditions",List.of(WGData.map("type","forge:mod_loaded","modid","rackitup")),
				"ingredient",WGData.item("thaumcraft:zombie_brain"),
				"result",WGData.item("jaltabex:brainjerky"),
				"time",600)));

		List<Object> aspects=new ArrayList<>();
		List<String> modernMetals=List.of("aluminum","aluminium","aluminum_brass","aluminium_brass","cobalt","ardite","manyullyn","pig_iron");
		for(String metal:modernMetals){
			// Aspects shared by every form of this metal. LinkedHashMap keeps insertion order, and
			// a later put on an existing key keeps that key's place.
			Map<String,Integer> prefix=new LinkedHashMap<>();
			switch(metal){
				case "aluminum","aluminium" -> prefix.put("permutatio",1);
				case "aluminum_brass","aluminium_brass" -> prefix.put("permutatio",2);
				case "cobalt" -> { prefix.put("ignis",1); prefix.put("motus",1); }
				case "ardite" -> { prefix.put("ignis",1); prefix.put("terra",1); }
				case "manyullyn" -> { prefix.put("ignis",2); prefix.put("praecantatio",2); }
				case "pig_iron" -> prefix.put("corpus",1);
			}
			// For cobalt this gives ignis 1, motus 1, metallum 3.
			Map<String,Integer> ingot=new LinkedHashMap<>(prefix); ingot.put("metallum",3);
			row(aspects,"forge:ingots/"+metal,ingot);
			// Nuggets ignore the prefix.
			row(aspects,"forge:nuggets/"+metal,Map.of("metallum",1));
			// Pig iron gets only ingot and nugget rows.
			if(metal.equals("pig_iron")) continue;
			Map<String,Integer> dust=new LinkedHashMap<>(prefix);
			// Overwrites manyullyn's prefix of 2 with 1 for both aspects.
			if(metal.equals("manyullyn")){ dust.put("ignis",1); dust.put("praecantatio",1); }
			dust.put("metallum",2); dust.put("perditio",1);
			row(aspects,"forge:dusts/"+metal,dust);
			// Manyullyn gets no ore row.
			if(metal.equals("manyullyn")) continue;
			Map<String,Integer> ore=new LinkedHashMap<>(prefix);
			// merge adds to an existing terra, so ardite's ore ends with terra 2 and the others
			// get terra 1.
			ore.put("metallum",2); ore.merge("terra",1,Integer::sum);
			row(aspects,"forge:ores/"+metal,ore);
		}
		row(aspects,"forge:bones/wither",Map.of("mortuus",4,"exanimis",2,"fames",2));
		futures.add(output.save(cache,"data/jaltabex/item_aspects/zz_original_compat.json",WGData.map(
				"format",1,"entries",List.of(),"jaltabex:tag_aspects",aspects)));
	}
	/**
	 * Each map entry becomes an {aspect, amount} object, in the map's iteration order.
	 */
	private static void row(List<Object> rows,String tag,Map<String,Integer> aspects){
		rows.add(WGData.map("tag",tag,"aspects",aspects.entrySet().stream().map(e->WGData.map("aspect",e.getKey(),"amount",e.getValue()))
				.toList()));
	}
}
