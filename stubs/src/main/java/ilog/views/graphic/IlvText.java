// Stand-in for ilog.views.graphic.IlvText of the outside diagram library: a multi-line label.
package ilog.views.graphic;

import ilog.views.IlvPoint;

public class IlvText extends IlvLabel {
    /**
     * Drawn on one line, unlike the library's multi-line text.
     */
    public IlvText(IlvPoint at, String text) { super(at, text); }
}
