// Stand-in for ModelProperty: only the members this mod calls.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
