// Stand-in for LogUtils: only the members this mod calls.
package com.mojang.logging;

public class LogUtils {
}
