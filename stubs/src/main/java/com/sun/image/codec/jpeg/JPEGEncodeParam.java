// Stand-in for the old JDK's com.sun.image.codec.jpeg.JPEGEncodeParam (gone since Java 9): the quality a JPEG is written with.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	private float quality = 0.75f;

	/** Quality from 0 (smallest) to 1 (best), values outside held to that range; the flag has no effect with javax.imageio. */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = Math.max(0f, Math.min(1f, quality));
	}

	float getQuality() {
		return quality;
	}
}
