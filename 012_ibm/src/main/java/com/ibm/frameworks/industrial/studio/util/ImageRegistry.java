/*
 * Loads images from class-path resources on first request and keeps each file's ImageIcon and
 * Image in a static map that is never cleared. getImageIcon catches failures, prints and logs
 * them, and returns null, while getImage lets exceptions from loading reach the caller.
 */
package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.LogMessages;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Caches images loaded from class-path resources, keyed by file name.
 */

public class ImageRegistry {
	
    private static Logger logger = Logger.getLogger(ImageRegistry.class.getName());
	/**
	 * Holds both forms so either getter answers from one load.
	 */
	static private class Entry {
		protected Image image;
		protected ImageIcon imageIcon;
	}
	
	private static Map images = new HashMap();
	
	public static ImageIcon getImageIcon(String imageFileName) {
		try 
		{
			Entry entry = getEntry(imageFileName);
			if (entry == null)
				return null;
			return entry.imageIcon;
		}
		catch (Exception e)
		{
			System.out.println("ImageRegistry.getImageIcon exception getting symbol" +
							   " for imageFileName " + imageFileName +
							   " Exception: " + e.toString());
			logger.log(Level.WARNING, 
					MessageFormat.format(
							LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), imageFileName));
			return null;
		}
	}
	
	public static Image getImage(String imageFileName) {
		Entry entry = getEntry(imageFileName);
		if (entry == null)
			return null;
		return entry.image;
	}
	
	/**
	 * On a cache miss the resource is resolved relative to this class through getResource, and the
	 * result is stored under the exact name passed, so differently spelled names load separately.
	 */
	protected static Entry getEntry(String imageFileName) {
		Entry entry = (Entry) images.get(imageFileName);
		if (entry == null) {
			ImageIcon imageIcon = new ImageIcon(ImageRegistry.class.getResource(imageFileName));
			
			if (imageIcon == null)
				return null;
			
			Image image = imageIcon.getImage();
			entry = new Entry();
			entry.image = image;
			entry.imageIcon = imageIcon;
			images.put(imageFileName, entry);
		}
		return entry;
	}
}
