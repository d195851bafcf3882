package ilog.views.gantt.servlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class is part of the Gantt server-side API.
 * <p>
 * 
 * Interface extended to support safe task invocations from the context of an
 * HTTP request thread.
 * 
 * @see IlvServletUtil#invokeAndWait(IlvServletRunnable)
 */
public interface IlvServletRunnable {
    /**
     * See Runnable#run().
     */
    public void run() throws IOException, ServletException;
}
