// Stand-in for ilog.views.svg.IlvSVGGraphicSet of the outside diagram library: the graphics read
// from an SVG file. Callers use only its class.
package ilog.views.svg;

public class IlvSVGGraphicSet {
}
