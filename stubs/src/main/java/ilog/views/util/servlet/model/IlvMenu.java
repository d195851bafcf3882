// Stand-in for ilog.views.util.servlet.model.IlvMenu of the outside diagram library: only what the callers use.
package ilog.views.util.servlet.model;

public class IlvMenu {
}
