// Stand-in for TravellerBootsItem: only the members this mod calls.
package tc4revival.content;

public class TravellerBootsItem {
}
