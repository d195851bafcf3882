// Stand-in for ilog.views.dashboard.IlvDashboardEditorFrame of the outside diagram library: the
// editor's main window with top, left, center, right and status areas.
package ilog.views.dashboard;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class IlvDashboardEditorFrame extends JFrame {
    private final IlvDashboardEditor editor;
    private final JSplitPane left = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT), right = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private final JPanel top = new JPanel(new BorderLayout()), bottom = new JPanel(new BorderLayout());

    public IlvDashboardEditorFrame(IlvDashboardEditor editor) {
        super("Dashboard Editor");
        this.editor = editor;
        left.setRightComponent(right);
        right.setResizeWeight(1);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(left, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 700);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { IlvDashboardEditorFrame.this.editor.exit(); }
        });
    }
    public IlvDashboardEditor getEditor() { return editor; }
    public void setTopToolBarArea(JComponent c) { top.removeAll(); top.add(c); }
    public void setStatusBar(JComponent c) { bottom.removeAll(); bottom.add(c); }
    public void setLeftArea(JComponent c) { left.setLeftComponent(c); }
    public void setCenterArea(JComponent c) { right.setLeftComponent(c); }
    public void setRightArea(JComponent c) { right.setRightComponent(c); }
}
