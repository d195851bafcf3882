// Stand-in for ilog.views.css.selector.gantt.IlvGanttSelectorContext of the outside Gantt library:
// what the selectors of a chart's style rules may name: the types styled and the value type of
// each attribute.
package ilog.views.css.selector.gantt;

import ilog.views.css.model.IlvRule;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.styling.IlvGanttCSSManager;

import java.util.Date;

public class IlvGanttSelectorContext {
    private IlvGanttCSSManager stylingManager;
    private boolean selectorEditor;

    public void setStylingManager(IlvGanttCSSManager m) { stylingManager = m; }
    public String[] getAllowedTypes() { return new String[] {"chart", "activity", "constraint", "table", "timeScale"}; }
    public boolean inSelectorEditor() { return selectorEditor; }
    public void setSelectorEditor(boolean b) { selectorEditor = b; }
    // The value type of an attribute in a selector of the rule.
    public Class getAttributeType(IlvRule rule, String attribute) {
        if ("startTime".equals(attribute) || "endTime".equals(attribute) || "start".equals(attribute) || "end".equals(attribute)) return Date.class;
        if ("duration".equals(attribute)) return IlvDuration.class;
        if ("type".equals(attribute) && rule != null && "constraint".equals(rule.getType())) return IlvConstraintType.class;
        return String.class;
    }
}
