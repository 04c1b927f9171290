// Stand-in for Forge's Event: only the members this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
	public enum Result { DENY, DEFAULT, ALLOW }
	private boolean canceled;
	private Result result = Result.DEFAULT;
	public boolean isCancelable() { return false; }
	public boolean isCanceled() { return canceled; }
	public void setCanceled(boolean cancel) {
		if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
		canceled = cancel;
	}
	public Result getResult() { return result; }
	public void setResult(Result value) { result = value; }
}
