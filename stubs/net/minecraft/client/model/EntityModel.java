// Stand-in for EntityModel: only the members this mod calls.
package net.minecraft.client.model;

public class EntityModel<T> {
}
