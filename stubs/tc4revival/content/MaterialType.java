// Stand-in for the Thaumcraft revival's MaterialType: crafting materials made by TCItems.
package tc4revival.content;

public enum MaterialType {
	VOID
}
