package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup;
import ilog.views.util.servlet.IlvSelectionSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Class for retrieving and changing the state of the graphical Web UI
 * used for a {@link IlvGanttServlet}.
 * 
 * <p>Instances of this class cannot deal directly with the graphical
 * component used in the Web page of the client. Instead, classes
 * derived from {@link IlvGanttComponentSelectionSupport} should be used.
 * They include, {@link IlvGanttSheetSelectionSupport} and
 * to {@link IlvGanttTableSelectionSupport}.
 * <p>The delegate is selected according to the more
 * information given on the URL pattern used by the client.
 * <p>Some of the methods defined in {@link IlvSelectionSupport} and used
 * to retrieve or edit the state of the web UI are then forwarded to the
 * selected delegate.
 * 
 * 
 */
public class IlvGanttSelectionSupport extends IlvSelectionSupport {

    /**
     * A single context attribute shared by every servlet in the web application holds the
     * model-to-lookup map.
     */
    private static final String modelToObjectIdCacheKey =
        "ilog.views.gantt.servlet.modelToObjectIdCache";

    


    private IlvGanttServletSupport support;

    // Delegate: either IlvGanttSheetSelectionSupport or IlvGanttTableSelectionSupport
    // comes from {@link #getDelegate(HttpServletRequest)}:
    private IlvGanttSheetSelectionSupport sheetSelectionSupport;
    private IlvGanttTableSelectionSupport tableSelectionSupport;

    private IlvServerAction selectObjectAction;
    private IlvServerAction moveSelectionAction;
    private IlvServerAction imageModeAction;

    private IdentifierFactory identifierFactory;

    // Object types accepted by getObject(IlvGanttModel, String, String).
    /**
     * The object type for IlvActivity objects.
     */
    public static final String ACTIVITY_OBJECT_TYPE = "activity";
    /**
     * The object type for IlvResource objects.
     */
    public static final String RESOURCE_OBJECT_TYPE = "resource";
    /**
     * The object type for IlvConstraint objects.
     */
    public static final String CONSTRAINT_OBJECT_TYPE = "constraint";
    /**
     * The object type for IlvReservation objects.
     */
    public static final String RESERVATION_OBJECT_TYPE = "reservation";
    

    /**
     * Helper class that creates an ID for Gantt chart objects.
     *
     */
    static public interface IdentifierFactory {
        /**
         * Called when IlvGanttSelectionSupport generates an ID for a selected
         * object or an object that have to be serialized in the response to
         * the user.
         * 
         * The default implementation returns:
         * <ul>
         *  <li>IlvActivity.getID() if the object is an IlvActivity</li>
         *  <li>IlvResource.getID() if the object is an IlvResource</li>
         *  <li>activityId + "/" + resourceId if the object is an IlvReservation</li>
         *  <li>fromActivityId + "/" + toActivityId if the object is an IlvConstraint</li>
         * </ul>
         * @param object  the object for which we want to return an id.
         * @return A String that identify the object
         * @throws IllegalArgumentException if the object does not look like or
         * cannot be serialized in an unique id that can be later retrieved
         * using {@link IlvGanttSelectionSupport#getObject(IlvGanttModel, String)}.
         */
        public String getIdentifier(Object object);
        public String getFromActivityId(String constraintId);
        public String getToActivityId(String constraintId);
        
        public String getActivityId(String reservationId);
        public String getResourceId(String reservationId);
    }
    
    
    /**
     * IDs are plain activity or resource IDs, or two IDs joined by '/'. The parsers split at the
     * first '/', so "a/b" gives "a" and "b", while "a/b/c" gives "a" and "b/c". Activity IDs that
     * contain '/' therefore do not round-trip.
     */
    public static class DefaultIdentifierFactory implements IdentifierFactory {
        private static final char separator = '/';
        
        public String getIdentifier(Object object) {
            if (object instanceof IlvActivity) {
                IlvActivity activity = (IlvActivity)object;
                return activity.getID();
            } else if (object instanceof IlvResource) {
                IlvResource resource = (IlvResource)object;
                return resource.getID();
            } else if (object instanceof IlvReservation) {
                IlvReservation reservation = (IlvReservation)object;
                StringBuffer sb = new StringBuffer();
                sb.append(reservation.getActivity().getID());
                sb.append(separator);
                sb.append(reservation.getResource().getID());
                return sb.toString();
            } else if (object instanceof IlvConstraint) {
                IlvConstraint constraint = (IlvConstraint)object;
                StringBuffer sb = new StringBuffer();
                sb.append(constraint.getFromActivity().getID());
                sb.append(separator);
                sb.append(constraint.getToActivity().getID());
                return sb.toString();
            } else {
                throw new IllegalArgumentException("object is not a IlvGanttModel object: " + object);
            }
        }
        
        
        public String getFromActivityId(String id) {
            if (id == null) {
                throw new IllegalArgumentException("Invalid constraintId: " + id);
            }
            int sepInd = id.indexOf(separator);
            if (sepInd == -1) {
                throw new IllegalArgumentException("Invalid constraintId: " + id);
            }
            // The part before the first separator; "A1/A2" gives "A1".
            return id.substring(0, sepInd);
        }


        public String getToActivityId(String id) {
            if (id == null) {
                throw new IllegalArgumentException("Invalid constraintId: " + id);
            }
            int sepInd = id.indexOf(separator);
            if (sepInd == -1) {
                throw new IllegalArgumentException("Invalid constraintId: " + id);
            }
            // Everything after the first separator; "A1/A2" gives "A2".
            return id.substring(sepInd+1);
        }
        
        
        public String getActivityId(String id) {
            if (id == null) {
                throw new IllegalArgumentException("Invalid reservationId: " + id);
            }
            int sepInd = id.indexOf(separator);
            if (sepInd == -1) {
                throw new IllegalArgumentException("Invalid reservationId: " + id);
            }
            // The activity part of "act/res" is "act".
            return id.substring(0, sepInd);
        }


        public String getResourceId(String id) {
            if (id == null) {
                throw new IllegalArgumentException("Invalid reservationId: " + id);
            }
            int sepInd = id.indexOf(separator);
            if (sepInd == -1) {
                throw new IllegalArgumentException("Invalid reservationId: " + id);
            }
            // The resource part of "act/res" is "res".
            return id.substring(sepInd+1);
        }
    }
    
    /**
     * Constructs an IlvGanttSelectionSupport.
     * @param support     the {@link IlvGanttServletSupport} object this support is
     * attached to.
     */
    public IlvGanttSelectionSupport(IlvGanttServletSupport support) {
        this.support = support;
    }

    /**
     * Returns the {@link IlvGanttServletSupport} this support is attached to.
     */
    public IlvGanttServletSupport getSupport() {
        return support;
    }


    /**
     * The sub-class of IlvGanttComponentSelectionSupport to use for a given
     * request.
     * <p>The default implementation checks the "comp" parameter:
     * <ul><li>"sheet": {@link IlvGanttSheetSelectionSupport}</li>
     * <li>"table": {@link IlvGanttTableSelectionSupport}</li>
     * <li>anything else or unspecified: null</li>
     * </ul>
     * 
     * Note the selection of the delegate is based only on the value of the
     * "comp" parameter, but getSupport().getGraphicComponent(request) may
     * return an object of a type not compatible with the returned
     * delegate, should the parameter "comp" not correspond to the kind of the
     * chart returned by the
     * {@link IlvServletSupport#getGraphicComponent(HttpServletRequest)},
     * unpredictable behavior may occur (typically class cast exceptions).
     * 
     * <p>However, you are allowed override this to return your own delegate IlvGanttComponentSelectionSupport.
     */
    public IlvGanttComponentSelectionSupport getDelegate(HttpServletRequest req) {
        // Only exact, case-sensitive values select a delegate; any other value makes the request
        // unhandled by this support.
        String comp = req.getParameter("comp");
        if ("sheet".equals(comp)) {
            return getSheetSelectionSupport();
        } else if ("table".equals(comp)) {
            return getTableSelectionSupport();
        }
        return null;
    }
    

    /**
     * Created lazily and then reused for every later request, so one delegate instance is shared
     * across concurrent requests.
     */
    private IlvGanttSheetSelectionSupport getSheetSelectionSupport() {
        if (sheetSelectionSupport == null) {
            sheetSelectionSupport = createGanttSheetSelectionSupport();
        }
        return sheetSelectionSupport;
    }
    
    private IlvGanttTableSelectionSupport getTableSelectionSupport() {
        if (tableSelectionSupport == null) {
            tableSelectionSupport = createGanttTableSelectionSupport();
        }
        return tableSelectionSupport;
    }
    

    /**
     * Called to create the {@link IlvGanttSheetSelectionSupport} delegate
     * used by {@link #getDelegate(HttpServletRequest)}.
     * 
     * The default implementation return a new IlvGanttSheetSelectionSupport.
     */
    protected IlvGanttSheetSelectionSupport createGanttSheetSelectionSupport() {
        return new IlvGanttSheetSelectionSupport(support);
    }
    
    /**
     * Called to create the {@link IlvGanttTableSelectionSupport} delegate
     * used by {@link #getDelegate(HttpServletRequest)}.
     * 
     * The default implementation return a new IlvGanttTableSelectionSupport.
     */
    protected IlvGanttTableSelectionSupport createGanttTableSelectionSupport() {
        return new IlvGanttTableSelectionSupport(support);
    }
    

    @Override
    public void installListeners() {
        if (imageModeAction == null) {
            imageModeAction = createImageModeAction();
        }
        // Each action is created once but registered again on every call to installListeners.
        support.addServerAction("imageModeAction", imageModeAction);

        if (selectObjectAction == null) {
            selectObjectAction = createSelectObjectAction();
        }
        support.addServerAction("selectObject", selectObjectAction);

        if (moveSelectionAction == null) {
            moveSelectionAction = createMoveSelectionAction();
        }
        support.addServerAction("moveSelection", moveSelectionAction);
    }

    @Override
    public void removeListeners() {
        if (imageModeAction != null) {
            support.removeServerAction("imageModeAction", imageModeAction);
        }

        if (selectObjectAction != null) {
            support.removeServerAction("selectObject", selectObjectAction);
        }

        if (moveSelectionAction != null) {
            support.removeServerAction("moveSelection", moveSelectionAction);
        }
    }


    /**
     * Gets the additional properties for the selected object.
     *
     * @param  result  the object to hold the result, never null
     * @param  selectedObject  the selected object, never null
     * @return  a list of properties for the specified object.
     */
    protected List getAdditionalProperties(IlvSelectionResponse result, 
                                   Object selectedObject) {
        return new ArrayList();
    }

    protected void doGetUpdateAll(HttpServletRequest req, 
                                  IlvSelectionResponse result)
    throws IOException, ServletException {
    }
    
    protected void doGetSelectOne(HttpServletRequest req, 
                                  IlvSelectionResponse result, 
                                  int x, 
                                  int y) throws IOException, ServletException {
    }


    protected void doGetSelectOneMultiple(HttpServletRequest req, 
                                          IlvSelectionResponse result, 
                                          int x, 
                                          int y) throws IOException, ServletException {
    }

    @Override
    public boolean handleRequest(HttpServletRequest request,
                                 HttpServletResponse response)
        throws IOException, ServletException
    {
        // With no delegate, false is returned, so the caller treats the request as unrecognized.
        IlvSelectionSupport delegate = getDelegate(request);
        if (delegate != null) {
            return delegate.handleRequest(request, response);
        }
        return false;
    }


    /**
     * Creates the imageModeAction.
     */
    protected IlvServerAction createImageModeAction() {
        return new ImageModeAction();
    }

    /**
     * Creates the selectObjectAction.
     */
    protected IlvServerAction createSelectObjectAction() {
        return new SelectObjectAction();
    }
    
    /**
     * Creates the moveSelectionAction.
     */
    protected IlvServerAction createMoveSelectionAction() {
        return new MoveSelectionAction();
    }
    

    
    
    /**
     * Returns the {@link IdentifierFactory} used to create unique
     * id for Gantt objects.
     */
    public IdentifierFactory getIdentifierFactory() {
        // Created lazily. A factory set later does not affect lookups already cached, since each
        // lookup keeps the factory it was built with.
        if (identifierFactory == null) {
            identifierFactory = new DefaultIdentifierFactory();
        }
        return identifierFactory;
    }
    
    /**
     * Sets the {@link IdentifierFactory} that will be used to create unique
     * id for Gantt objects.
     */
    public void setIdentifierFactory(IdentifierFactory identifierFactory) {
        this.identifierFactory = identifierFactory;
    }
    
    /**
     * Returns a unique ID string for an IlvResource, an IlvActivity,
     * an IlvReservation or an IlvConstraint, as computed by the
     * {@link IdentifierFactory}. See {@link #getObject(IlvGanttModel, String)}.
     * 
     * The default implementation throws an IllegalArgumentException if the
     * Id cannot be computed.
     * @throws IllegalArgumentException if the id cannot be computed.
     */
    public String getIdentifier(Object o) {
        return getIdentifierFactory().getIdentifier(o);
    }
    
    /**
     * Gets an object from an object Id, using the result of the
     * {@link #getIdentifier(Object)} method. In the specified {@link IlvGanttModel},
     * all activities and resources must have an un-null and unique ID.
     * <br>
     * <br>
     * This method uses a cache of the objects, stored as an attribute of the
     * ServletContext.
     * @return an object for the given model and a not null id, called
     * <code>objectId</code> 
     */
     protected Object getObject(IlvGanttModel model, String objectId) {
         return getModelObjectLookup(model).getObjectFromCache(objectId);
     }
    
    /**
     * Caches an object that was serialized using the {@link #getIdentifier(Object)}.
     */
    protected void cacheObjectId(IlvGanttModel model, Object object, String objectId) {
        getModelObjectLookup(model).cacheObjectId(object, objectId);
    }    
     
    /**
     * Gets an object from an object type and an object id.
     * 
     * @param model IlvGanttModel from which the object will be retrieved.
     * @param objectType one of the constants define in this class
     * ({@link #ACTIVITY_OBJECT_TYPE}, {@link #RESOURCE_OBJECT_TYPE},
     * {@link #CONSTRAINT_OBJECT_TYPE}, {@link #RESERVATION_OBJECT_TYPE}) 
     * @param objectId a String that is valid for the IlvGanttModel and the
     * given object type.
     * @return the object found by the lookup of the model.
     */
    protected Object getObject(IlvGanttModel model, String objectType, String objectId) {
        return getModelObjectLookup(model).getObject(objectType, objectId);
    }


    private IlvGanttModelObjectLookup getModelObjectLookup(IlvGanttModel model) {
        // The map, stored as a ServletContext attribute, associates each
        // IlvGanttModel with its IlvGanttModelObjectLookup. It is weak on
        // its keys, so lookups of discarded models can be collected.

        WeakHashMap hashMap = null;
        IlvGanttModelObjectLookup objectCache = null;

        ServletContext servletContext = getSupport().getServletContext();
        // Locking on the context makes concurrent first requests create and store only one map,
        // not several that overwrite each other.
        synchronized(servletContext) {
            hashMap =
                (WeakHashMap)
                servletContext.getAttribute(modelToObjectIdCacheKey);
            if (hashMap == null) {
                hashMap = new WeakHashMap();
                servletContext.setAttribute(modelToObjectIdCacheKey, hashMap);
            }
        }

        // WeakHashMap is not thread-safe, so every get and put on the shared map goes through its
        // lock.
        synchronized (hashMap) {
            objectCache = (IlvGanttModelObjectLookup) hashMap.get(model);
            if (objectCache == null) {
                // The lookup is built with the current identifier factory; its IDs must match
                // those produced by getIdentifier.
                objectCache = new
                    IlvGanttModelObjectLookup(model, getIdentifierFactory());
                hashMap.put(model, objectCache);
            }
        }
        
        return objectCache;
    }


    /**
     * Called to perform the ImageModeAction.
     */
    private class ImageModeAction implements IlvServerAction {

        static public final String ACTION_NAME = "imageModeAction";

        public void actionPerformed(ServerActionEvent e) throws ServletException {
            String actionName = e.getActionName();
            // All three actions check the name they receive, so an event registered under another
            // name is ignored.
            if (ACTION_NAME.equals(actionName)) {
                HttpServletRequest request = e.getRequest();
                IlvGanttComponentSelectionSupport delegate = getDelegate(request);
                if (delegate != null) {
                    delegate.imageModeActionPerformed(e);
                }
            }
        }
    }

    /**
     * Called to perform the SelectObjectAction.
     */
    private class SelectObjectAction implements IlvServerAction {

        static public final String ACTION_NAME = "selectObject";

        public void actionPerformed(ServerActionEvent e) throws ServletException {
            String actionName = e.getActionName();
            if (ACTION_NAME.equals(actionName)) {
                HttpServletRequest request = e.getRequest();
                IlvGanttComponentSelectionSupport delegate = getDelegate(request);
                if (delegate != null) {
                    delegate.selectObjectActionPerformed(e);
                }
            }

        }
    }
    
    /**
     * Called to perform the MoveSelectionAction.
     */
    private class MoveSelectionAction implements IlvServerAction {

        static public final String ACTION_NAME = "moveSelection";

        public void actionPerformed(ServerActionEvent e) throws ServletException {
            String actionName = e.getActionName();
            if (ACTION_NAME.equals(actionName)) {
                HttpServletRequest request = e.getRequest();
                IlvGanttComponentSelectionSupport delegate = getDelegate(request);
                if (delegate != null) {
                    delegate.moveSelectionActionPerformed(e);
                }
            }
        }
    }
}
