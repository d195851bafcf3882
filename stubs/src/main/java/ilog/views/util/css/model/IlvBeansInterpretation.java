// Stand-in for ilog.views.util.css.model.IlvBeansInterpretation of the outside diagram library:
// applies style sheets to beans.
package ilog.views.util.css.model;

import java.beans.PropertyChangeListener;

public interface IlvBeansInterpretation {
    String[] getStyleSheets();
    void addPropertyChangeListener(PropertyChangeListener l);
    void removePropertyChangeListener(PropertyChangeListener l);
}
