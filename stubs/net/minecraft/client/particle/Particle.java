// Stand-in for Minecraft's Particle: only the members this mod calls or overrides; ages and moves without collisions.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel f_107208_;
	protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
	protected boolean f_107219_ = true, f_107220_;
	protected float f_107221_, f_107222_;
	protected final RandomSource f_107223_ = RandomSource.m_216335_(System.nanoTime());
	protected int f_107224_, f_107225_;
	protected float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_172258_ = 0.98F;

	protected Particle(ClientLevel level, double x, double y, double z) {
		f_107208_ = level;
		m_107250_(0.2F, 0.2F);
		f_107209_ = f_107212_ = x;
		f_107210_ = f_107213_ = y;
		f_107211_ = f_107214_ = z;
		f_107225_ = (int) (4 / (f_107223_.m_188501_() * 0.9F + 0.1F));
	}

	public abstract void m_5744_(VertexConsumer out, Camera camera, float partial);
	public abstract ParticleRenderType m_7556_();

	public void m_5989_() {
		f_107209_ = f_107212_;
		f_107210_ = f_107213_;
		f_107211_ = f_107214_;
		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}
		// Position just adds the velocity here; Minecraft's move also collides with blocks and, on
		// the ground, slows x and z by a further 0.7.
		f_107216_ -= 0.04 * f_107226_;
		f_107212_ += f_107215_;
		f_107213_ += f_107216_;
		f_107214_ += f_107217_;
		f_107215_ *= f_172258_;
		f_107216_ *= f_172258_;
		f_107217_ *= f_172258_;
	}

	public void m_107274_() { f_107220_ = true; }
	public boolean m_107276_() { return !f_107220_; }
	protected void m_107250_(float width, float height) { f_107221_ = width; f_107222_ = height; }
	protected int m_6355_(float partial) { return 0xF000F0; }
}
