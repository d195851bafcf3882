// Stand-in for ilog.views.IlvGraphicEnumeration of the outside diagram library.
package ilog.views;

public interface IlvGraphicEnumeration {
    boolean hasMoreElements();
    IlvGraphic nextElement();
}
