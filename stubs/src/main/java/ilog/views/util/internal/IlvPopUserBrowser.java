// Stand-in for ilog.views.util.internal.IlvPopUserBrowser of the outside diagram library: opens a
// file in the desktop's browser.
package ilog.views.util.internal;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public final class IlvPopUserBrowser {
    private IlvPopUserBrowser() { }

    public static void pop(File file) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("No browser to show " + file);
        Desktop.getDesktop().browse(file.toURI());
    }
}
