/*
 * Routes each call on the model-change event log through the EJB container and on to a
 * ModelChangeEventLogBean instance, so callers never touch the bean directly. Every public method
 * follows the same sequence: take an EJSDeployedSupport from the container, build an argument
 * array only when JACC asks for one, obtain the bean from preInvoke, delegate, then run postInvoke
 * and hand the support object back. The integer passed to preInvoke and postInvoke identifies the
 * method, from 0 for sendJMSResults up to 12 for updateModelChangeEvent, and each method uses one
 * value in both calls. Checked exceptions are recorded on the support object and rethrown, while
 * unchecked ones are only recorded, so what the caller finally sees depends on postInvoke.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.jms.ObjectMessage;

/**
 * Holds no state of its own: each call shares only the inherited container field, and each
 * invocation gets its own support object, local argument array and result.
 */
public class EJSLocalStatelessModelChangeEventLog_61131800
                extends EJSLocalWrapper
                implements ModelChangeEventLogLocal
{


    //
    // Business methods from session bean.  Each call is wrapped in the
    // container's preInvoke/postInvoke handling before it reaches the bean.
    // Unchecked failures are only recorded on the deployed support.
    //
    // beanMethod = sendJMSResults:java.io.Serializable:java.lang.String:java.lang.String:java.lang.String:java.lang.String
    @Override
    public String sendJMSResults(Serializable data, String requestQueueJndiName, String replyQueueJndiName, String correlid, String qcfName) throws CommandException {
        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless JACC needs the arguments, so preInvoke receives null in the common
        // case and no array is allocated.
        Object[] jaccParms = null; 
        String result = null;

        // Everything from building the JACC arguments to the bean call sits inside the try, so a
        // failure in preInvoke is recorded and still reaches postInvoke in the finally block.
        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Elements follow the parameter order of sendJMSResults, five in all, so the
                // authorization check sees the arguments positionally, exactly as the bean will
                // receive them.
                jaccParms = new Object[5];
                jaccParms[0] = data;
                jaccParms[1] = requestQueueJndiName;
                jaccParms[2] = replyQueueJndiName;
                jaccParms[3] = correlid;
                jaccParms[4] = qcfName;
            }

            // Index 0 must equal the value given to postInvoke below, because the container pairs
            // the two calls by this number for this method.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 0, s, jaccParms);

            // The result is assigned only when the bean returns normally; if the bean throws,
            // result keeps its null value from above.
            result = beanRef.sendJMSResults(data, requestQueueJndiName, replyQueueJndiName, correlid, qcfName); 
        } catch (CommandException ex) {
            // Only CommandException counts as checked here, because it is the only exception this
            // method declares; it is recorded before being rethrown so postInvoke can treat it as
            // an application failure.
            s.setCheckedException(ex);
            // Rethrowing still runs the finally block, so postInvoke and the return of the support
            // object happen before the caller sees the exception.
            throw ex;
        } catch(RemoteException ex) {
            // A RemoteException is recorded but not rethrown here; if postInvoke then returns
            // normally, the caller receives null.
            s.setUncheckedLocalException(ex);
        } catch(Throwable ex) {
            // RuntimeExceptions and Errors from the bean or from preInvoke arrive here because no
            // earlier clause matches them; they are recorded, and if postInvoke completes, null is
            // returned.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Must use the same index 0 as preInvoke so the container finishes the invocation
                // it started for this method.
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex) {
                // A RemoteException from postInvoke is recorded on the support object instead of
                // being thrown out of the finally block.
                s.setUncheckedLocalException(ex);
            } finally {
                // The inner finally returns the support object to the container even when
                // postInvoke throws something other than a RemoteException.
                container.putEJSDeployedSupport(s);
            }
                
        }
        // Returns the bean's string, or null when an unchecked failure was recorded and postInvoke
        // did not throw.
        return result;

    }



    // beanMethod = listAllModelChangeEvents:boolean
    @Override
    public ArrayList listAllModelChangeEvents(boolean getData) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Null here means preInvoke gets no argument array when JACC does not ask for one.
        Object[] jaccParms = null; 
        ArrayList result = null;

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // One slot because the method has one parameter; the primitive is boxed since the
                // array holds objects.
                jaccParms = new Object[1];
                // The boolean is wrapped in a new Boolean, so a call with true puts a Boolean
                // holding true into slot 0.
                jaccParms[0] = new Boolean(getData);
            }

            // Index 1 pairs this preInvoke with the postInvoke below.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 1, s, jaccParms);
            result = beanRef.listAllModelChangeEvents(getData); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            // RemoteException is also a subclass of Exception and is placed ahead of that clause
            // so it is recorded as unchecked rather than rethrown.
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            // Any remaining Exception is treated as an application exception: recorded as checked,
            // then propagated after the finally block runs.
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            // Leaves only Errors and other non-Exception throwables, which are recorded as
            // unchecked.
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // A checked exception already recorded above is visible to postInvoke here,
                // because the rethrow happens only after this finally block.
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        // Null is returned when an unchecked failure was recorded and postInvoke returned
        // normally, so callers cannot tell that case from a bean that returned null.
        return result;

    }



    // beanMethod = listModelChangeEventByHierarchy:java.lang.String:boolean
    @Override
    public ArrayList listModelChangeEventByHierarchy(String hierarchy, boolean getData) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 
        ArrayList result = null;

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Two slots: slot 0 holds the hierarchy string, which may be null, and slot 1
                // holds the boxed flag.
                jaccParms = new Object[2];
                jaccParms[0] = hierarchy;
                jaccParms[1] = new Boolean(getData);
            }

            // Index 2 identifies this method to the container for both preInvoke and postInvoke.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 2, s, jaccParms);
            result = beanRef.listModelChangeEventByHierarchy(hierarchy, getData); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Kept equal to the index used in preInvoke above.
                container.postInvoke(this, 2, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Runs whether postInvoke succeeds or throws, so the support object taken at the
                // start of the method is always given back.
                container.putEJSDeployedSupport(s);
            }
                
        }
        return result;

    }



    // beanMethod = listModelChangeEventById:java.lang.String:boolean
    @Override
    public ArrayList listModelChangeEventById(String rsmid, boolean getData) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 
        ArrayList result = null;

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // For a call with ("A1", false), the array becomes {"A1", Boolean false}, matching
                // the bean call below.
                jaccParms = new Object[2];
                jaccParms[0] = rsmid;
                jaccParms[1] = new Boolean(getData);
            }

            // Index 3 pairs this call with the postInvoke below.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 3, s, jaccParms);
            result = beanRef.listModelChangeEventById(rsmid, getData); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Uses index 3, like preInvoke above.
                container.postInvoke(this, 3, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return result;

    }



    // beanMethod = listModelChangeEventByPnid:java.lang.String:java.lang.String:boolean:boolean
    @Override
    public ArrayList listModelChangeEventByPnid(String pnidid, String userid, boolean isPNID, boolean getData) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 
        ArrayList result = null;

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Four slots follow the four parameters; both booleans are boxed separately, so
                // (p, u, true, false) gives {p, u, Boolean true, Boolean false}.
                jaccParms = new Object[4];
                jaccParms[0] = pnidid;
                jaccParms[1] = userid;
                jaccParms[2] = new Boolean(isPNID);
                jaccParms[3] = new Boolean(getData);
            }

            // Index 4 belongs to this method alone.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 4, s, jaccParms);
            result = beanRef.listModelChangeEventByPnid(pnidid, userid, isPNID, getData); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Index 4 again, so the container closes the invocation opened by preInvoke.
                container.postInvoke(this, 4, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return result;

    }



    // beanMethod = listModelChangeEventByUserQuery:java.lang.String:boolean
    @Override
    public ArrayList listModelChangeEventByUserQuery(String query, boolean getData) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 
        ArrayList result = null;

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Slot 0 holds the query text exactly as passed, and slot 1 holds the boxed flag.
                jaccParms = new Object[2];
                jaccParms[0] = query;
                jaccParms[1] = new Boolean(getData);
            }

            // Index 5 pairs preInvoke with the postInvoke for this method.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 5, s, jaccParms);
            result = beanRef.listModelChangeEventByUserQuery(query, getData); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Same index 5 as in preInvoke.
                container.postInvoke(this, 5, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return result;

    }



    // beanMethod = createModelChangeEvent:com.ibm.frameworks.industrial.rsm.ListNodeElement:long:java.lang.String:java.lang.String:java.lang.String
    @Override
    public void createModelChangeEvent(ListNodeElement lne, long eventTime, String userid, String operation, String parentHierarchy) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // The long event time is wrapped in a new Long at slot 1, so the array keeps the
                // same order as the five parameters.
                jaccParms = new Object[5];
                jaccParms[0] = lne;
                jaccParms[1] = new Long(eventTime);
                jaccParms[2] = userid;
                jaccParms[3] = operation;
                jaccParms[4] = parentHierarchy;
            }

            // Index 6 tells this createModelChangeEvent apart from the ObjectMessage overload,
            // which uses 7.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 6, s, jaccParms);
            // Nothing is returned, so failures reach the caller only as a rethrown checked
            // exception, or through postInvoke when they are unchecked.
            beanRef.createModelChangeEvent(lne, eventTime, userid, operation, parentHierarchy); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        // Reached after the finally block; when an unchecked failure was recorded and postInvoke
        // returns normally, the caller sees a normal return.
        return;

    }



    // beanMethod = createModelChangeEvent:javax.jms.ObjectMessage
    public void createModelChangeEvent(ObjectMessage omsg) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // One slot holding the message object itself; it is placed there as passed,
                // without being read here.
                jaccParms = new Object[1];
                jaccParms[0] = omsg;
            }

            // Index 7 is distinct from 6, so the container can tell the two createModelChangeEvent
            // overloads apart.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 7, s, jaccParms);
            beanRef.createModelChangeEvent(omsg); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Index 7, as in preInvoke above.
                container.postInvoke(this, 7, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



    // beanMethod = deleteModelChangeByAckTime:long
    public void deleteModelChangeByAckTime(long ackTime) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[1];
                // The acknowledgement time is boxed as a new Long for the argument array.
                jaccParms[0] = new Long(ackTime);
            }

            // Index 8 pairs preInvoke with postInvoke for this delete.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 8, s, jaccParms);
            beanRef.deleteModelChangeByAckTime(ackTime); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Must stay at 8, matching preInvoke.
                container.postInvoke(this, 8, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



    // beanMethod = deleteModelChangeByEventTime:long
    public void deleteModelChangeByEventTime(long eventTime) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[1];
                // Boxed just as in the acknowledgement-time delete, but this call is told apart by
                // its own index.
                jaccParms[0] = new Long(eventTime);
            }

            // Index 9 identifies this method in both container calls.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 9, s, jaccParms);
            beanRef.deleteModelChangeByEventTime(eventTime); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Same index 9 as in preInvoke.
                container.postInvoke(this, 9, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



    // beanMethod = deleteModelChangeByUser:java.lang.String
    public void deleteModelChangeByUser(String userid) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[1];
                // The user id goes into the array unchanged, including when it is null.
                jaccParms[0] = userid;
            }

            // Index 10 pairs this call with the postInvoke below.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 10, s, jaccParms);
            beanRef.deleteModelChangeByUser(userid); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Uses index 10, as in preInvoke.
                container.postInvoke(this, 10, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



    // beanMethod = deleteModelChangeEvent:java.lang.String:long
    @Override
    public void deleteModelChangeEvent(String rsmid, long eventTime) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                // Two slots: the id string, then the event time boxed as a new Long.
                jaccParms = new Object[2];
                jaccParms[0] = rsmid;
                jaccParms[1] = new Long(eventTime);
            }

            // Index 11 identifies this delete to the container.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 11, s, jaccParms);
            beanRef.deleteModelChangeEvent(rsmid, eventTime); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Index 11 again, closing the invocation opened above.
                container.postInvoke(this, 11, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



    // beanMethod = updateModelChangeEvent:com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement
    @Override
    public void updateModelChangeEvent(ModelChangeLogElement mcle) throws Exception {


        // Declare variables used in standard pattern.

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null; 

        try {
            // do extra preInvoke processing only if JACC needs EJB arguments
            if (container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[1];
                // The element is stored by reference; no copy is made here.
                jaccParms[0] = mcle;
            }

            // Index 12 is the highest value used here and pairs with the postInvoke below.
            ModelChangeEventLogBean beanRef = (ModelChangeEventLogBean)container.preInvoke(this, 12, s, jaccParms);
            beanRef.updateModelChangeEvent(mcle); 
        } catch (RuntimeException ex) {
            s.setUncheckedLocalException(ex);
        } catch(RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Exception ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch(Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                // Same index 12 as in preInvoke.
                container.postInvoke(this, 12, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // Returns the support object even if postInvoke throws, which keeps each get
                // paired with one put.
                container.putEJSDeployedSupport(s);
            }
                
        }
        return;

    }



}
