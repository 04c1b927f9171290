// Stand-in for ClientLanguage: only the members this mod calls.
package net.minecraft.client.resources.language;

public class ClientLanguage {
}
