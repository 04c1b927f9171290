// Stand-in for EssentiaTransport: only the members this mod calls.
package tc4revival.content;

public interface EssentiaTransport {
}
