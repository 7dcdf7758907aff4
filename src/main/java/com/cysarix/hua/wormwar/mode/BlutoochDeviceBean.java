package com.cysarix.hua.wormwar.mode;

/**
 * Plain holder for one paired device; the fields are only stored and read back, with no checks on
 * the values.
 */
public class BlutoochDeviceBean {
	
	private String name;//蓝牙配对的名称
        
	private int bundState;//配对的状态
        
	private String udIp;//唯一标识符UUID

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBundState() {
		return bundState;
	}

	public void setBundState(int bundState) {
		this.bundState = bundState;
	}

	public String getUdIp() {
		return udIp;
	}

	public void setUdIp(String udIp) {
		this.udIp = udIp;
	}

	
	

}
