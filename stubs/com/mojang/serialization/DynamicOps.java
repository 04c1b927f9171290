// Stand-in for DataFixerUpper's DynamicOps: only the members this mod calls.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
	T empty();
	T createString(String value);
	T createMap(Map<T, T> map);
}
