// Stand-in for ilog.views.faces.IlvFacesConstants of the outside Gantt library.
package ilog.views.faces;

public interface IlvFacesConstants {
}
