// Stand-in for ilog.views.util.data.IlvTableModelMapper of the outside diagram library: only what the callers use.
package ilog.views.util.data;

public class IlvTableModelMapper {
}
