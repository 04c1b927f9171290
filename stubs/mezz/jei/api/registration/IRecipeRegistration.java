// Stand-in for IRecipeRegistration: only the members this mod calls.
package mezz.jei.api.registration;

public class IRecipeRegistration {
}
