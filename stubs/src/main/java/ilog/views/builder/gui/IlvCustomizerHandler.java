// Stand-in for ilog.views.builder.gui.IlvCustomizerHandler of the outside builder: makes the
// customizer of the objects of a document and applies their style changes to it.
package ilog.views.builder.gui;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.editor.IlvCSSCustomizer;
import ilog.views.builder.event.StyleChangeEvent;
import ilog.views.builder.event.StyleChangeListener;

public abstract class IlvCustomizerHandler implements StyleChangeListener {
    private final IlvBuilderDocument document;

    protected IlvCustomizerHandler(IlvBuilderDocument document) { this.document = document; }
    public IlvBuilderDocument getDocument() { return document; }
    public abstract IlvCSSCustomizer getCustomizer(IlvBuilderDocument doc, Object object);
    public boolean supportsPropertySheet(IlvBuilderDocument doc, Object bean) { return true; }
    public void styleChange(StyleChangeEvent event) { document.applyStyleChange(event); }
}
