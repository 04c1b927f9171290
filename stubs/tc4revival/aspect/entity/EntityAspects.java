// Stand-in for EntityAspects: only the members this mod calls.
package tc4revival.aspect.entity;

public class EntityAspects {
}
