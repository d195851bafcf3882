// Stand-in for ilog.views.builder.event.StyleChangeListener of the outside builder.
package ilog.views.builder.event;

import java.util.EventListener;

public interface StyleChangeListener extends EventListener {
    void styleChange(StyleChangeEvent event);
}
