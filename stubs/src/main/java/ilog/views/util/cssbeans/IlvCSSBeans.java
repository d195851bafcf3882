// Stand-in for ilog.views.util.cssbeans.IlvCSSBeans of the outside diagram library: only what the callers use.
package ilog.views.util.cssbeans;

public class IlvCSSBeans {
}
