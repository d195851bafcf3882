// Stand-in for ilog.views.graphic.IlvReliefRectangle of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvRect;

public class IlvReliefRectangle extends IlvRectangle {
    /**
     * Drawn as a plain filled rectangle, without the library's relief.
     */
    public IlvReliefRectangle(IlvRect r) { super(r); setFillOn(true); }
}
