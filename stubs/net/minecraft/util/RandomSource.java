// Stand-in for Minecraft's RandomSource: only the members this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }
	static RandomSource m_216335_(long seed) { return new Java(new Random(seed)); }
	int m_188503_(int bound);
	float m_188501_();
	double m_188500_();
	long m_188505_();

	record Java(Random random) implements RandomSource {
		public int m_188503_(int bound) { return random.nextInt(bound); }
		public float m_188501_() { return random.nextFloat(); }
		public double m_188500_() { return random.nextDouble(); }
		public long m_188505_() { return random.nextLong(); }
	}
}
