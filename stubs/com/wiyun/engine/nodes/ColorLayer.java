// Stand-in for WiEngine's ColorLayer (outside engine, no registry serves it): a layer filled with one colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	public ColorLayer(WYColor4B c) {
		color = new WYColor3B(c.r, c.g, c.b);
		alpha = c.a;
	}
}
