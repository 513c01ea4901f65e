package com.zenroro.cards;

import android.graphics.Color;

/**
 * The card that is being made, shared by the screens: its text, picture and the text's style.
 */
public class CommonFunctions {

	public static String message = "";
	public static String imagePath = "";
	public static int txtColor = Color.WHITE;
	public static int barprogress = 10;
	public static int txtSize = barprogress + 10;
	public static int txtTransperency = 0;
	public static boolean isTop = false;
	public static boolean isMiddle = false;
	public static boolean isBottom = true;
}
