// Stand-in for ClientKnowledge: only the members this mod calls.
package tc4revival.client;

public class ClientKnowledge {
}
