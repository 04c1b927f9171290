/*
 * Wraps a render buffer source so that a player whose cloak is spectral is drawn with scaled color
 * and alpha. forEntity picks the factors from who is looking: the local viewer themselves, a
 * viewer whose head slot item has the unveiling enchantment, a viewer passing
 * RevealingGear.visible, or anyone else. Each buffer requested through the wrapper may have its
 * render type rebuilt from the type's texture and is then wrapped in Tint. Tint scales every color
 * passed to it and forwards all other vertex calls unchanged.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.RevealingGear;

public class SpectralBuffers implements MultiBufferSource{
	private final MultiBufferSource wrapped;
	private final float brightness;
	private final float alpha;
	
	public SpectralBuffers(MultiBufferSource source, float brightness, float alpha){
		this.wrapped = source;
		this.brightness = brightness;
		this.alpha = alpha;
	}
	
	/**
	 * Returns false for a null player or when the enchantment is not registered; otherwise true
	 * only when the level read for the head slot item is above zero.
	 */
	public static boolean unveiling(Player player){
		if(player == null) return false;
		Enchantment enchant = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jaltabex", "unveiling"));
		return enchant != null && EnchantmentHelper.m_44843_(enchant, player.m_6844_(EquipmentSlot.HEAD)) > 0;
	}
	
	public static MultiBufferSource forEntity(MultiBufferSource original, LivingEntity entity){
		if(entity instanceof Player && CloakItem.spectral(entity)){
			LocalPlayer viewer = Minecraft.m_91087_().f_91074_;
			// The order matters: the viewer sees their own cloak at half brightness and half alpha
			// before any enchantment or gear check runs.
			if(entity == viewer) return new SpectralBuffers(original, 0.5F, 0.5F);
			if(unveiling(viewer)) return new SpectralBuffers(original, 1F, 0.75F);
			if(viewer != null && RevealingGear.visible(viewer, true)) return new SpectralBuffers(original, 0.25F, 0.5F);
			// An opacity of 0 turns every alpha passed through Tint into 0 (255 * 0 = 0), while
			// red, green and blue keep full value.
			return new SpectralBuffers(original, 1F, 0F);
		}else return original;
	}
	
	@Override
	public VertexConsumer m_6299_(RenderType type){
		// Only render types that implement Texture can supply a texture; every other type is used
		// as given.
		var texture = type instanceof Texture access ? access.wg$texture() : Optional.<ResourceLocation>empty();
		// When a texture is present and the type's boolean check is false, the type is replaced by
		// one that RenderType.m_110473_ builds from that texture.
		if(texture.isPresent() && !type.m_5492_()) type = RenderType.m_110473_(texture.get());
		return new Tint(wrapped.m_6299_(type), brightness, alpha);
	}
	
	public static interface Texture{
		public Optional<ResourceLocation> wg$texture();
	}
	
	private static class Tint implements VertexConsumer{
		private final VertexConsumer out;
		private final float brightness;
		private final float opacity;
		
		Tint(VertexConsumer out, float brightness, float opacity){
			this.out = out;
			this.brightness = brightness;
			this.opacity = opacity;
		}
		
	    public VertexConsumer m_5483_(double x, double y, double z){
	    	out.m_5483_(x, y, z);
	    	return this;
	    }
	    
	    /**
	     * Values are rounded after scaling. With brightness 0.25, a red of 255 gives 63.75, which
	     * rounds to 64. With opacity 0.75, an alpha of 255 gives 191.25, which rounds to 191.
	     */
	    public VertexConsumer m_6122_(int r, int g, int b, int a){
	    	out.m_6122_(
	    			Math.round(r * brightness), 
	    			Math.round(g * brightness), 
	    			Math.round(b * brightness), 
	    			Math.round(a * opacity));
	    	return this;
	    }
	    
	    public VertexConsumer m_7421_(float u, float v){
	    	out.m_7421_(u, v);
	    	return this;
	    }
	    
	    public VertexConsumer m_7122_(int u, int v){
	    	out.m_7122_(u, v);
	    	return this;
	    }
	    
	    public VertexConsumer m_7120_(int u, int v){
	    	out.m_7120_(u, v);
	    	return this;
	    }
	    
	    public VertexConsumer m_5601_(float x, float y, float z){
	    	out.m_5601_(x, y, z);
	    	return this;
	    }
	    
	    public void m_5752_(){
	    	out.m_5752_();
	    }
	    
	    /**
	     * This four-int color call is scaled the same way as m_6122_, so both color paths through
	     * the wrapper are tinted.
	     */
	    public void m_7404_(int r, int g, int b, int a){
	    	out.m_7404_(
	    			Math.round(r * brightness),
	    			Math.round(g * brightness),
	    			Math.round(b * brightness),
	    			Math.round(a * opacity));
	    }
	    
	    public void m_141991_(){
	    	out.m_141991_();
	    }
	}
}
