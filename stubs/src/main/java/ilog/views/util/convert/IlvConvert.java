// Stand-in for ilog.views.util.convert.IlvConvert of the outside diagram library: only what the callers use.
package ilog.views.util.convert;

public class IlvConvert {
}
