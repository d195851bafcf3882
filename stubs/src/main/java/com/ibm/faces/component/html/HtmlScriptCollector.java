// Stand-in for the faces extension script collector (com.ibm.faces.component.html.HtmlScriptCollector):
// it wraps a page and calls the page code's preRender method (e.g.
// preRender="#{pc_EventLogView.onPageLoadBegin}") with the faces context before the page renders,
// and its postRender method after.
package com.ibm.faces.component.html;

import java.io.IOException;

import javax.el.ELContext;
import javax.el.ValueExpression;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

public class HtmlScriptCollector extends UIComponentBase {

    public String getFamily() {
        return "com.ibm.faces.ScriptCollector";
    }

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        call(context, "preRender");
    }

    public void encodeEnd(FacesContext context) throws IOException {
        call(context, "postRender");
        super.encodeEnd(context);
    }

    private void call(FacesContext context, String attribute) {
        ValueExpression method = getValueExpression(attribute);
        if (method != null) {
            ELContext el = context.getELContext();
            context.getApplication().getExpressionFactory()
                    .createMethodExpression(el, method.getExpressionString(), null, new Class<?>[] { FacesContext.class })
                    .invoke(el, new Object[] { context });
        }
    }
}
