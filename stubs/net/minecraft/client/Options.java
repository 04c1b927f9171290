// Stand-in for Minecraft's Options: only the members this mod calls; vanilla defaults.
package net.minecraft.client;

public class Options {
	public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
	public boolean f_92062_;
	private final OptionInstance<GraphicsStatus> graphicsMode = new OptionInstance<>(GraphicsStatus.FANCY);
	private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);

	/**
	 * Always first person; Minecraft follows the player's choice.
	 */
	public CameraType m_92176_() { return CameraType.FIRST_PERSON; }
	public OptionInstance<GraphicsStatus> m_232060_() { return graphicsMode; }
	public OptionInstance<ParticleStatus> m_231929_() { return particles; }
}
