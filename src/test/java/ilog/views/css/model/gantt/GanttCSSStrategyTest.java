package ilog.views.css.model.gantt;

import static org.junit.Assert.assertFalse;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.css.selector.gantt.IlvGanttSelectorContext;

import org.junit.Test;

/** The Gantt rule strategy on rules read from a style sheet. */
public class GanttCSSStrategyTest {
    @Test
    public void ruleMarkedNotEditableInTheStyleSheetIsHidden() {
        IlvRule rule = IlvRuleUtils.parseCSS("activity { _EDITABLE: false; background: red; }")[0];
        IlvGanttCSSStrategy strategy = new IlvGanttCSSStrategy(null, new IlvGanttSelectorContext());
        assertFalse(strategy.isVisible(rule));
    }
}
