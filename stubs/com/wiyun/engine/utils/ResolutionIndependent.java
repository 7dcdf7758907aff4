// Stand-in for WiEngine's ResolutionIndependent (outside engine, no registry serves it).
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
	/** Density-independent pixels to pixels: dp times the display density. */
	public static float resolveDp(float dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
}
