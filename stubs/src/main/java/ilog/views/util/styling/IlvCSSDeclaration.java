// Stand-in for ilog.views.util.styling.IlvCSSDeclaration of the outside diagram library: one
// "property: value" of a style rule.
package ilog.views.util.styling;

public interface IlvCSSDeclaration {
    String getProperty();
    String getValue();
}
