// Stand-in for ilog.views.IlvApplyObject of the outside diagram library.
package ilog.views;

public interface IlvApplyObject {
    void apply(IlvGraphic g, Object arg);
}
