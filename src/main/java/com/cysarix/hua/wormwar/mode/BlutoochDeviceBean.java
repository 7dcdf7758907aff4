/*
 * Plain data holder for one Bluetooth device entry: its paired name, its bond state as an int code
 * and its address, each read and written through a getter and setter pair.
 */
package com.cysarix.hua.wormwar.mode;

public class BlutoochDeviceBean {
	
	private String name;//蓝牙配对的名称
        
	private int bondState;//配对的状态
        
	private String address;//蓝牙地址

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBondState() {
		return bondState;
	}

	public void setBondState(int bondState) {
		this.bondState = bondState;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	
	

}
