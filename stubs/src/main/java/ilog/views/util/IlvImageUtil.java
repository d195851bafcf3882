// Stand-in for ilog.views.util.IlvImageUtil of the outside diagram library: loads an image beside
// a class.
package ilog.views.util;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class IlvImageUtil {
    private IlvImageUtil() { }

    public static Image getImageFromFile(Class<?> c, String name) throws IOException {
        URL u = c.getResource(name);
        if (u == null) throw new IOException("No image " + name + " beside " + c.getName());
        return ImageIO.read(u);
    }
}
