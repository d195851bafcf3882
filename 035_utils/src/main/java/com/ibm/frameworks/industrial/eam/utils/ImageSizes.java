package com.ibm.frameworks.industrial.eam.utils;

import java.io.Serializable;

/**
 * The sizes, in pixels, of the station image and of one process point widget drawn on it.
 */
public class ImageSizes implements Serializable {

	private int imageWidth;
	private int imageHeight;
	private int widgetWidth;
	private int widgetHeight;

	/**
	 * Values are stored as given, with no range check. There are no setters, so the sizes are
	 * fixed once built.
	 */
	public ImageSizes(int imageWidth, int imageHeight, int widgetWidth, int widgetHeight) {
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.widgetWidth = widgetWidth;
		this.widgetHeight = widgetHeight;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public int getWidgetWidth() {
		return widgetWidth;
	}

	public int getWidgetHeight() {
		return widgetHeight;
	}
}
