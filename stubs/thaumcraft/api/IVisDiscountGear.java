// Stand-in for IVisDiscountGear: only the members this mod calls.
package thaumcraft.api;

public interface IVisDiscountGear {
}
