// Stand-in for the channel SDK's extras: the channel's number is a constant.
package com.pbnetxiaomi;

public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return 1;
	}
}
