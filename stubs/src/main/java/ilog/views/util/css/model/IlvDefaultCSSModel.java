// Stand-in for ilog.views.util.css.model.IlvDefaultCSSModel of the outside diagram library: only what the callers use.
package ilog.views.util.css.model;

public class IlvDefaultCSSModel {
}
