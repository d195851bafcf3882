// Stand-in for ilog.views.graphic.IlvShadowRectangle of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvRect;

public class IlvShadowRectangle extends IlvRectangle {
    /**
     * Drawn as a plain filled rectangle, without the library's shadow.
     */
    public IlvShadowRectangle(IlvRect r) { super(r); setFillOn(true); }
}
