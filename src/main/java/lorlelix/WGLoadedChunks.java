/*
 * Keeps, for each level, a set of its loaded chunks: filled on chunk load, trimmed on chunk unload
 * and dropped whole when the level unloads. Chunks are added only when their level's f_46443_ is
 * false. nearest walks the block entities of those chunks and returns the closest
 * AuraNodeBlockEntity to a position, or null.
 */
package lorlelix;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import tc4revival.content.AuraNodeBlockEntity;

/** Tracks the loaded server-side chunks of each level so the nearest aura node can be found without scanning the world. */
public class WGLoadedChunks {
    /**
     * Weak keys let an otherwise unreferenced level drop out. Map access is synchronized and each
     * set is concurrent, so chunks can be added or removed while nearest iterates.
     */
    private static final Map<Level, Set<LevelChunk>> CHUNKS = Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void load(ChunkEvent.Load e) {
        if (e.getChunk() instanceof LevelChunk c && !c.m_62953_().f_46443_)
            CHUNKS.computeIfAbsent(c.m_62953_(), k -> ConcurrentHashMap.newKeySet()).add(c);
    }

    @SubscribeEvent
    public static void unload(ChunkEvent.Unload e) {
        // Removal ignores f_46443_; a chunk that was never added is simply not found.
        if (e.getChunk() instanceof LevelChunk c) {
            Set<LevelChunk> set = CHUNKS.get(c.m_62953_());
            if (set != null) set.remove(c);
        }
    }

    @SubscribeEvent
    public static void unload(LevelEvent.Unload e) {
        if (e.getLevel() instanceof Level level) CHUNKS.remove(level);
    }

    public static AuraNodeBlockEntity nearest(Level level, BlockPos query) {
        Set<LevelChunk> chunks = CHUNKS.get(level);
        if (chunks == null) return null;
        AuraNodeBlockEntity result = null;
        double distance = Double.MAX_VALUE;
        // Nodes with m_58901_ true are skipped; only a strictly smaller m_123331_ value replaces
        // the result, so on a tie the first node found is kept.
        for (LevelChunk c : chunks)
            for (BlockEntity be : c.m_62954_().values())
                if (be instanceof AuraNodeBlockEntity node && !node.m_58901_()) {
                    double d = query.m_123331_(node.m_58899_());
                    if (d < distance) {
                        distance = d;
                        result = node;
                    }
                }
        return result;
    }
}
