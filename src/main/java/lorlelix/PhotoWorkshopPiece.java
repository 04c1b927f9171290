/*
 * Builds a small two-storey workshop as a world-generation structure piece, placed from an origin
 * corner and turned to one of four facings. Every block goes through `pos` and `put`, which map
 * local coordinates to world positions, turn block states by the same rotation, and skip anything
 * outside the clip box of the current pass. Generation can run once for each clip box, so the
 * `chest`, `frames` and `painting` flags record which one-off contents already exist. They are
 * saved with the piece, so a reloaded piece does not place them again.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.registries.ForgeRegistries;

public class PhotoWorkshopPiece extends StructurePiece {
    /**
     * Local corner (0,0,0) of the building; it moves together with the bounding box when the piece
     * is shifted.
     */
    private BlockPos origin;
    private final Direction facing;
    /**
     * Bit mask of spawned item frames: bit i stands for the frame at local (5,6,i+2).
     */
    private int frames;
    private boolean painting;
    private boolean chest;

    public PhotoWorkshopPiece(BlockPos origin, Direction facing) {
        // Generation depth 0, with a box built from origin and facing before any field is set.
        super(WGWorldgen.PIECE.get(), 0, bounds(origin, facing));
        this.origin = origin; this.facing = facing;
    }

    public PhotoWorkshopPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(WGWorldgen.PIECE.get(), tag);
        // Reads back the keys that `m_183620_` writes, including the three progress flags, so a
        // loaded piece keeps what it already placed.
        origin = NbtUtils.m_129239_(tag.m_128469_("Origin"));
        facing = Direction.m_122407_(tag.m_128451_("Facing"));
        frames = tag.m_128451_("Frames"); painting = tag.m_128471_("Painting"); chest = tag.m_128471_("Chest");
    }

    @Override protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128365_("Origin", NbtUtils.m_129224_(origin)); tag.m_128405_("Facing", facing.m_122416_());
        tag.m_128405_("Frames", frames); tag.m_128379_("Painting", painting); tag.m_128379_("Chest", chest);
    }

    /**
     * Moves `origin` by the same offset as the superclass, so `pos` stays consistent with the
     * moved bounding box.
     */
    @Override public void m_6324_(int x, int y, int z) { super.m_6324_(x, y, z); origin = origin.m_7918_(x, y, z); }
    /**
     * Turns a local horizontal offset for a facing; for example, EAST maps (6,6) to (-6,0,6), and
     * NORTH or any vertical direction leaves it unchanged.
     */
    static BlockPos rotate(int x, int z, Direction face) { return switch (face) { case EAST -> new BlockPos(-z, 0, x); case SOUTH -> new BlockPos(-x, 0, -z); case WEST -> new BlockPos(z, 0, -x); default -> new BlockPos(x, 0, z); }; }
    /**
     * Adds the turned x/z offset to `origin`, then raises the result by y, which is never rotated.
     */
    public BlockPos pos(int x, int y, int z) { return origin.m_121955_(rotate(x, z, facing)).m_6630_(y); }
    static BoundingBox bounds(BlockPos origin, Direction facing) {
        // The local corner (6,6) is the far footprint corner. Taking min and max per axis gives a
        // valid box for every facing, with height from origin y to origin y+9 to cover the roof
        // layer.
        BlockPos end=origin.m_121955_(rotate(6,6,facing));
        return new BoundingBox(Math.min(origin.m_123341_(),end.m_123341_()),origin.m_123342_(),Math.min(origin.m_123343_(),end.m_123343_()),
                Math.max(origin.m_123341_(),end.m_123341_()),origin.m_123342_()+9,Math.max(origin.m_123343_(),end.m_123343_()));
    }
    /**
     * Rotation applied to block states; it matches the turn used by `rotate` for the same facing.
     */
    private Rotation rotation() { return switch(facing){ case EAST->Rotation.CLOCKWISE_90; case SOUTH->Rotation.CLOCKWISE_180; case WEST->Rotation.COUNTERCLOCKWISE_90; default->Rotation.NONE; }; }
    private void put(WorldGenLevel level, BoundingBox clip, int x, int y, int z, BlockState s) {
        // once the chest has been placed, its cell is never overwritten
        if(chest && x==1&&y==1&&z==5) return;
        // States are written in local orientation and turned here. That is why the door and stairs
        // below name NORTH/SOUTH/EAST/WEST in building space.
        BlockPos p=pos(x,y,z); if(clip.m_71051_(p)) level.m_7731_(p,s.m_60717_(rotation()),2);
    }
    private void box(WorldGenLevel level, BoundingBox clip, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState state) {
        for(int x=minX;x<=maxX;x++) for(int y=minY;y<=maxY;y++) for(int z=minZ;z<=maxZ;z++) put(level,clip,x,y,z,state);
    }

    @Override public synchronized void m_213694_(WorldGenLevel level, StructureManager templates,
            ChunkGenerator generator, RandomSource random, BoundingBox clip, ChunkPos chunk, BlockPos pivot) {
        box(level,clip,0,0,0,6,7,6,Blocks.f_50742_.m_49966_());
        box(level,clip,1,1,1,5,7,5,Blocks.f_50016_.m_49966_());
        for(int x:new int[]{0,6})for(int z:new int[]{0,6}) box(level,clip,x,1,z,x,8,z,Blocks.f_49999_.m_49966_());
        for(int i=1;i<=5;i++){
            put(level,clip,i,4,0,Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_,Direction.Axis.X));
            put(level,clip,i,4,6,Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_,Direction.Axis.X));
            put(level,clip,0,4,i,Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_,Direction.Axis.Z));
            put(level,clip,6,4,i,Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_,Direction.Axis.Z));
        }
        BlockState slab=Blocks.f_50398_.m_49966_().m_61124_(SlabBlock.f_56353_,SlabType.TOP);
        // Upper floor of top slabs, with a stairwell cut out at (2..4,4,5) and (3,4,4).
        box(level,clip,1,4,1,5,4,5,slab); box(level,clip,2,4,5,4,4,5,Blocks.f_50016_.m_49966_()); put(level,clip,3,4,4,Blocks.f_50016_.m_49966_());
        box(level,clip,1,0,1,5,0,5,Blocks.f_50042_.m_49966_());
        put(level,clip,3,0,0,Blocks.f_50042_.m_49966_());
        BlockState door=Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52726_,Direction.NORTH);
        put(level,clip,3,1,0,door); put(level,clip,3,2,0,door.m_61124_(DoorBlock.f_52730_,DoubleBlockHalf.UPPER));
        // Window blocks. Their states are rechecked at the end of the method, once all neighbours
        // are in place.
        for(int[]p:new int[][]{{1,2,0},{5,2,0},{0,2,1},{0,2,3},{0,2,5},{6,2,1},{6,2,3},{6,2,5},{2,6,0},{3,6,0},{4,6,0},{0,6,2},{0,6,4},{2,6,6},{4,6,6}}) put(level,clip,p[0],p[1],p[2],Blocks.f_50185_.m_49966_());
        put(level,clip,1,1,3,Blocks.f_50086_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.SOUTH).m_61124_(StairBlock.f_56842_,Half.TOP));
        put(level,clip,2,1,3,slab); put(level,clip,3,1,3,slab); put(level,clip,3,4,3,Blocks.f_50141_.m_49966_());
        // Staircase rising west along z=5: (4,1,5), (3,2,5), (2,3,5) and (1,4,5). The last step
        // replaces a slab on the upper floor.
        for(int i=0;i<4;i++) put(level,clip,4-i,1+i,5,Blocks.f_50086_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.WEST));
        for(int i=1;i<=5;i++){ put(level,clip,0,8,i,Blocks.f_50270_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.EAST)); put(level,clip,6,8,i,Blocks.f_50270_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.WEST)); put(level,clip,i,8,0,Blocks.f_50270_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.SOUTH)); put(level,clip,i,8,6,Blocks.f_50270_.m_49966_().m_61124_(StairBlock.f_56841_,Direction.NORTH)); }
        box(level,clip,1,9,1,5,9,5,Blocks.f_50400_.m_49966_());
        BlockPos chestPos=pos(1,1,5);
        // The chest is placed only in the pass whose clip box holds its cell. The flag is set only
        // once the block entity is found and given its loot table and random seed, so a failed
        // lookup lets a later pass try again.
        if(clip.m_71051_(chestPos)&&!chest){ put(level,clip,1,1,5,Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_,Direction.EAST)); if(level.m_7702_(chestPos) instanceof ChestBlockEntity be){ be.m_59626_(new ResourceLocation("jaltabex","chests/photo_workshop"), random.m_188505_()); chest=true; } }
        // each of the three frames is tracked by one bit so it is spawned only once
        for(int i=0;i<3;i++){ BlockPos p=pos(5,6,i+2); if((frames&(1<<i))==0&&clip.m_71051_(p)){ ItemFrame frame=new ItemFrame(level.m_6018_(),p,rotation().m_55954_(Direction.WEST)); frame.m_31789_(randomPhoto(level.m_6018_(),random),false); if(level.m_7967_(frame)) frames|=1<<i; } }
        BlockPos paintingPos=pos(1,6,3);
        // Picks one of seven variant ids with equal chance. Facing and tile coordinates go in
        // through a tag, and `painting` takes the add result, so a failed spawn is retried later.
        if(!painting&&clip.m_71051_(paintingPos)){ Painting paintingEntity=new Painting(EntityType.f_20506_,level.m_6018_()); String[] ids={"kebab","aztec","alban","aztec2","bomb","plant","wasteland"}; CompoundTag data=new CompoundTag(); data.m_128359_("variant","minecraft:"+ids[random.m_188503_(ids.length)]); data.m_128344_("facing",(byte)rotation().m_55954_(Direction.EAST).m_122416_()); data.m_128405_("TileX",paintingPos.m_123341_()); data.m_128405_("TileY",paintingPos.m_123342_()); data.m_128405_("TileZ",paintingPos.m_123343_()); paintingEntity.m_6034_(paintingPos.m_123341_(),paintingPos.m_123342_(),paintingPos.m_123343_()); paintingEntity.m_7378_(data); painting=level.m_7967_(paintingEntity); }
        for(int x=0;x<=6;x++)for(int z=0;z<=6;z++){
            // Runs after every block is placed, so each window at heights 2 and 6 is re-set to the
            // state derived from its final neighbours.
            for(int y:new int[]{2,6}){ BlockPos p=pos(x,y,z); if(clip.m_71051_(p)&&level.m_8055_(p).m_60713_(Blocks.f_50185_)) level.m_7731_(p,Block.m_49931_(level.m_8055_(p),level,p),2); }
            // y=10 is the first layer above the roof; only the horizontal part of the clip box is
            // checked because these columns run beyond its vertical range.
            BlockPos p=pos(x,10,z);
            // clear terrain above the roof and fill gaps below the floor down to solid ground
            if(p.m_123341_()>=clip.m_162395_()&&p.m_123341_()<=clip.m_162399_()&&p.m_123343_()>=clip.m_162398_()&&p.m_123343_()<=clip.m_162401_()){ while(p.m_123342_()<level.m_151558_()&&!level.m_46859_(p)){ level.m_7731_(p,Blocks.f_50016_.m_49966_(),2); p=p.m_7494_(); } p=pos(x,-1,z); while(p.m_123342_()>level.m_141937_()&&(level.m_46859_(p)||!level.m_6425_(p).m_76178_())){ level.m_7731_(p,Blocks.f_50652_.m_49966_(),2); p=p.m_7495_(); } }
        }
    }

    /**
     * Maps a roll in 0..32 to an entity id with weights in 33rds: 4 each for the first four, 3 for
     * 16..18, 2 for 19..20, 1 for 21, 3 for 22..24, and 2 each for the last four ranges.
     * Out-of-range rolls throw.
     */
    public static String subject(int roll) {
        if(roll<0||roll>=33) throw new IllegalArgumentException("Photo roll must be 0..32");
        return roll<4?"minecraft:zombie":roll<8?"minecraft:skeleton":roll<12?"minecraft:creeper":roll<16?"minecraft:spider":
                roll<19?"minecraft:cave_spider":roll<21?"minecraft:enderman":roll==21?"minecraft:wither_skeleton":roll<25?"minecraft:zombified_piglin":
                roll<27?"minecraft:slime":roll<29?"minecraft:blaze":roll<31?"thaumcraft:brainy_zombie":"thaumcraft:fire_bat";
    }

    public static ItemStack randomPhoto(ServerLevel level, RandomSource random) {
        // Draws from 33 values, matching the range `subject` accepts.
        ResourceLocation id=new ResourceLocation(subject(random.m_188503_(33)));
        EntityType<?> type=ForgeRegistries.ENTITY_TYPES.containsKey(id)?ForgeRegistries.ENTITY_TYPES.getValue(id):null;
        Entity entity=type==null?null:type.m_20615_(level);
        // Falls back to a plain photo item when the id is not registered or the type creates no
        // entity.
        if(entity==null) return new ItemStack(Content.PHOTO.get());
        return PhotoData.create(true,PhotoData.worldgenEntity(entity));
    }
}
