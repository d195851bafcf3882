// Stand-in for ilog.views.css.model.internal.IlvRuleHelper of the outside diagram library.
package ilog.views.css.model.internal;

import java.util.Arrays;

public final class IlvRuleHelper {
    private IlvRuleHelper() { }

    public static boolean arraysEquals(Object[] a, Object[] b) {
        return Arrays.asList(a == null ? new Object[0] : a).containsAll(Arrays.asList(b == null ? new Object[0] : b))
            && arraysIncluded(b, a);
    }
    public static boolean arraysIncluded(Object[] part, Object[] whole) {
        return Arrays.asList(whole == null ? new Object[0] : whole).containsAll(Arrays.asList(part == null ? new Object[0] : part));
    }
}
