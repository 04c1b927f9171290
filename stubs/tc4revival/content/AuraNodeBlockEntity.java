// Stand-in for the Thaumcraft revival's AuraNodeBlockEntity: a node's aspects, type and modifier.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;

public class AuraNodeBlockEntity extends BlockEntity {
	private AspectAmounts aspects = new AspectAmounts();
	private AuraNodeType type = AuraNodeType.NORMAL;
	private AuraNodeModifier modifier;
	private String id = "";
	private boolean silverwood;

	public AuraNodeBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.AURA_NODE_TILE.get(), pos, state); }

	public void configure(AspectAmounts aspects, AuraNodeType type, AuraNodeModifier modifier, String id, boolean silverwood) {
		this.aspects = aspects.copy();
		this.type = type;
		this.modifier = modifier;
		this.id = id;
		this.silverwood = silverwood;
		m_6596_();
	}

	public AspectAmounts aspects() { return aspects.copy(); }
	public AuraNodeType type() { return type; }
	public AuraNodeModifier modifier() { return modifier; }

	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		aspects = AspectNbt.read(tag);
		type = AuraNodeType.fromId(tag.m_128451_("type"));
		modifier = AuraNodeModifier.fromId(tag.m_128451_("modifier"));
		id = tag.m_128461_("nodeId");
		silverwood = tag.m_128471_("silverwood");
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		AspectNbt.write(tag, aspects);
		tag.m_128405_("type", type.ordinal());
		tag.m_128405_("modifier", modifier == null ? -1 : modifier.ordinal());
		tag.m_128359_("nodeId", id);
		tag.m_128379_("silverwood", silverwood);
	}
}
