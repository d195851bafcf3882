// Stand-in for ilog.views.faces.dhtml.component.IlvFacesPropertyAccessorError of the outside JSF
// components: a property value the client sent that could not be set.
package ilog.views.faces.dhtml.component;

import java.io.Serializable;

public class IlvFacesPropertyAccessorError implements Serializable {
    private final int errorCode;

    public IlvFacesPropertyAccessorError(String clientValue, String modelValue, int errorCode) {
        this.errorCode = errorCode;
    }
    public int getErrorCode() { return errorCode; }
}
