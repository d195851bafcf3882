// Stand-in for ilog.views.util.data.IlvJDBCQueryParameters of the outside diagram library: only what the callers use.
package ilog.views.util.data;

public class IlvJDBCQueryParameters {
}
