// Stand-in for ModelData: only the members this mod calls.
package net.minecraftforge.client.model.data;

public class ModelData {
}
