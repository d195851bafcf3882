// Stand-in for the faces extension panel of a tabbed panel (com.ibm.faces.bf.component.html.HtmlBfPanel):
// a section headed by its "name", holding its children.
package com.ibm.faces.bf.component.html;

import java.io.IOException;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlBfPanel extends UIPanel {

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        ResponseWriter w = context.getResponseWriter();
        w.startElement("div", this);
        w.writeAttribute("id", getClientId(context), null);
        w.writeAttribute("class", "bfPanel", null);
        Object name = getAttributes().get("name");
        if (name != null) {
            w.startElement("h3", null);
            w.writeText(name, null);
            w.endElement("h3");
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        context.getResponseWriter().endElement("div");
        super.encodeEnd(context);
    }
}
