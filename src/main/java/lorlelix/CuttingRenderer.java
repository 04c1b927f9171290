/*
 * Draws the cutting table from a model built in code on first use and cached in a static field.
 * The base pass renders the table with every flask and bowl part hidden. Then, for each of tile
 * slots 1–3 whose stack yields an aspect, the flask or bowl parts are drawn one by one with only
 * the fluid part tinted in the aspect's colour. The stack in slot 0, if any, is drawn lying on
 * top. draw accepts a null tile, in which case only the bare table is drawn.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import tc4revival.content.EssentiaPhialItem;

import thaumcraft.api.aspects.Aspect;

public class CuttingRenderer implements BlockEntityRenderer<CuttingTable.Tile>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("jaltabex", "textures/models/cuttingtable.png");
	private static ModelPart model;
	
	public CuttingRenderer(BlockEntityRendererProvider.Context context) {}
	
	/**
	 * Adds a mirrored box that runs from the part origin to (sx,sy,sz). It is placed at (x,y,z)
	 * and turned only about Y by ry, in radians as PartPose expects.
	 */
	private static void box(PartDefinition root, String name, int u,int v, float x,float y,float z, float sx,float sy,float sz, float ry) {
		root.addOrReplaceChild(name,
				CubeListBuilder.create().texOffs(u,v).mirror().addBox(0, 0, 0, sx,sy,sz),
				PartPose.offsetAndRotation(x,y,z, 0,ry,0));
	}
	
	public static ModelPart model() {
		// The cached model has no synchronization and is shared by every table, which is why draw
		// toggles part visibility each time.
		if (model != null)
			return model;
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		
		box(root, "bottom", 0,0, -8,0,-8, 16,2,16, 0);
		box(root, "top", 0,0, -8,10,-8, 16,4,16, 0);
		box(root, "carpet", -32,0, -8,14.05F,-8, 16,0,16, 0);
		for(int i=0; i<4; ++i)
			box(root, "leg"+i, 0,20, i%2==0 ? -7 : 4,2,i<2 ? -7 : 4, 3,8,3, 0);
		
		box(root, "quartz1", 52,0, 4.8F,13.9F,2.2F, 1,1,1, 0.4F);
		box(root, "quartz2", 52,0, 7,14,-2.5F, 1,1,5, -0.4F);
		box(root, "flint1", 52,6, -6,13.9F,-0.8F, 1,1,2, -0.1F);
		box(root, "flint2", 52,0, -6.5F,14,-5.5F, 1,1,5, 0.1F);
		box(root, "iron1", 52,1, 4.5F,14,-5.5F, 1,1,4, 0);
		box(root, "iron2", 58,6, 4.5F,13.9F,-2.8F, 1,1,2, -0.1F);
		
		for (int i=0; i<3; ++i)
		{
			// The three vessel positions start at x = -7.5, -3 and 1.5, one for each tile slot
			// 1–3.
			float x = -7.5F + i*4.5F;
			box(root, "flask"+i+"_0", 16,26, x,14,4, 3,3,3, 0);
			box(root, "flask"+i+"_1", 16,23, x+0.5F,17,4.5F, 2,1,2, 0);
			box(root, "flask"+i+"_2", 24,24, x+1,17.5F,5, 1,1,1, 0);
			box(root, "flask"+i+"_3", 28,27, x+0.5F,14.5F,4.5F, 2,3,2, 0);
			
			box(root, "bowl"+i+"_0", 36,24, x,14,4, 3,1,3, 0);
			box(root, "bowl"+i+"_1", 36,20, x-0.5F,15,4, 1,1,3, 0);
			box(root, "bowl"+i+"_2", 36,20, x+2.5F,15,4, 1,1,3, 0);
			box(root, "bowl"+i+"_3", 44,20, x,15,6.5F, 3,1,1, 0);
			box(root, "bowl"+i+"_4", 44,20, x,15,3.5F, 3,1,1, 0);
			box(root, "bowl"+i+"_5", 48,22, x+0.5F,14.75F,4.5F, 2,1,2, 0);
		}
		// The texture sheet is treated as 64×32 when baking UVs.
		return model = LayerDefinition.create(mesh, 64, 32).bakeRoot();
	}
	
	public static void draw(CuttingTable.Tile tile, Direction facing, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
		pose.pushPose();
		pose.translate(0.5, 0, 0.5);
		// Rotation in degrees per facing; any non-horizontal facing keeps the default orientation.
		float rot = switch (facing)
		{
		case NORTH -> 0;
		case SOUTH -> 180;
		case EAST -> 270;
		case WEST -> 90;
		default -> 0;
		};
		pose.mulPose(Axis.YP.rotationDegrees(rot));
		ModelPart model = model();
		
		// All vessel parts are hidden before the base pass so that it draws only the table. The
		// chosen ones are rendered separately below with their own tint.
		for (int i=0; i<3; ++i)
		{
			for (int j=0; j<4; ++j)
				model.getChild("flask"+i+"_"+j).visible = false;
			for (int j=0; j<6; ++j)
				model.getChild("bowl"+i+"_"+j).visible = false;
		}
		model.render(pose, buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE)), light, overlay);
		
		if (tile != null)
		{
			for (int i=0; i<3; ++i)
			{
				ItemStack stack = tile.m_8020_(i+1);
				Aspect aspect = Aspect.getAspect(CuttingTable.Tile.aspect(stack));
				if (aspect == null)
					continue;
				boolean flask = stack.getItem() instanceof EssentiaPhialItem;
				String prefix = (flask ? "flask" : "bowl")+i+"_";
				for (int n=0, count=flask ? 4 : 6; n<count; ++n)
				{
					// Flask parts are drawn in the order 2, 3, 0, 1, and bowl parts in the order 0
					// through 5.
					int j = flask
							? new int[]{2,3,0,1}[n]
							: n;
					ModelPart part = model.getChild(prefix+j);
					part.visible = true;
					boolean fluid = j == (flask ? 3 : 5);
					// For example, colour 0xFF8040 becomes r=1.0, g≈0.50, b≈0.25. Non-fluid parts
					// stay untinted white.
					int color = fluid ? aspect.getColor() : 0xFFFFFF;
					part.render(pose, buffer.getBuffer(RenderType.entityTranslucent(TEXTURE)), light, overlay,
							((color >> 16)&0xFF)/255f, ((color >> 8)&0xFF)/255f, (color&0xFF)/255f, 1);
					// Hidden again so the shared cached model's next base pass does not include
					// this part.
					part.visible = false;
				}
			}
			
			if (!tile.m_8020_(0).isEmpty())
			{
				pose.pushPose();
				// Scales, lays the input item flat by turning it 90° about X, and shifts it onto
				// the tabletop.
				pose.translate(-0.2, 0.875, -0.25);
				pose.scale(0.375f, 0.75f, 0.375f);
				pose.mulPose(Axis.XP.rotationDegrees(90));
				pose.translate(0.5, 0.5, 0);
				Minecraft.getInstance().getItemRenderer().renderStatic(tile.m_8020_(0), ItemDisplayContext.FIXED, light, overlay, pose, buffer, tile.getLevel(), 0);
				pose.popPose();
			}
		}
		pose.popPose();
	}

	@Override
	public void render(CuttingTable.Tile tile, float partialTick, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
		// Facing is read from SpinningWheel.FACING on this block's state.
		draw(tile, tile.getBlockState().getValue(SpinningWheel.FACING), pose, buffer, light, overlay);
	}
}
