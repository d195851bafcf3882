// Stand-in for ilog.views.faces.dhtml.component.IlvFacesPropertyAccessorError of the outside JSF
// components: a property value the client sent that could not be set, with the model's value.
package ilog.views.faces.dhtml.component;

import java.io.Serializable;

public class IlvFacesPropertyAccessorError implements Serializable {
    private final String clientValue, modelValue;
    private final int errorCode;

    public IlvFacesPropertyAccessorError(String clientValue, String modelValue, int errorCode) {
        this.clientValue = clientValue; this.modelValue = modelValue; this.errorCode = errorCode;
    }
    public String getClientValue() { return clientValue; }
    public String getModelValue() { return modelValue; }
    public int getErrorCode() { return errorCode; }
}
