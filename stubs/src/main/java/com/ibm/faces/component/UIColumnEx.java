// Stand-in for the faces extension column (com.ibm.faces.component.UIColumnEx): a table column,
// rendered by the standard table renderer like UIColumn.
package com.ibm.faces.component;

import javax.faces.component.UIColumn;

public class UIColumnEx extends UIColumn {
}
