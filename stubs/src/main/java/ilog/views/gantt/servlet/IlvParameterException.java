// Stand-in for ilog.views.gantt.servlet.IlvParameterException of the outside Gantt library: a
// servlet parameter missing, empty or not of the kind asked for.
package ilog.views.gantt.servlet;

public class IlvParameterException extends Exception {
    public IlvParameterException(String message) { super(message); }
}
