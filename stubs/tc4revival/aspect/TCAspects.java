// Stand-in for the Thaumcraft revival's TCAspects: Thaumcraft 4's aspect table (tag, colour, component pair).
package tc4revival.aspect;

import java.util.List;

public final class TCAspects {
	private static final AspectCatalog CATALOG = new AspectCatalog(List.of(
		a("aer", 0xffff7e), a("terra", 0x56c000), a("ignis", 0xff5a01), a("aqua", 0x3cd4fc), a("ordo", 0xd5d4ec), a("perditio", 0x404040),
		a("vacuos", 0x888888, "aer", "perditio"), a("lux", 0xfff663, "aer", "ignis"), a("tempestas", 0xffffff, "aer", "aqua"),
		a("motus", 0xcdccf4, "aer", "ordo"), a("gelum", 0xe1ffff, "ignis", "perditio"), a("vitreus", 0x80ffff, "terra", "ordo"),
		a("victus", 0xde0005, "aqua", "terra"), a("venenum", 0x89f000, "aqua", "perditio"), a("potentia", 0xc0ffff, "ordo", "ignis"),
		a("permutatio", 0x578357, "motus", "aqua"), a("metallum", 0xb5b5cd, "terra", "vitreus"), a("mortuus", 0x887788, "victus", "perditio"),
		a("volatus", 0xe7e7d7, "aer", "motus"), a("tenebrae", 0x222222, "vacuos", "lux"), a("spiritus", 0xebebfb, "victus", "mortuus"),
		a("sano", 0xff2f34, "victus", "ordo"), a("iter", 0xe0585b, "motus", "terra"), a("alienis", 0x805080, "vacuos", "tenebrae"),
		a("praecantatio", 0x9700c0, "vacuos", "potentia"), a("auram", 0xffc0ff, "praecantatio", "aer"), a("vitium", 0x800080, "praecantatio", "perditio"),
		a("limus", 0x01f800, "victus", "aqua"), a("herba", 0x01ac00, "victus", "terra"), a("arbor", 0x876531, "aer", "herba"),
		a("bestia", 0x9f6409, "motus", "victus"), a("corpus", 0xee478d, "mortuus", "bestia"), a("exanimis", 0x3a4000, "motus", "mortuus"),
		a("cognitio", 0xffc2b3, "ignis", "spiritus"), a("sensus", 0x0fd9ff, "aer", "spiritus"), a("humanus", 0xffd7c0, "bestia", "cognitio"),
		a("messis", 0xe1b371, "herba", "humanus"), a("perfodio", 0xdcd2d8, "humanus", "terra"), a("instrumentum", 0x4040ee, "humanus", "ordo"),
		a("meto", 0xeead82, "messis", "instrumentum"), a("telum", 0xc05050, "instrumentum", "ignis"), a("tutamen", 0x00c0c0, "instrumentum", "terra"),
		a("fames", 0x9a0305, "victus", "vacuos"), a("lucrum", 0xe6be44, "humanus", "fames"), a("fabrico", 0x809d80, "humanus", "instrumentum"),
		a("pannus", 0xeaeac2, "instrumentum", "bestia"), a("machina", 0x8080a0, "motus", "instrumentum"), a("vinculum", 0x9a8080, "motus", "perditio")));

	private static Aspect a(String tag, int color, String... components) { return new Aspect(tag, color, List.of(components)); }
	public static AspectCatalog catalog() { return CATALOG; }
}
