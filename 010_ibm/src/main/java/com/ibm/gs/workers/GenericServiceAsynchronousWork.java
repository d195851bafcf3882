/*
 * Runs one generic-service request as a unit of asynchronous work: the operation code picks which
 * static GenericServiceWorker call handles the request, and the result is stored for later
 * retrieval. Set the operation and request through the constructor or the setters before run is
 * called, then read getResponse and isSuccess afterwards.
 */
package com.ibm.gs.workers;

import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.UpdateResponse;
import com.ibm.websphere.asynchbeans.Work;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GenericServiceAsynchronousWork implements Work {
    /**
     * Codes that run matches against the operation field to choose the worker call; any other
     * value falls to the default branch.
     */
    public static final int QUERY = 1;
    public static final int INSERT = 2;
    public static final int UPDATE = 3;
    public static final int DELETE = 4;

    private boolean success = false;
    /**
     * Stays -1 until the constructor or setOperation supplies a code, so a worker built with the
     * no-argument constructor does nothing in run until it is configured.
     */
    private int operation = -1;
    private Object request = null;
    private Object response = null;

    private static final Logger logger = Logger.getLogger(GenericServiceAsynchronousWork.class.getName());

    public GenericServiceAsynchronousWork() {
    }

    public GenericServiceAsynchronousWork(int operation, Object request) {
        if (logger.isLoggable(Level.FINE))
            logger.fine("Worker created");
        this.operation = operation;
        this.request = request;
    }

    public void release() {
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(new StringBuilder("work Item released")
                    .append(this).toString());
        }
    }

    public void run() {
        if (logger.isLoggable(Level.FINE))
            logger.fine("Request processing started");

        // Each branch casts request to the type its operation expects, so a request that does not
        // match the operation throws ClassCastException, and success stays false.
        switch (operation) {
        case QUERY:
            if (logger.isLoggable(Level.FINE))
                logger.fine("GenericServiceAsynchronousWork :: Query Service");
            query();
            break;
        case INSERT:
            if (logger.isLoggable(Level.FINE))
                logger.fine("GenericServiceAsynchronousWork :: Insert Service");
            insert();
            break;
        case UPDATE:
            if (logger.isLoggable(Level.FINE))
                logger.fine("GenericServiceAsynchronousWork :: Update Service");
            update();
            break;
        case DELETE:
            if (logger.isLoggable(Level.FINE))
                logger.fine("GenericServiceAsynchronousWork :: Delete Service");
            delete();
            break;
        default:
            if (logger.isLoggable(Level.FINE))
                logger.fine("GenericServiceAsynchronousWork:: Operation not defined : "
                        + operation);
            break;
        }

        // Also reached after the default branch, so true only means run returned without an
        // exception, not that a response was produced.
        success = true;

        if (logger.isLoggable(Level.FINE))
            logger.fine("Request processing ended");
    }

    private void query() {
        Query query = (Query)request;

        QueryResponse queryResponse = GenericServiceWorker.query(query);
        response = queryResponse;
    }

    private void insert() {
        Insert insert = (Insert)request;

        InsertResponse insertResponse = GenericServiceWorker.insert(insert);
        response = insertResponse;
    }

    private void update() {
        Update update = (Update)request;

        UpdateResponse updateResponse = GenericServiceWorker.update(update);
        response = updateResponse;
    }

    private void delete() {
        // Unlike the other operations, a delete request is passed as a plain String rather than a
        // request object.
        String delete = (String)request;

        DeleteResponse deleteResponse = GenericServiceWorker.delete(delete);
        response = deleteResponse;
    }

    /**
     * Null until run completes a matching branch; callers cast it to the response type of the
     * operation they set.
     */
    public Object getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    @Override
    public void finalize() {
        logger.fine("work finished");
    }
}
