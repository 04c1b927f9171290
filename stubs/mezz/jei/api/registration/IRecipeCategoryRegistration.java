// Stand-in for IRecipeCategoryRegistration: only the members this mod calls.
package mezz.jei.api.registration;

public class IRecipeCategoryRegistration {
}
