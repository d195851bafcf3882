// Stand-in for ilog.views.appframe.IlvApplication of the outside diagram library: only what the callers use.
package ilog.views.appframe;

public class IlvApplication {
}
