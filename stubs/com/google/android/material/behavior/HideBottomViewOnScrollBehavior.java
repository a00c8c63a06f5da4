// Stand-in for material's HideBottomViewOnScrollBehavior (material is not on the class path); only the library fragments use it.
package com.google.android.material.behavior;

public class HideBottomViewOnScrollBehavior {
}
