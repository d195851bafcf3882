// Stand-in for the faces extension typing assist of an input field (com.ibm.faces.component.html.HtmlInputHelperAssist):
// a browser-side helper; the plain pages work without it, so it renders nothing.
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlInputHelperAssist extends UIComponentBase {

    public String getFamily() {
        return "com.ibm.faces.Helper";
    }
}
