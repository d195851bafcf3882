// Stand-in for ilog.views.util.css.model.IlvBeansInterpretation of the outside diagram library: only what the callers use.
package ilog.views.util.css.model;

public class IlvBeansInterpretation {
}
