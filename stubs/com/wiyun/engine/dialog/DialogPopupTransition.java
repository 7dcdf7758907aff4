// Stand-in for WiEngine's DialogPopupTransition (outside engine, no registry serves it): how a dialog
// pops up; nothing is animated here.
package com.wiyun.engine.dialog;

public class DialogPopupTransition {
	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
