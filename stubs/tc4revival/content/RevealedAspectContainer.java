// Stand-in for the Thaumcraft revival's RevealedAspectContainer: aspects shown to revealing goggles.
package tc4revival.content;

import tc4revival.aspect.AspectAmounts;

public interface RevealedAspectContainer {
	AspectAmounts revealedAspects();
}
