// Stand-in for ilog.views.builder.gui.IlvGeneralObjectEditor of the outside builder: a panel that
// edits one object and reports its edits as style changes of a target rule.
package ilog.views.builder.gui;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.event.StyleChangeListener;
import ilog.views.builder.event.StyleChangeSupport;
import ilog.views.css.model.IlvRule;

import javax.swing.JPanel;

public abstract class IlvGeneralObjectEditor extends JPanel {
    protected final StyleChangeSupport _ssupport = new StyleChangeSupport(this);
    // While set, edits are not reported (the editor is being filled in).
    protected boolean _silent;
    private IlvRule eventTarget;
    private IlvBuilderDocument document;
    private Object object;

    public void addStyleChangeListener(StyleChangeListener l) { _ssupport.addStyleChangeListener(l); }
    public void removeStyleChangeListener(StyleChangeListener l) { _ssupport.removeStyleChangeListener(l); }
    public StyleChangeSupport getStyleChangeSupport() { return _ssupport; }
    public void fireStyleChangeEvent(StyleChangeEvent e) {
        if (_silent) return;
        if (e.getRule() == null) e.setRule(eventTarget);
        _ssupport.fireStyleChangeEvent(e);
    }
    public IlvRule getEventTarget() { return eventTarget; }
    public void setEventTarget(IlvRule r) { eventTarget = r; }
    public IlvBuilderDocument getDocument() { return document; }
    public void setDocument(IlvBuilderDocument d) { document = d; }
    public Object getObject() { return object; }
    public void setObject(Object o) { object = o; initFromObject(o); }
    protected void initFromObject(Object o) { }
    public Object createClone(Object o) { return o; }
}
