// Stand-in for ilog.views.applications.util.wizard.IlvMessagesSupport of the outside library: the
// messages of a resource bundle, a key standing for itself when the bundle lacks it.
package ilog.views.applications.util.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IlvMessagesSupport {
    private final String bundleName;

    public IlvMessagesSupport(String bundleName) { this.bundleName = bundleName; }
    public String getMessage(String key) { return message(bundleName, key); }
    static String message(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
