/*
 * Adds alias links to a list of research definitions in place. Each entry whose parents include an
 * aliased research gets a map from those parents to their alias keys. Then one stub entry per
 * alias is appended on the calculator tab.
 */
package lorlelix;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AliasData {
    public static void add(List<Object> research, List<Object> pages) {
        HashSet<String> aliases = new HashSet<>();

        ResearchAliases.ALL.forEach(alias -> aliases.add(alias.original()));
        for (Object obj : research) {
            // Each element must be a Map<String, Object>, or the cast fails.
            Map<String, Object> entry = (Map<String, Object>) obj;
            if (entry.get("parents") instanceof List<?> list) {
                // Insertion order keeps the mirrors in the same order as the parent list.
                LinkedHashMap<String, String> parentMirrors = new LinkedHashMap<>();

                for (Object parent : list)
                    if (aliases.contains(parent.toString()))
                        parentMirrors.put(parent.toString(), ResearchAliases.key(parent.toString()));

                // Entries without an aliased parent get no parentMirrors key.
                if (!parentMirrors.isEmpty())
                    entry.put("parentMirrors", parentMirrors);
            }
        }

        // Stub entries that mirror the aliased research on the calculator tab.
        for (ResearchAliases.Alias alias : ResearchAliases.ALL) {
            // The stub id is "WGFAKE" plus the original key, placed at the alias's x and y.
            Map<String, Object> entry = WGData.research("WGFAKE" + alias.original(), "calculator", alias.x(), alias.y(), 1, Map.of(), List.of(), WGData.map("isStub", true, "isSpecial", alias.special()), 0);
            entry.put("mirrorOf", alias.original());
            if (alias.item() != null) entry.put("icon_item", WGData.map("item", alias.item(), "count", 1));
            else {
                // Any icon_item is removed, so the entry carries only the texture icon.
                entry.remove("icon_item");
                entry.put("icon_resource", alias.texture());
            }
            // Stubs are appended after the parent scan, so they never receive parentMirrors
            // themselves.
            research.add(entry);
        }
    }
}
