// Stand-in for the faces extension simple pager (com.ibm.faces.component.html.HtmlPagerSimple): the pager of UIPager.
package com.ibm.faces.component.html;

import com.ibm.faces.component.UIPager;

public class HtmlPagerSimple extends UIPager {
}
