// Stand-in for Minecraft's InteractionResult: only the members this mod calls.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

	public boolean m_19077_() { return this == SUCCESS || this == CONSUME; }
	public static InteractionResult m_19078_(boolean clientSide) { return sidedSuccess(clientSide); }
	public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
