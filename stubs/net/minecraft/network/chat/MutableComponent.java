// Stand-in for Minecraft's MutableComponent: only the members this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	final String text, key;
	final Object[] args;
	final List<Component> siblings = new ArrayList<>();
	Style style = Style.f_131099_;

	MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
	/**
	 * A translatable component gives its raw key here, with its arguments left out, rather than
	 * the translated text Minecraft returns.
	 */
	public String getString() { StringBuilder b = new StringBuilder(text != null ? text : key); siblings.forEach(s -> b.append(s.getString())); return b.toString(); }
	public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
	public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
	public MutableComponent m_130938_(UnaryOperator<Style> edit) { style = edit.apply(style); return this; }
	public MutableComponent m_130940_(ChatFormatting format) { return m_130938_(s -> s.m_131157_(format)); }
	@Override public boolean equals(Object o) {
		return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key) && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
	}
	@Override public int hashCode() { return getString().hashCode(); }
	@Override public String toString() { return getString(); }
}
