// Stand-in for HumanoidModel: only the members this mod calls.
package net.minecraft.client.model;

public class HumanoidModel<T> {
}
