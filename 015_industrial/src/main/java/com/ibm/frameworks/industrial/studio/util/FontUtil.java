/*
 * Holds shared, preset AWT fonts as static constants so that callers use one instance of each.
 */
package com.ibm.frameworks.industrial.studio.util;

import java.awt.Font;

/**
 * 
 * Provides the shared studio fonts. 
 * 
 *
 */
public class FontUtil {

	public static final Font FONT_GEORGIA_PLAIN_12 = new Font("Georgia", Font.PLAIN, 12);	
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial", Font.BOLD, 16);	
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial", Font.PLAIN, 12);	
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial", Font.BOLD, 12);	
	public static final Font FONT_ARIAL_BOLD_13 = new Font("Arial", Font.BOLD, 13);	
	
	
	
	/**
	 * The private constructor stops instantiation; only the constants are meant to be used.
	 */
	private FontUtil() {
		
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Prints the Font's toString, showing its family, style and size.
		System.out.println(FONT_GEORGIA_PLAIN_12);

	}

}
