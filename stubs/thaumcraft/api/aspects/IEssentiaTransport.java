// Stand-in for IEssentiaTransport: only the members this mod calls.
package thaumcraft.api.aspects;

public interface IEssentiaTransport {
}
