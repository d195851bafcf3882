// Stand-in for ilog.views.util.css.parser.AttributeSelector of the outside diagram library: only what the callers use.
package ilog.views.util.css.parser;

public class AttributeSelector {
}
