// Stand-in for ilog.views.builder.gui.CustomCustomizer of the outside builder: a button that shows
// a value and asks for a new one (a color or a font).
package ilog.views.builder.gui;

import ilog.views.util.convert.IlvConvert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public abstract class CustomCustomizer extends PropertyCustomizer {
    public static class Color extends CustomCustomizer {
        public Color(String property, JFrame frame, JLabel label, Object context) { super(property, frame); }
        Object ask(Object current) {
            return JColorChooser.showDialog(frame, getPropertyName(), current instanceof java.awt.Color ? (java.awt.Color) current : java.awt.Color.BLACK);
        }
        void show(Object v) {
            button.setText(v == null ? "..." : " ");
            button.setBackground(v instanceof java.awt.Color ? (java.awt.Color) v : null);
        }
    }
    public static class Font extends CustomCustomizer {
        public Font(String property, JFrame frame, JLabel label, Object context) { super(property, frame); }
        Object ask(Object current) {
            String s = JOptionPane.showInputDialog(frame, getPropertyName(), current == null ? "Dialog-PLAIN-12" : text(current));
            return s == null ? null : java.awt.Font.decode(s);
        }
        void show(Object v) { button.setText(v == null ? "..." : text(v)); }
        private static String text(Object v) {
            java.awt.Font f = (java.awt.Font) v;
            return f.getFamily() + "-" + (f.isBold() ? f.isItalic() ? "BOLDITALIC" : "BOLD" : f.isItalic() ? "ITALIC" : "PLAIN") + "-" + f.getSize();
        }
    }

    final JFrame frame;
    final JButton button = new JButton("...");
    private Object value;

    CustomCustomizer(String property, JFrame frame) {
        super(property);
        this.frame = frame;
        add(button);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object v = ask(value);
                if (v == null) return;
                setValue(v);
                try { fire((String) IlvConvert.convert(v, String.class)); } catch (Exception ex) { fire(v.toString()); }
            }
        });
    }
    abstract Object ask(Object current);
    abstract void show(Object value);
    public Object getValue() { return value; }
    public void setValue(Object v) { value = v; show(v); }
}
