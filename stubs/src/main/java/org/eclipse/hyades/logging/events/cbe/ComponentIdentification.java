// Stand-in for the Eclipse TPTP Common Base Event ComponentIdentification: the component that reports
// an event (application, location, process).
package org.eclipse.hyades.logging.events.cbe;

import java.io.Serializable;

public class ComponentIdentification implements Serializable {

    private static final long serialVersionUID = 1L;

    private String application;
    private String location;
    private String locationType;
    private String processId;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
