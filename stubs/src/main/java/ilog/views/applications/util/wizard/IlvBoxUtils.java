// Stand-in for ilog.views.applications.util.wizard.IlvBoxUtils of the outside library: fonts and
// alignment of wizard boxes.
package ilog.views.applications.util.wizard;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.UIManager;

public final class IlvBoxUtils {
    public static final Font plainFont;
    static {
        Font f = UIManager.getFont("Label.font");
        plainFont = (f == null ? new Font("Dialog", Font.PLAIN, 12) : f).deriveFont(Font.PLAIN);
    }

    private IlvBoxUtils() { }

    public static void alignLeft(Box b) { for (Component c : b.getComponents()) if (c instanceof JComponent) ((JComponent) c).setAlignmentX(0f); }
    public static void alignTop(Box b) { for (Component c : b.getComponents()) if (c instanceof JComponent) ((JComponent) c).setAlignmentY(0f); }
}
