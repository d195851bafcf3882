// Stand-in for the faces extension data table (com.ibm.faces.component.html.HtmlDataTableEx): a
// data table on the standard table renderer; its "rows" make pages that a pager in it turns.
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlDataTable;

public class HtmlDataTableEx extends HtmlDataTable {
}
