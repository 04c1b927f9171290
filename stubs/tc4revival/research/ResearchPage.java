// Stand-in for the Thaumcraft revival's ResearchPage: a page of a research entry and its recipe nodes.
package tc4revival.research;

import java.util.List;

public record ResearchPage(String type, Recipe recipe) {
	public interface Recipe {}
	public record Reference(List<String> keys) implements Recipe {}
	public record Sequence(List<Recipe> elements) implements Recipe {}
	public record Ore(List<String> names, List<Recipe> elements) implements Recipe {}
	public record Item(ResearchDefinition.Stack stack) implements Recipe {}
}
