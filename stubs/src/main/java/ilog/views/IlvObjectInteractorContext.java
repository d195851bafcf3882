// Stand-in for ilog.views.IlvObjectInteractorContext of the outside diagram library.
package ilog.views;

public interface IlvObjectInteractorContext {
    IlvTransformer getTransformer();
}
