/*
 * Keeps a static level list shared by every instance; calling the DataObject() method replaces it
 * with a new empty list.
 */
package com.cysarix.hua.wormwar.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class DataObject implements Serializable {
	private static final long serialVersionUID = 1L;
	public static ArrayList<LevelStoreBean> levelList;

	public void DataObject() {
		levelList = new ArrayList<LevelStoreBean>();
		
	}

}
