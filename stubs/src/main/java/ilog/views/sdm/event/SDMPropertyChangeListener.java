// Stand-in for ilog.views.sdm.event.SDMPropertyChangeListener of the outside diagram library.
package ilog.views.sdm.event;

import java.util.EventListener;

public interface SDMPropertyChangeListener extends EventListener {
    void propertyChanged(SDMPropertyChangeEvent event);
}
