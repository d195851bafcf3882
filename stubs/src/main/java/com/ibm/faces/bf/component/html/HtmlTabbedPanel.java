// Stand-in for the faces extension tabbed panel (com.ibm.faces.bf.component.html.HtmlTabbedPanel):
// on these plain pages its panels stand one under the other, each under its name.
package com.ibm.faces.bf.component.html;

import java.io.IOException;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlTabbedPanel extends UIPanel {

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        ResponseWriter w = context.getResponseWriter();
        w.startElement("div", this);
        w.writeAttribute("id", getClientId(context), null);
        w.writeAttribute("class", "tabbedPanel", null);
    }

    public void encodeEnd(FacesContext context) throws IOException {
        context.getResponseWriter().endElement("div");
        super.encodeEnd(context);
    }
}
