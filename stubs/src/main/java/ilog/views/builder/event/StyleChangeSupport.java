// Part of the stand-in for the outside builder's event package: keeps style change listeners and
// sends them events on behalf of an editor.
package ilog.views.builder.event;

import ilog.views.css.model.IlvRule;
import ilog.views.util.css.parser.Declaration;
import ilog.views.util.styling.IlvCSSDeclaration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StyleChangeSupport {
    private final Object source;
    private final List<StyleChangeListener> listeners = new CopyOnWriteArrayList<StyleChangeListener>();

    public StyleChangeSupport(Object source) { this.source = source; }
    public void addStyleChangeListener(StyleChangeListener l) { listeners.add(l); }
    public void removeStyleChangeListener(StyleChangeListener l) { listeners.remove(l); }
    public void fireStyleChangeEvent(StyleChangeEvent e) { for (StyleChangeListener l : listeners) l.styleChange(e); }
    public void fireStyleChangeEvent(IlvRule rule, IlvCSSDeclaration[] declarations, boolean delete, IlvRule[] subRules) {
        Declaration[] d = new Declaration[declarations.length];
        for (int i = 0; i < d.length; i++)
            d[i] = declarations[i] instanceof Declaration ? (Declaration) declarations[i]
                : new Declaration(declarations[i].getProperty(), declarations[i].getValue());
        fireStyleChangeEvent(new StyleChangeEvent(source, rule, d, subRules, delete));
    }
}
