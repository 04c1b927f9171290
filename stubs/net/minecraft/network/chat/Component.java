// Stand-in for Minecraft's Component: only the members this mod calls.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.minecraft.ChatFormatting;

public interface Component {
	String getString();
	static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
	static MutableComponent m_237115_(String key) { return m_237110_(key); }
	static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
	static MutableComponent m_237119_() { return m_237113_(""); }
	default MutableComponent m_6881_() {
		MutableComponent self = (MutableComponent) this, copy = new MutableComponent(self.text, self.key, self.args);
		copy.siblings.addAll(self.siblings);
		copy.style = self.style;
		return copy;
	}

	class Serializer {
		public static String m_130703_(Component c) { return json(c).toString(); }
		public static MutableComponent m_130701_(String json) { return json == null || json.isEmpty() ? null : parse(JsonParser.parseString(json)); }

		private static JsonElement json(Component c) {
			MutableComponent m = (MutableComponent) c;
			JsonObject o = new JsonObject();
			if (m.text != null) o.addProperty("text", m.text);
			else {
				o.addProperty("translate", m.key);
				if (m.args.length > 0) {
					JsonArray with = new JsonArray();
					for (Object a : m.args) with.add(a instanceof Component ac ? json(ac) : new JsonPrimitive(String.valueOf(a)));
					o.add("with", with);
				}
			}
			// Color is always written as #RRGGBB hex here, while Minecraft writes a color that
			// came from a ChatFormatting by its name, such as "red".
			if (m.style.color != null) o.addProperty("color", String.format("#%06X", m.style.color));
			if (!m.siblings.isEmpty()) { JsonArray extra = new JsonArray(); m.siblings.forEach(s -> extra.add(json(s))); o.add("extra", extra); }
			return o;
		}

		private static MutableComponent parse(JsonElement e) {
			// A JSON array becomes one plain string here, whereas Minecraft reads an array as a
			// component followed by its siblings.
			if (!e.isJsonObject()) return m_237113_(e.getAsString());
			JsonObject o = e.getAsJsonObject();
			MutableComponent c;
			if (o.has("translate")) {
				JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
				Object[] args = new Object[with.size()];
				for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonObject() ? parse(with.get(i)) : with.get(i).getAsString();
				c = m_237110_(o.get("translate").getAsString(), args);
			} else c = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
			if (o.has("color")) {
				String color = o.get("color").getAsString();
				c.style = color.startsWith("#") ? c.style.m_178520_(Integer.parseInt(color.substring(1), 16)) : c.style.m_131157_(ChatFormatting.valueOf(color.toUpperCase(java.util.Locale.ROOT)));
			}
			if (o.has("extra")) o.getAsJsonArray("extra").forEach(x -> c.m_7220_(parse(x)));
			return c;
		}
	}
}
