// Part of the stand-in for the outside builder's gui package: the common part of its one-property
// editors, which send a style change for their property when edited.
package ilog.views.builder.gui;

import ilog.views.builder.event.StyleChangeListener;
import ilog.views.builder.event.StyleChangeSupport;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.awt.FlowLayout;

import javax.swing.JPanel;

abstract class PropertyCustomizer extends JPanel {
    protected final StyleChangeSupport _ssupport = new StyleChangeSupport(this);
    private final String property;
    boolean updating;

    PropertyCustomizer(String property) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.property = property;
    }
    public String getPropertyName() { return property; }
    public void addStyleChangeListener(StyleChangeListener l) { _ssupport.addStyleChangeListener(l); }
    public void removeStyleChangeListener(StyleChangeListener l) { _ssupport.removeStyleChangeListener(l); }
    void fire(String text) {
        if (updating) return;
        Declaration d = new Declaration(property, text);
        _ssupport.fireStyleChangeEvent(null, new IlvCSSDeclaration[] {d}, text == null || text.length() == 0, null);
    }
}
