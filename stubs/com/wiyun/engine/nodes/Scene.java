// Stand-in for WiEngine's Scene (outside engine, no registry serves it): the root that the Director runs;
// a key-enabled scene is asked first about the back key.
package com.wiyun.engine.nodes;

public class Scene extends Layer {
	boolean keyEnabled;

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	/** True when the scene has handled the back key; false leaves it to the activity. */
	protected boolean onBackButton() {
		return false;
	}
}
