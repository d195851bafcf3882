/*
 * These tests exercise IlvGanttCSSStrategy on rules parsed from style sheet text. A rule carrying
 * _EDITABLE: false is expected to be invisible to the strategy. getMatchingObjects is expected to
 * order the rows of a small anonymous tree model by how many rules match each row.
 */
package ilog.views.css.model.gantt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleUtils;
import ilog.views.css.selector.gantt.IlvGanttSelectorContext;
import ilog.views.util.css.IlvCSSModel;
import ilog.views.util.cssbeans.IlvCSSBeans;

import org.junit.Test;

/** The Gantt rule strategy on rules read from a style sheet. */
public class GanttCSSStrategyTest {
    @Test
    public void ruleMarkedNotEditableInTheStyleSheetIsHidden() {
        // parseCSS returns an array of rules; this text defines a single rule.
        IlvRule rule = IlvRuleUtils.parseCSS("activity { _EDITABLE: false; background: red; }")[0];
        IlvGanttCSSStrategy strategy = new IlvGanttCSSStrategy(null, new IlvGanttSelectorContext());
        assertFalse(strategy.isVisible(rule));
    }

    @Test
    public void matchingObjectsComeInIncreasingNumberOfMatchingRules() throws Exception {
        final String root = "root", a = "a", b = "b", c = "c";
        // A root of type chart with three children of type row; none of the nodes has an ID.
        IlvCSSModel model = new IlvCSSModel() {
            public Object getRoot() { return root; }
            public Object[] getChildrenAsArray(Object node) { return node == root ? new Object[] {a, b, c} : null; }
            public String getType(Object node) { return node == root ? "chart" : "row"; }
            public String getID(Object node) { return null; }
            // a has the classes odd and first, c has only odd, and b has none.
            public String getCSSclasses(Object node) { return node == a ? "odd first" : node == c ? "odd" : null; }
        };
        IlvCSSBeans beans = new IlvCSSBeans();
        beans.setStyleSheets(new String[] {"row { height: 20; } row.odd { color: gray; } row.first { color: red; }"});
        // b matches only the plain row selector, so its first debug rule is the row rule.
        IlvRule rowRule = beans.getDebugRules(model, root, b, null, null).iterator().next();
        // b matches 1 rule (row), c matches 2 (row and row.odd), and a matches 3 (row, row.odd and
        // row.first), giving the order b, c, a.
        assertArrayEquals(new Object[] {b, c, a}, IlvGanttCSSStrategy.getMatchingObjects(rowRule, beans, model, root));
    }
}
