// Stand-in for the faces extension pager (com.ibm.faces.component.html.HtmlPagerDeluxe): the pager of UIPager.
package com.ibm.faces.component.html;

import com.ibm.faces.component.UIPager;

public class HtmlPagerDeluxe extends UIPager {
}
