// Stand-in for ilog.views.dashboard.IlvDashboardException of the outside diagram library.
package ilog.views.dashboard;

public class IlvDashboardException extends Exception {
    public IlvDashboardException(String message) { super(message); }
    public IlvDashboardException(String message, Throwable cause) { super(message, cause); }
}
