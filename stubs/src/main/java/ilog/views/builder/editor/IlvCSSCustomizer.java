// Stand-in for ilog.views.builder.editor.IlvCSSCustomizer of the outside builder: an editor whose
// edits are style changes of a target rule.
package ilog.views.builder.editor;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.event.StyleChangeListener;
import ilog.views.css.model.IlvRule;

public interface IlvCSSCustomizer {
    void setEventTarget(IlvRule rule);
    void setObject(Object object);
    void updateDeclarationIcons(IlvBuilderDocument document);
    void customizerActivated(boolean active);
    void addStyleChangeListener(StyleChangeListener l);
    void removeStyleChangeListener(StyleChangeListener l);
}
