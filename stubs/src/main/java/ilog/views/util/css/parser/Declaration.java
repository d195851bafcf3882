// Stand-in for ilog.views.util.css.parser.Declaration of the outside diagram library.
package ilog.views.util.css.parser;

import ilog.views.util.styling.IlvCSSDeclaration;

public class Declaration implements IlvCSSDeclaration {
    private final String property;
    private String value;

    public Declaration(String property) { this.property = property; }
    public Declaration(String property, String value) { this.property = property; this.value = value; }
    public String getProperty() { return property; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String toString() { return property + ": " + value + ";"; }
}
