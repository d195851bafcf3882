/*
 * Supplies the colors used to draw the station image, each read from a resource bundle as
 * comma-separated red, green and blue floats. getImageBundle loads the bundle named by fileName on
 * first use, getColor parses one key, and each getter caches its result in a static field, falling
 * back to a fixed AWT color when the key is missing or unreadable. All state is static and shared,
 * so a later setFileName only affects colors after resetColors clears the caches and the bundle.
 */
package com.ibm.frameworks.industrial.eam.utils;

import java.awt.Color;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class ImageColors implements Serializable {
  private static Color background = null;
  private static Color nodeEmpty = null;
  private static Color nodeOccupied = null;
  private static Color cidString = null;
  private static Color inQueueCount = null;
  private static Color completedCount = null;
  private static Color errorCount = null;
  private static Color line = null;
  private static Color ppName = null;

  private static ResourceBundle imageBundle = null;

  private static String fileName = "ImageColors";

  public ImageColors() {
    super();
  }

  public static ResourceBundle getImageBundle() {

    if (imageBundle == null) {
      // Uses the default locale; a missing bundle throws MissingResourceException, which getColor
      // catches.
      imageBundle = ResourceBundle.getBundle(getFileName());
    }
    return imageBundle;
  }

  /**
   * Call this after setFileName so the next getter reloads the bundle and rereads every key.
   */
  public static void resetColors() {
    background = null;
    nodeEmpty = null;
    nodeOccupied = null;
    cidString = null;
    inQueueCount = null;
    completedCount = null;
    errorCount = null;
    line = null;
    ppName = null;
    imageBundle = null;
  }

  /**
   * Each value must be three floats from 0.0 to 1.0: "1.0,0.5,0" gives red 255, green 128 and blue
   * 0, since each float is scaled by 255 and rounded.
   */
  public static Color getColor(String keyName) {

    float redFloat;

    float greenFloat;

    float blueFloat;

    Color rsltColor = null;

    try {

      if (getImageBundle() != null) {

        // An absent key throws MissingResourceException here rather than returning null, which
        // leaves the result null.
        String str = getImageBundle().getString(keyName);

        if (str != null) {

          StringTokenizer st = new StringTokenizer( str, "," );

          // Fewer than three tokens leaves the result null; tokens after the third are ignored.
          if (st != null && st.countTokens() > 2) {

            redFloat = Float.parseFloat(st.nextToken());

            greenFloat = Float.parseFloat(st.nextToken());

            blueFloat = Float.parseFloat(st.nextToken());

            // A value outside 0.0 to 1.0 throws IllegalArgumentException, which is caught below.
            rsltColor = new Color(redFloat, greenFloat, blueFloat);

          }

        }

      }

    } catch (Exception e) {

      // missing or malformed entries leave the color null so the caller uses its default

    }

    return rsltColor;

  }


  public static Color getBackground() {

    // The fallback is cached as well, so the bundle is not consulted again for this key until
    // resetColors runs.
    if (background == null) {

      background = getColor("background");

      if (background == null) {

        background = Color.black;

      }

    }

    return background;

  }


  public static Color getCidString() {

    if (cidString == null) {

      cidString = getColor("cidString");

      if (cidString == null) {

        cidString = Color.black;

      }

    }

    return cidString;

  }


  
  public static Color getCompletedCount() {

    if (completedCount == null) {

      completedCount = getColor("completedCount");

      if (completedCount == null) {

        completedCount = Color.cyan;

      }

    }

    return completedCount;

  }


  
  public static Color getErrorCount() {

    if (errorCount == null) {

      errorCount = getColor("errorCount");

      if (errorCount == null) {

        errorCount = Color.red;

      }

    }

    return errorCount;

  }


  public static Color getInQueueCount() {

    if (inQueueCount == null) {

      inQueueCount = getColor("inQueueCount");

      if (inQueueCount == null) {

        inQueueCount = Color.white;

      }

    }

    return inQueueCount;

  }


  public static Color getLine() {

    if (line == null) {

      line = getColor("line");

      if (line == null) {

        line = Color.yellow;

      }

    }

    return line;

  }

  
  public static Color getNodeEmpty() {

    if (nodeEmpty == null) {

      nodeEmpty = getColor("nodeEmpty");

      if (nodeEmpty == null) {

        nodeEmpty = Color.yellow;

      }

    }

    return nodeEmpty;

  }


  public static Color getNodeOccupied() {

    if (nodeOccupied == null) {

      nodeOccupied = getColor("nodeOccupied");

      if (nodeOccupied == null) {

        nodeOccupied = Color.green;

      }

    }

    return nodeOccupied;

  }


  public static Color getPpName() {

    if (ppName == null) {

      ppName = getColor("ppName");

      if (ppName == null) {

        ppName = Color.white;

      }

    }

    return ppName;

  }


  public static String getFileName() {

    return fileName;

  }

  public static void setFileName(String fileName) {

    // A null or blank name is ignored and the previous name kept.
    if ( fileName != null && fileName.trim().length() > 0 ) {
      
      ImageColors.fileName = fileName;
      
    }
    
  }


}
