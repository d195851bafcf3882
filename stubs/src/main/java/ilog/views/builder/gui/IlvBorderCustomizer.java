// Stand-in for ilog.views.builder.gui.IlvBorderCustomizer of the outside builder: picks a Swing
// border among known looks.
package ilog.views.builder.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class IlvBorderCustomizer extends PropertyCustomizer {
    protected abstract static class BorderImpl implements Icon {
        private final Border border;
        private final String name;

        public BorderImpl(Border border, String name) { this.border = border; this.name = name; }
        public Border getBorder() { return border; }
        public abstract BorderSettingPanel createSettingPanel();
        public abstract boolean accept(Border b);
        public void paintIcon(Component c, Graphics g, int x, int y) { if (border != null) border.paintBorder(c, g, x, y, getIconWidth(), getIconHeight()); }
        public int getIconWidth() { return 24; }
        public int getIconHeight() { return 16; }
        public String toString() { return name; }
    }

    protected abstract static class BorderSettingPanel extends JPanel {
        private final IlvBorderCustomizer customizer;

        public BorderSettingPanel(IlvBorderCustomizer customizer) { this.customizer = customizer; }
        public IlvBorderCustomizer getCustomizer() { return customizer; }
        public abstract Border createBorder();
        public abstract String getSettingTitle();
        public abstract boolean isConfigurable();
    }

    protected final JComboBox<BorderImpl> _borderBox = new JComboBox<BorderImpl>();
    private final JFrame parent;

    public IlvBorderCustomizer(JFrame parent, String propertyName) {
        super(propertyName);
        this.parent = parent;
        add(_borderBox);
        _borderBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { fireStyleChangeEvent(true); }
        });
    }
    public JFrame getParentFrame() { return parent; }
    public Border getSelectedBorder() {
        BorderImpl b = (BorderImpl) _borderBox.getSelectedItem();
        return b == null ? null : b.createSettingPanel().createBorder();
    }
    public void setObject(Object value) {
        updating = true;
        try {
            for (int i = 0; i < _borderBox.getItemCount(); i++)
                if (value instanceof Border && _borderBox.getItemAt(i).accept((Border) value)) { _borderBox.setSelectedIndex(i); break; }
        } finally {
            updating = false;
        }
    }
    public void fireStyleChangeEvent(boolean validation) {
        BorderImpl b = (BorderImpl) _borderBox.getSelectedItem();
        fire(b == null ? null : b.toString());
    }
}
