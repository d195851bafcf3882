// Stand-in for the faces extension button (com.ibm.faces.component.html.HtmlCommandExButton): a
// command button on the standard button renderer.
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlCommandButton;

public class HtmlCommandExButton extends HtmlCommandButton {
}
