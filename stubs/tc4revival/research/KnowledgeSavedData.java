// Stand-in for KnowledgeSavedData: only the members this mod calls.
package tc4revival.research;

public class KnowledgeSavedData {
}
