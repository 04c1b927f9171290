// Stand-in for the Thaumcraft revival's TableBlock: only the members this mod calls.
package tc4revival.content;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class TableBlock extends Block {
	public enum Part implements StringRepresentable {
		SINGLE;
		public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }
	}

	public static final EnumProperty<Part> PART = EnumProperty.m_61587_("part", Part.class);

	public TableBlock(BlockBehaviour.Properties properties) { super(properties); m_49959_(f_49792_.m_61090_().m_61124_(PART, Part.SINGLE)); }
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(PART); }
}
