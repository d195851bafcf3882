// Stand-in for ilog.views.css.model.IlvRule of the outside diagram library: a style rule, selectors
// (the last one is the subject) and declarations.
package ilog.views.css.model;

import ilog.views.util.css.parser.Declaration;
import ilog.views.util.styling.IlvCSSDeclaration;

public interface IlvRule {
    String getName();
    String getType();
    IlvSelector getSelector();
    void setSelector(IlvSelector s);
    IlvSelector[] getSelectors();
    void setSelectors(IlvSelector[] s);
    String[] getPseudoClasses();
    IlvCSSDeclaration[] getCSSDeclarations();
    Declaration[] getDeclarations();
    void setDeclarations(Declaration[] d);
    String getDeclarationValue(String property);
    IlvCSSDeclaration[] getMetadata();
    IlvRule copy();
}
