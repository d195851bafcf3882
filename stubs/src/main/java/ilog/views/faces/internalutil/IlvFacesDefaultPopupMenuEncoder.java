// Stand-in for ilog.views.faces.internalutil.IlvFacesDefaultPopupMenuEncoder of the outside Gantt library.
package ilog.views.faces.internalutil;

public class IlvFacesDefaultPopupMenuEncoder {
}
