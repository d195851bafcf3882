package ilog.views.gantt.servlet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;
import javax.swing.SwingUtilities;

/**
 * This class contains functions to unfold exceptions thrown within a
 * <code>SwingUtilities.invokeAndWait</code> call.
 */
public class IlvServletUtil {

    private IlvServletUtil() {

    }

    /**
     * Executes the given runnable in the AWT event dispatch thread and waits
     * for an answer. If this is called within the event dispatch thread
     * <code>run()</code> is invoked directly.
     * 
     * @param runnable a runnable that throws an {@link IOException} and/or a
     *            {@link ServletException}.
     * @throws IOException the {@link IOException} that was thrown by the given
     *             runnable.
     * @throws ServletException the {@link ServletException} that was thrown by
     *             the given runnable.
     */
    public static void invokeAndWait(final IlvServletRunnable runnable)
            throws IOException,
                   ServletException {
        // Running inline on the dispatch thread avoids deadlock, since invokeAndWait may not be
        // called from that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            // Runnable.run cannot throw checked exceptions, so the two checked types are tunnelled
            // out inside an unchecked wrapper.
            Runnable dispatchRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (IOException ioe) {
                        throw new IlvServletRuntimeException(ioe);
                    } catch (ServletException se) {
                        throw new IlvServletRuntimeException(se);
                    }
                }

            };
            try {
                // invoke the runnable in the event dispatcher thread and wait
                // for an answer
                SwingUtilities.invokeAndWait(dispatchRunnable);
            } catch (InterruptedException ie) {
                // The interrupt is reported as a ServletException.
                throw new ServletException(ie);
            } catch (InvocationTargetException ite) {
                // invokeAndWait wraps anything thrown by the runnable; the wrapper is peeled off
                // here so callers see the original IOException or ServletException type.
                Throwable cause = ite.getTargetException();
                if (cause instanceof IlvServletRuntimeException) {
                    IlvServletRuntimeException ex = (IlvServletRuntimeException) cause;
                    Exception exception = ex.getException();
                    if (exception instanceof IOException) {
                        throw (IOException) exception;
                    } else if (exception instanceof ServletException) {
                        throw (ServletException) exception;
                    } else {
                        throw new ServletException(exception);
                    }
                } else {
                    // Any other unchecked exception or error from the runnable is rewrapped as a
                    // ServletException.
                    throw new ServletException(cause);
                }
            }
        }
    }
}
