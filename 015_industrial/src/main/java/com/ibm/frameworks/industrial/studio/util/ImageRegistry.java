/*
 * Loads images from the classpath by resource path on first request and caches them in a static
 * map, so later lookups of the same path return the same Image and ImageIcon pair.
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

public class ImageRegistry {
	private static Logger logger = Logger.getLogger(ImageRegistry.class.getName());
	private static class Entry {
        protected Image image;
        protected ImageIcon imageIcon;
    }

	private static Map images = new HashMap();
	
	/**
	 * Any exception during the lookup is logged as a warning with the key and turned into a null
	 * result.
	 */
	public static ImageIcon getImageIcon(String key) {

		try {
			Entry entry = getEntry(key);
			if (entry == null) {
				return null;
			}
			return entry.imageIcon;
		} catch (Exception e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), key)); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Unlike getImageIcon, exceptions from loading reach the caller.
	 */
	public static Image getImage(String key) {
		Entry entry  = getEntry(key);
		if (entry == null) {
			return null;
		}
		return entry.image;
	}
	
	protected static Entry getEntry(String key) {
		// A cache hit returns the stored entry without touching the classpath.
		Entry entry = (Entry) images.get(key);
		if (entry == null) {
            ImageIcon imageIcon = new ImageIcon(ImageRegistry.class.getResource(key));
            if (imageIcon == null) {
				return null;
			}
            Image image = imageIcon.getImage();
            entry = new Entry();
            entry.image = image;
            entry.imageIcon = imageIcon;
            images.put(key, entry);
		}
		return entry;
	}
}
