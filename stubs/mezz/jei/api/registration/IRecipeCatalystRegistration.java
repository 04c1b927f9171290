// Stand-in for IRecipeCatalystRegistration: only the members this mod calls.
package mezz.jei.api.registration;

public class IRecipeCatalystRegistration {
}
