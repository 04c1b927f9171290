// Stand-in for ResearchCatalogs: only the members this mod calls.
package tc4revival.research;

public class ResearchCatalogs {
}
