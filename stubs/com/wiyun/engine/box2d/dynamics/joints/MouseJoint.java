// Stand-in for WiEngine's Box2D MouseJoint (outside engine, no registry serves it). The game only holds
// and destroys one; nothing here creates it.
package com.wiyun.engine.box2d.dynamics.joints;

public class MouseJoint {
}
