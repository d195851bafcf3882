/*
 * Loads image icons from a fixed directory on disk. getIcon maps equipment type names, ignoring
 * case, to file names, and any unmatched name maps to unknown.jpg. getIconByName takes the file
 * name directly. Both read the file into a byte array and build the icon from it.
 */
package com.ibm.frameworks.industrial.studio.menu;

import java.io.FileInputStream;

import javax.swing.ImageIcon;

public class RSMHelper {

	public static ImageIcon getIcon(String name) {
		String path = "C:/images/";
		
		// Deaerator, filter and compressor also resolve to unknown.jpg.
		if(name.equalsIgnoreCase("transmitter")) {
			path += "transmitter.jpg";
		} else if (name.equalsIgnoreCase("pump")) {
			path += "pump.jpg";
		} else if (name.equalsIgnoreCase("valve")) {
			path += "valve.jpg";
		} else if (name.equalsIgnoreCase("tank")) {
			path += "tank.jpg";
		} else if (name.equalsIgnoreCase("deaerator")) {
			path += "unknown.jpg";
		} else if (name.equalsIgnoreCase("transmitter.pressure")) {
			path += "pressuretransmitter.jpg";
		}  else if (name.equalsIgnoreCase("transmitter.flow")) {
			path += "flowmeter.jpg";
		}  else if (name.equalsIgnoreCase("filter")) {
			path += "unknown.jpg";
		}  else if (name.equalsIgnoreCase("tank")) {
			path += "tank.jpg";		
		}  else if (name.equalsIgnoreCase("compressor")) {
			path += "unknown.jpg";			
		} else {
			path += "unknown.jpg";
		}
		ImageIcon myIcon;

		try {
			FileInputStream fis = new FileInputStream(path);
			byte[] data = new byte[fis.available()];
			fis.read(data);
			fis.close();
			myIcon = new ImageIcon(data);
		} catch (Exception e) {
			// Any read failure falls back to loading the icon from the path; a missing file then
			// yields an icon with no image instead of an exception.
			myIcon = new ImageIcon(path);
		}

		return myIcon;
	}

	public static ImageIcon getIconByName(String fileName) {
		String path = "C:/images/"+fileName;
		ImageIcon myIcon;

		try {
			FileInputStream fis = new FileInputStream(path);
			byte[] data = new byte[fis.available()];
			fis.read(data);
			fis.close();
			myIcon = new ImageIcon(data);
		} catch (Exception e) {
			myIcon = new ImageIcon(path);
		}
		return myIcon;
	}
}
