// Stand-in for ilog.views.util.text.IlvDateFormatFactory of the outside diagram library: only what the callers use.
package ilog.views.util.text;

public class IlvDateFormatFactory {
}
