/*
 * Abstract base with two public int fields and empty touch handlers that subclasses may override.
 */
package com.cysarix.hua.wormwar.interf;

public abstract class BeanAbsrate {
	public int feng;
	public int beanflag;

	public void touchDown(int id) {
	}

	public void touchUp(int id) {
	}
}
