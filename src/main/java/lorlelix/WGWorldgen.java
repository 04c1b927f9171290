package lorlelix;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WGWorldgen
{
	public static final DeferredRegister<StructurePieceType> PIECES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "jaltabex");
	
	public static final RegistryObject<StructurePieceType> PIECE = PIECES.register("photo_workshop", () -> PhotoWorkshopPiece::new);
	
	/**
	 * Half the time this adds nothing. Otherwise it tries shuffled sites beside street pieces and
	 * adds at most one workshop, at the first site that collides with nothing.
	 */
	public static void village(Structure.GenerationContext ctx, StructurePiecesBuilder builder)
	{
		if(!ctx.random().nextBoolean())
			return;
		
		record Site(BlockPos pos, Direction facing) {}
		ArrayList<Site> sites = new ArrayList<>();

		// Collect candidate sites along both sides of every street piece
		for(StructurePiece piece : builder.build().pieces())
		{
			if(piece instanceof PoolElementStructurePiece pool)
			{
				// Pool elements are matched by encoding them to JSON and searching the text for
				// "/streets/"; elements that fail to encode are skipped.
				Optional<JsonElement> json = StructurePoolElement.CODEC.encodeStart(RegistryOps.create(JsonOps.INSTANCE, ctx.registryAccess()), pool.getElement()).result();
				if(json.isEmpty() || !json.get().toString().contains("/streets/"))
						continue;

				BoundingBox b = piece.getBoundingBox();
				// Sites sit one block outside the street box, facing the street, every 4 blocks
				// from 2 in off each corner; for example, minX 0 and maxX 10 give x = 2 and 6.
				for(int x = b.minX()+2; x <= b.maxX()-2; x += 4)
				{
					sites.add(new Site(new BlockPos(x, 0, b.minZ()-1), Direction.SOUTH));
					sites.add(new Site(new BlockPos(x, 0, b.maxZ()+1), Direction.NORTH));
				}
				for(int z = b.minZ()+2; z <= b.maxZ()-2; z += 4)
				{
					sites.add(new Site(new BlockPos(b.minX()-1, 0, z), Direction.EAST));
					sites.add(new Site(new BlockPos(b.maxX()+1, 0, z), Direction.WEST));
				}
			}
		}

		// Shuffle the candidates
		for(int i = sites.size()-1; i > 0; --i)
			Collections.swap(sites, i, ctx.random().nextInt(i+1));

		for(Site site : sites)
		{
			// The origin is shifted back by the rotated (3, 0) offset, so the site itself is not
			// the piece origin.
			BlockPos o = PhotoWorkshopPiece.rotate(3, 0, site.facing());
			PhotoWorkshopPiece piece = new PhotoWorkshopPiece(site.pos().offset(-o.getX(), 0, -o.getZ()), site.facing());
			BoundingBox b = piece.getBoundingBox();
			long height = 0;
			for(int x = b.minX(); x <= b.maxX(); ++x)
				for(int z = b.minZ(); z <= b.maxZ(); ++z)
					height += Math.max(ctx.chunkGenerator().getSeaLevel(),
							ctx.chunkGenerator().getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, ctx.heightAccessor(), ctx.randomState()));

			// Average surface height over the footprint
			height /= 7*7;
			// Sites whose average height is within 10 blocks of the build limit are skipped.
			if(height+10 >= ctx.heightAccessor().getMaxBuildHeight())
				continue;

			// The average of int heights fits in an int, so this cast cannot overflow.
			piece.m_6324_(0, (int)height, 0);
			if(builder.findCollisionPiece(piece.getBoundingBox()) == null)
			{
				builder.addPiece(piece);
				return;
			}
		}
	}
}
