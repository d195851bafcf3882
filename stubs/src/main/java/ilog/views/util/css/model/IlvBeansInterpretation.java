// Stand-in for ilog.views.util.css.model.IlvBeansInterpretation of the outside diagram library:
// applies style sheets to beans.
package ilog.views.util.css.model;

import java.beans.PropertyChangeListener;

public interface IlvBeansInterpretation {
    String[] getStyleSheets();
    // Forgets what styling set on a bean.
    void clear(Object bean);
    void addPropertyChangeListener(PropertyChangeListener l);
    void removePropertyChangeListener(PropertyChangeListener l);
}
