// Stand-in for the faces extension partial page refresh (com.ibm.faces.component.html.HtmlAjaxRefreshSubmit):
// a browser-side helper; the plain pages work without it, so it renders nothing.
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlAjaxRefreshSubmit extends UIComponentBase {

    public String getFamily() {
        return "com.ibm.faces.Helper";
    }
}
