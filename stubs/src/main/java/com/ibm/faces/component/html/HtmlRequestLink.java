// Stand-in for the faces extension request link (com.ibm.faces.component.html.HtmlRequestLink): a
// plain link to a page whose f:param children become the query of the request.
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlOutputLink;

public class HtmlRequestLink extends HtmlOutputLink {
}
