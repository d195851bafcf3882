// Stand-in for ilog.views.util.servlet.IlvPopupMenuEncoder of the outside diagram library: only what the callers use.
package ilog.views.util.servlet;

public class IlvPopupMenuEncoder {
}
