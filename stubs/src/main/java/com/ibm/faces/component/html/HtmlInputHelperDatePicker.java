// Stand-in for the faces extension date picker of an input field (com.ibm.faces.component.html.HtmlInputHelperDatePicker):
// a browser-side helper; the plain pages work without it, so it renders nothing.
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlInputHelperDatePicker extends UIComponentBase {

    public String getFamily() {
        return "com.ibm.faces.Helper";
    }
}
