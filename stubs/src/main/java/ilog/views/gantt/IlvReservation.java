// Stand-in for ilog.views.gantt.IlvReservation of the outside Gantt library: an activity's claim
// on a resource.
package ilog.views.gantt;

public interface IlvReservation {
    IlvActivity getActivity();
    IlvResource getResource();
    void setResource(IlvResource resource);
}
