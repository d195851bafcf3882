// Stand-in for ilog.views.util.xml.XMLUtil of the outside diagram library: only what the callers use.
package ilog.views.util.xml;

public class XMLUtil {
}
