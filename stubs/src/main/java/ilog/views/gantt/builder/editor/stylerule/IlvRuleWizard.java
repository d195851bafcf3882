// Stand-in for ilog.views.gantt.builder.editor.stylerule.IlvRuleWizard of the outside Gantt library.
package ilog.views.gantt.builder.editor.stylerule;

public class IlvRuleWizard {
}
