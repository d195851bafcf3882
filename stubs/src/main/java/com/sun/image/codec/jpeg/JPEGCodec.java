// Stand-in for the old JDK's com.sun.image.codec.jpeg.JPEGCodec (gone since Java 9): JPEG encoders on javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
