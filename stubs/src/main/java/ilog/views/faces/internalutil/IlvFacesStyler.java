// Stand-in for ilog.views.faces.internalutil.IlvFacesStyler of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvFacesStyler {
}
