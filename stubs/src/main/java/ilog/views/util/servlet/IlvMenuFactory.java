// Stand-in for ilog.views.util.servlet.IlvMenuFactory of the outside diagram library: builds the
// popup menu of an object of a graphic component.
package ilog.views.util.servlet;

import ilog.views.util.servlet.model.IlvMenu;

public interface IlvMenuFactory {
    IlvMenu createMenu(Object graphicComponent, Object selectedObject, String menuModelId);
}
