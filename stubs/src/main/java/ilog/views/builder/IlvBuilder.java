// Stand-in for ilog.views.builder.IlvBuilder of the outside builder application: its frame and
// tool bars, one builder per application.
package ilog.views.builder;

import ilog.views.appframe.IlvApplication;
import ilog.views.appframe.swing.IlvToolBar;

import java.awt.FlowLayout;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class IlvBuilder {
    private static final Map<IlvApplication, IlvBuilder> builders = new WeakHashMap<IlvApplication, IlvBuilder>();
    private JFrame frame;
    private final JPanel toolbars = new JPanel(new FlowLayout(FlowLayout.LEFT));

    private IlvApplication application;

    public static synchronized IlvBuilder getBuilder(IlvApplication a) {
        IlvBuilder b = builders.get(a);
        if (b == null) builders.put(a, b = new IlvBuilder());
        b.application = a;
        return b;
    }
    public IlvApplication getApplication() { return application; }
    public JFrame getFrame() {
        if (frame == null) {
            frame = new JFrame("Builder");
            frame.getContentPane().add(toolbars, java.awt.BorderLayout.NORTH);
        }
        return frame;
    }
    public void addToolbar(IlvToolBar t) { toolbars.add(t); toolbars.revalidate(); }
    public void removeToolbar(IlvToolBar t) { toolbars.remove(t); toolbars.revalidate(); }
}
