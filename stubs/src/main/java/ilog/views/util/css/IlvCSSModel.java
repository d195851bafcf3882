// Stand-in for ilog.views.util.css.IlvCSSModel of the outside diagram library: only what the callers use.
package ilog.views.util.css;

public interface IlvCSSModel {
}
