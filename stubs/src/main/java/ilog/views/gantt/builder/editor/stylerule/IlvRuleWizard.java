// Stand-in for ilog.views.gantt.builder.editor.stylerule.IlvRuleWizard of the outside Gantt
// designer: the wizard that makes or changes a style rule of the document (its condition is the
// rule being made).
package ilog.views.gantt.builder.editor.stylerule;

import ilog.views.builder.docview.IlvBuilderDocument;
import ilog.views.builder.wizard.IlvBuilderWizard;
import ilog.views.css.model.IlvRule;

public class IlvRuleWizard extends IlvBuilderWizard {
    private final boolean creationMode;
    private IlvRule condition;

    public IlvRuleWizard(IlvBuilderDocument document, IlvRule condition, boolean creationMode) {
        setDocument(document);
        this.condition = condition;
        this.creationMode = creationMode;
    }
    public IlvRule getCondition() { return condition; }
    public boolean isCreationMode() { return creationMode; }
    // Adds the rule made to the style sheet.
    public void addRule() { getDocument().getCSS().addRule(condition); }
    // Gives the selected rule the declarations of the rule made.
    public void changeRule() {
        IlvRule r = getDocument().getSelectedEditableRule();
        if (r != null) r.setDeclarations(condition.getDeclarations());
    }
}
