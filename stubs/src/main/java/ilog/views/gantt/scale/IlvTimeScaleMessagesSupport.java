// Stand-in for ilog.views.gantt.scale.IlvTimeScaleMessagesSupport of the outside Gantt library: the
// texts of the time scale rows.
package ilog.views.gantt.scale;

import java.util.Locale;
import java.util.ResourceBundle;

final class IlvTimeScaleMessagesSupport {
    private IlvTimeScaleMessagesSupport() { }

    static String getString(String key) {
        return ResourceBundle.getBundle("ilog.views.gantt.scale.resources.messages", Locale.getDefault(),
                                        IlvTimeScaleMessagesSupport.class.getClassLoader()).getString(key);
    }
}
