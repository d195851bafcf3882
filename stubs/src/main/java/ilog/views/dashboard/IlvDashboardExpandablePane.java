// Stand-in for ilog.views.dashboard.IlvDashboardExpandablePane of the outside diagram library: a
// titled pane whose content can be collapsed.
package ilog.views.dashboard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class IlvDashboardExpandablePane extends JPanel {
    private final JComponent content;
    private final JButton title;

    public IlvDashboardExpandablePane(String text, Icon icon, JComponent content) {
        super(new BorderLayout());
        this.content = content;
        title = new JButton(text, icon);
        title.setHorizontalAlignment(JButton.LEFT);
        title.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { if (isCollapsed()) expand(); else collapse(); }
        });
        add(title, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }
    public JComponent getContent() { return content; }
    public boolean isCollapsed() { return !content.isVisible(); }
    public void collapse() { content.setVisible(false); revalidate(); }
    public void expand() { content.setVisible(true); revalidate(); }
}
