// Stand-in for ilog.views.faces.internalutil.IlvFacesMenuFactoryPool of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvFacesMenuFactoryPool {
}
