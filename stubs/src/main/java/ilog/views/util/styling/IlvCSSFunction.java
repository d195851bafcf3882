// Stand-in for ilog.views.util.styling.IlvCSSFunction of the outside diagram library: a function
// that style sheet values may call by name.
package ilog.views.util.styling;

import ilog.views.util.css.IlvCSSModel;

public abstract class IlvCSSFunction {
    public abstract String getName();
    public abstract Object call(Object[] args, Class returnType, IlvCSSModel model, Object owner, Object context, Object scope);
    public String getDelimiters() { return ","; }
    public String getShortDescription() { return getName(); }
}
