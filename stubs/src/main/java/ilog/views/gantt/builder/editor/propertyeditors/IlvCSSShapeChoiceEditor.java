// Stand-in for ilog.views.gantt.builder.editor.propertyeditors.IlvCSSShapeChoiceEditor of the
// outside Gantt designer: edits the shape of a graphic among the shapes of the style rules.
package ilog.views.gantt.builder.editor.propertyeditors;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.gui.csseditors.IlvCSSShapeEditor;
import ilog.views.css.model.IlvRule;

public class IlvCSSShapeChoiceEditor extends IlvCSSShapeEditor {
    private final IlvBuilderDocument document;
    private IlvRule eventTarget;

    public IlvCSSShapeChoiceEditor(IlvBuilderDocument document, String name) {
        super(name);
        this.document = document;
    }
    public IlvBuilderDocument getDocument() { return document; }
    public IlvRule getEventTarget() { return eventTarget; }
    public void setEventTarget(IlvRule rule) { eventTarget = rule; }
}
