/*
 * Loads icons as ImageIcon objects from files in one fixed directory, chosen either by equipment
 * type or by file name.
 */
package com.ibm.frameworks.industrial.studio.menu;

import java.io.FileInputStream;

import javax.swing.ImageIcon;

public class RSMHelper {
	
	public static ImageIcon getIcon(String type) {
		ImageIcon ii;
		String str = "C:/images/";

		// Types are compared ignoring case; deaerator, filter, compressor and any unmatched type
		// all get unknown.jpg.
		if (type.equalsIgnoreCase("transmitter")) {
			str += "transmitter.jpg";
		} else if (type.equalsIgnoreCase("pump")) {
			str += "pump.jpg";
		} else if (type.equalsIgnoreCase("valve")) {
			str += "valve.jpg";
		} else if (type.equalsIgnoreCase("tank")) {
			str += "tank.jpg";
		} else if (type.equalsIgnoreCase("deaerator")) {
			str += "unknown.jpg";
		} else if (type.equalsIgnoreCase("transmitter.pressure")) {
			str += "pressuretransmitter.jpg";
		} else if (type.equalsIgnoreCase("transmitter.flow")) {
			str += "flowmeter.jpg";
		} else if (type.equalsIgnoreCase("filter")) {
			str += "unknown.jpg";
		} else if (type.equalsIgnoreCase("tank")) {
			str += "tank.jpg";
		} else if (type.equalsIgnoreCase("compressor")) {
			str += "unknown.jpg";
		} else {
			str += "unknown.jpg";
		}
		// The file's bytes are read into a buffer sized by available(); on any exception the icon
		// is instead built from the path itself.
		try {
			FileInputStream fis = new FileInputStream(str);
			int cnt = fis.available();
			byte []data = new byte[cnt];
			fis.read(data);
			fis.close();
			ii = new ImageIcon(data);
		} catch(Exception e) {
			ii = new ImageIcon(str);
		}
		return ii;
	}
	
	/**
	 * Loads the same way as getIcon, appending the given name unchanged, e.g. gauge.jpg.
	 */
	public static ImageIcon getIconByName(String name) {
		ImageIcon ii;
		String str = "C:/images/";

		str += name;
		
		try {
			FileInputStream fis = new FileInputStream(str);
			int cnt = fis.available();
			byte []data = new byte[cnt];
			fis.read(data);
			fis.close();
			ii = new ImageIcon(data);
		} catch(Exception e) {
			ii = new ImageIcon(str);
		}
		return ii;
	}	
}
