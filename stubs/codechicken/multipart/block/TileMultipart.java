// Stand-in for CB Multipart's TileMultipart: only the members this mod calls, with its generated passthrough tile classes.
package codechicken.multipart.block;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import codechicken.multipart.CBMultipart;
import codechicken.multipart.api.part.MultiPart;
import codechicken.multipart.api.part.TickablePart;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileMultipart extends BlockEntity {
	private static final Map<List<Class<?>>, Constructor<?>> GENERATED = new HashMap<>();
	private final List<MultiPart> parts = new ArrayList<>();

	public TileMultipart(BlockPos pos, BlockState state) { super(CBMultipart.MULTIPART_TILE.get(), pos, state); }

	public List<MultiPart> getPartList() { return parts; }
	/**
	 * This stub has an empty body, so the block's shape is never refreshed. CB Multipart
	 * recomputes the tile's cached shape here.
	 */
	public void markShapeChange() {}
	void tick() { for (MultiPart p : List.copyOf(parts)) if (p instanceof TickablePart t) t.tick(); }
	// The part a generated passthrough method delegates to.
	protected Object passthrough(Class<?> type) { return parts.stream().filter(type::isInstance).findFirst().orElseThrow(); }

	public boolean canAddPart(MultiPart part) { return parts.stream().allMatch(p -> p.occlusionTest(part) && part.occlusionTest(p)); }

	// Adds the part at pos, placing a multipart block in empty space; null when something else is there or the part does not fit.
	public static TileMultipart addPart(Level level, BlockPos pos, MultiPart part) {
		TileMultipart old = level.m_7702_(pos) instanceof TileMultipart t ? t : null;
		if (old == null ? !level.m_8055_(pos).m_60795_() || !level.m_7731_(pos, CBMultipart.MULTIPART_BLOCK.get().m_49966_(), 3) : !old.canAddPart(part)) return null;
		if (old == null) old = (TileMultipart) level.m_7702_(pos);
		List<MultiPart> all = new ArrayList<>(old.parts);
		all.add(part);
		Constructor<?> type = tileClass(all);
		TileMultipart tile = old.getClass() == type.getDeclaringClass() ? old : create(type, pos, old.m_58900_());
		tile.parts.add(part);
		if (tile != old) { tile.parts.addAll(0, old.parts); level.m_151523_(tile); }
		for (MultiPart p : tile.parts) p.bind(tile);
		for (MultiPart p : tile.parts) if (p != part) p.onPartChanged(part);
		tile.m_6596_();
		return tile;
	}

	private static TileMultipart create(Constructor<?> type, BlockPos pos, BlockState state) {
		try { return (TileMultipart) type.newInstance(pos, state); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}

	// As CB Multipart does, the tile class of a block implements each registered passthrough interface its parts implement,
	// delegating to the part: this gives the constructor of that class, generated once per set of interfaces.
	private static synchronized Constructor<?> tileClass(List<MultiPart> parts) {
		List<Class<?>> interfaces = CBMultipart.TRAITS.passthroughInterfaces.stream().filter(i -> parts.stream().anyMatch(i::isInstance)).toList();
		return GENERATED.computeIfAbsent(interfaces, list -> {
			try { return (list.isEmpty() ? TileMultipart.class : MethodHandles.lookup().defineClass(generate(list))).getConstructor(BlockPos.class, BlockState.class); }
			catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
		});
	}

	private static byte[] generate(List<Class<?>> interfaces) {
		String self = Type.getInternalName(TileMultipart.class), init = "(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V";
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, self + "$" + GENERATED.size(), null, self, interfaces.stream().map(Type::getInternalName).toArray(String[]::new));
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", init, null, null);
		mv.visitVarInsn(Opcodes.ALOAD, 0); mv.visitVarInsn(Opcodes.ALOAD, 1); mv.visitVarInsn(Opcodes.ALOAD, 2);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, self, "<init>", init, false);
		mv.visitInsn(Opcodes.RETURN); mv.visitMaxs(0, 0); mv.visitEnd();
		Set<String> done = new HashSet<>();
		for (Class<?> type : interfaces) for (Method m : type.getMethods()) {
			String desc = Type.getMethodDescriptor(m), owner = Type.getInternalName(type);
			if (Modifier.isStatic(m.getModifiers()) || !done.add(m.getName() + desc)) continue;
			mv = cw.visitMethod(Opcodes.ACC_PUBLIC, m.getName(), desc, null, null);
			mv.visitVarInsn(Opcodes.ALOAD, 0); mv.visitLdcInsn(Type.getType(type));
			mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, self, "passthrough", "(Ljava/lang/Class;)Ljava/lang/Object;", false);
			mv.visitTypeInsn(Opcodes.CHECKCAST, owner);
			int slot = 1;
			for (Type arg : Type.getArgumentTypes(m)) { mv.visitVarInsn(arg.getOpcode(Opcodes.ILOAD), slot); slot += arg.getSize(); }
			mv.visitMethodInsn(Opcodes.INVOKEINTERFACE, owner, m.getName(), desc, true);
			mv.visitInsn(Type.getReturnType(m).getOpcode(Opcodes.IRETURN));
			mv.visitMaxs(0, 0); mv.visitEnd();
		}
		cw.visitEnd();
		return cw.toByteArray();
	}
}
