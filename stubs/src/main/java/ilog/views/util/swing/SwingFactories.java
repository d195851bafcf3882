// Stand-in for ilog.views.util.swing.SwingFactories of the outside diagram library.
package ilog.views.util.swing;

import javax.swing.Box;

public final class SwingFactories {
    private SwingFactories() { }

    public static Box createHorizontalBox() { return Box.createHorizontalBox(); }
    public static Box createVerticalBox() { return Box.createVerticalBox(); }
}
