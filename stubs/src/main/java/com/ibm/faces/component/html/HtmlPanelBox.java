// Stand-in for the faces extension box panel (com.ibm.faces.component.html.HtmlPanelBox): a panel
// group holding its children.
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlPanelGroup;

public class HtmlPanelBox extends HtmlPanelGroup {
}
