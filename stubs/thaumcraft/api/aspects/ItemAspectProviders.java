// Stand-in for Thaumcraft's API ItemAspectProviders: only the members this mod calls.
package thaumcraft.api.aspects;

import com.google.gson.JsonObject;
import java.util.function.UnaryOperator;
import thaumcraft.api.Providers;

public final class ItemAspectProviders {
	public static final Providers<UnaryOperator<JsonObject>> RULE_TRANSFORMS = new Providers<>();

	public static void registerRuleTransform(String id, int priority, UnaryOperator<JsonObject> transform) { RULE_TRANSFORMS.add(id, priority, transform); }
}
