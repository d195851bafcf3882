// Stand-in for ilog.views.util.servlet.IlvPopupMenuEncoder of the outside diagram library: writes
// a menu model for the web client.
package ilog.views.util.servlet;

import ilog.views.util.servlet.model.IlvMenu;

public interface IlvPopupMenuEncoder {
    String encode(IlvMenu menu);
}
