// Stand-in for Thaumcraft's API IEssentiaTransport: the API name of the revival's essentia contract.
package thaumcraft.api.aspects;

import tc4revival.content.EssentiaTransport;

public interface IEssentiaTransport extends EssentiaTransport {
}
