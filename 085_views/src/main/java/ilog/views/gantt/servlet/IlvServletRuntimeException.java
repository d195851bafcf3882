/*
 * Wraps an IOException or ServletException in an unchecked exception so the checked failure can
 * leave a Runnable and be unwrapped later through getException. toString and the printStackTrace
 * overloads first print this wrapper's class name and the wrapped exception, then the wrapped
 * exception's own stack trace.
 */
package ilog.views.gantt.servlet;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;

/**
 * IlvServletRuntimeException
 * allows for enclosing a checked Exception into a RuntimeException
 */
class IlvServletRuntimeException extends RuntimeException {

    /**
     * The wrapped exception. The printing methods dereference it, and both constructors set it.
     */
    private Exception cause;

    public IlvServletRuntimeException(IOException e) {
        super(e.getMessage());
        this.cause = e;
    }

    public IlvServletRuntimeException(ServletException e) {
        super(e.getMessage());
        this.cause = e;
    }

    public Exception getException() {
        return cause;
    }

    public String toString() {
        String s = getClass().getName();
        return s + " [" + cause + "]";
    }

    public void printStackTrace() {
        printStackTrace(System.err);
    }

    public void printStackTrace(PrintStream ps) {
        ps.println(this);
        cause.printStackTrace(ps);
    }

    public void printStackTrace(PrintWriter pw) {
        pw.println(this);
        cause.printStackTrace(pw);
    }
}
