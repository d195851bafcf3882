// Stand-in for ilog.views.appframe.event.ApplicationListener of the outside application framework.
package ilog.views.appframe.event;

import java.util.EventListener;

public interface ApplicationListener extends EventListener {
    void applicationEventReceived(ApplicationEvent event);
}
