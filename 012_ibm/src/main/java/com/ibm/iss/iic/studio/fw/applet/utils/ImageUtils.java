package com.ibm.iss.iic.studio.fw.applet.utils;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Utilities for image manipulation.
 */
public class ImageUtils {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

    // The logger to log errors.
    private static Logger logger = Logger.getLogger(ImageUtils.class.getName(), AppletUtilsLogging.RESOURCE_BUNDLE);

    // This map caches all the loaded images.
    private static Map images = new HashMap();

    // This is a private inner class to package the image as well as the effective icon.
    private static class Entry {
        /**
         * Holds the AWT image taken from imageIcon, so both getters hand out the same loaded
         * image.
         */
        protected Image image;
        /**
         * One ImageIcon per cached file name. Every caller receives this same shared instance.
         */
        protected ImageIcon imageIcon;
    }

    /**
     * Given the name of the image file, this method returns the appropriate ImageIcon object which encapsulates the
     * specified image. A relative name is resolved against the package of this class.
     * 
     * @param imageFileName
     *            the name of the image file. This can be an image file present in the resources folder. In such a case
     *            the path should be specified explicitly like e.g. /resources/icons/L2D_Launcher.png</br> If the image is
     *            present in the same folder as this class (i.e. the utilities package), then only the image file name
     *            needs to be specified e.g. L2D_Launcher.png.
     */
    public static ImageIcon getImageIcon(String imageFileName) {

        // Do a check to see that the image file name is non null or blank.
        if (StringUtils.isBlank(imageFileName)) {
            // Blank or null names return null and are never cached.
            return null;
        }

        // Any exception during loading is logged with the file name and turned into null. The
        // missing-resource path returns null without logging.
        try {
            // Try to get the entry from the cache, loading it if needed.
            Entry entry = ImageUtils.getEntry(imageFileName);

            // A null entry means getResource found no resource for the name. That outcome is not
            // cached, so the lookup repeats on the next call.
            if (entry == null) {
                // The image resource could not be found.
                return null;
            }

            return entry.imageIcon;
        } catch (Exception e) {
            logger.log(Level.WARNING, AppletUtilsLogging.WARN_CANNOT_LOAD_IMAGE, imageFileName);
            return null;
        }
    }

    /**
     * This method returns the Image corresponding to the image file name specified.
     * 
     * @param imageFileName
     *            the name of the image file. This can be an image file present in the resources folder. In such a case
     *            the path should be specified explicitly like e.g. /resources/icons/L2D_Launcher.png</br> If the image is
     *            present in the same folder as this class (i.e. the utilities package), then only the image file name
     *            needs to be specified e.g. L2D_Launcher.png.
     */
    public static Image getImage(String imageFileName) {

        // Do a check to see that the image file name is non null or blank.
        if (StringUtils.isBlank(imageFileName)) {
            // Unlike getImageIcon, this method does not catch exceptions from loading, so they
            // reach the caller.
            return null;
        }

        // Try to get the entry from the cache, loading it if needed.
        Entry entry = ImageUtils.getEntry(imageFileName);

        if (entry == null) {
            // The image resource could not be found.
            return null;
        }

        return entry.image;
    }

    /**
     * This method returns the entry corresponding to the image file name specified.
     * 
     * @param imageFileName
     *            the name of the image file
     */
    protected static Entry getEntry(String imageFileName) {
        // The cache key is the name exactly as given. "a.png" and "/…/a.png" are therefore
        // separate entries, even if both resolve to the same file.
        Entry entry = (Entry) ImageUtils.images.get(imageFileName);
        if (entry == null) {
            // A name without a leading "/" resolves relative to this class's package. A name with
            // one resolves from the classpath root.
            URL imageURL = ImageUtils.class.getResource(imageFileName);

            if (imageURL == null) {
                return null;
            }

            ImageIcon icon = new ImageIcon(imageURL);
            if (icon == null) {
                return null;
            }

            Image image = icon.getImage();
            entry = new ImageUtils.Entry();
            entry.image = image;
            entry.imageIcon = icon;

            // The map is not synchronised. Callers on different threads can load the same image
            // twice and race on the put.
            ImageUtils.images.put(imageFileName, entry);
        }
        return entry;
    }
}
