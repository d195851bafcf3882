// Stand-in for ilog.views.util.swing.IlvJHiddenPrintWindowFactory of the outside diagram
// library: a container, never shown, that components are laid out in for printing or imaging.
package ilog.views.util.swing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

public final class IlvJHiddenPrintWindowFactory {
    private IlvJHiddenPrintWindowFactory() { }

    public static Container createHiddenPrintWindow() {
        return new JPanel(new BorderLayout()) {
            // Never shown, so it has no native peer: it lays out its components itself.
            public void validate() {
                if (isDisplayable()) super.validate();
                else synchronized (getTreeLock()) { validateTree(); }
            }
        };
    }
}
