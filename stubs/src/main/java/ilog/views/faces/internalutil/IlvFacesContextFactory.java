// Stand-in for ilog.views.faces.internalutil.IlvFacesContextFactory of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvFacesContextFactory {
}
