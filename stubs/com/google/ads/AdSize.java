package com.google.ads;

/** Stand-in for the ad library's banner size, in dp (ads are not rebuilt here). */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
