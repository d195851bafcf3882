// Stand-in for ilog.views.util.text.IlvDateFormat of the outside diagram library: only what the callers use.
package ilog.views.util.text;

public class IlvDateFormat {
}
