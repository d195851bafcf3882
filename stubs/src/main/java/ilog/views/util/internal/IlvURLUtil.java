// Stand-in for ilog.views.util.internal.IlvURLUtil of the outside diagram library.
package ilog.views.util.internal;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class IlvURLUtil {
    private IlvURLUtil() { }

    public static String convertFileURLToFilename(URL url) {
        try {
            return new File(url.toURI()).getPath();
        } catch (URISyntaxException e) {
            return url.getPath();
        } catch (IllegalArgumentException e) {
            return url.getPath();
        }
    }
}
