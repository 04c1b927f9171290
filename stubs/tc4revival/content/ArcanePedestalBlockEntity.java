// Stand-in for ArcanePedestalBlockEntity: only the members this mod calls.
package tc4revival.content;

public class ArcanePedestalBlockEntity {
}
