// Stand-in for ilog.views.util.css.IlvCSSDOMImplementation of the outside diagram library: makes
// the parts of style rules.
package ilog.views.util.css;

import ilog.views.util.css.parser.Declaration;

public class IlvCSSDOMImplementation {
    public Declaration createDeclaration(String property) { return new Declaration(property); }
}
