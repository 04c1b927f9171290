// Stand-in for RenderSystem: only the members this mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
