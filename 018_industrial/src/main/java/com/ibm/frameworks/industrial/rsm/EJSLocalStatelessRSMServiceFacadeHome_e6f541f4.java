/*
 * Acts as the local home for the RSM service facade and runs each call through the EJB container's
 * preInvoke/postInvoke protocol, using a per-call EJSDeployedSupport. Method index 0 is create and
 * index 1 is remove. Checked exceptions are recorded on the support object and rethrown, while
 * other throwables are only recorded for the container to handle in postInvoke.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessRSMServiceFacadeHome_e6f541f4
        extends EJSLocalWrapper
        implements RSMServiceFacadeLocalHome {
    @Override
    public RSMServiceFacadeLocal create()
                    throws CreateException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[])null;
        CreateException createEx = null;
        EJSStatelessRSMServiceFacadeHomeBean_e6f541f4 ejb = null;
        try {
            // An argument array for the security check is built only when the container asks for
            // one; create has no arguments, so it is empty.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[0];
            }
            ejb = (EJSStatelessRSMServiceFacadeHomeBean_e6f541f4)container.preInvoke(this, 0, s, jaccParms);
            RSMServiceFacadeLocal createResult = null;
            // The home bean returned by preInvoke does the actual creation.
            createResult = ejb.create_Local();
            return createResult;
        }
        catch (CreateException e) { createEx = e; s.setCheckedException(createEx); throw e; } catch (RemoteException ex) { s.setUncheckedLocalException(ex); } catch (Throwable ex) { s.setUncheckedLocalException(ex);
        } finally {
            try


            {container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            } finally {
                // Runs in the inner finally, so the support object is handed back even when
                // postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only after an unchecked exception was recorded and postInvoke returned without
        // throwing.
        return null;
    }

    public void remove(Object key)
                    throws RemoveException, EJBException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[])null;
        RemoveException removeEx = null;
        EJSStatelessRSMServiceFacadeHomeBean_e6f541f4 ejb = null;

        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // The key is the only argument, so it becomes the single element the security
                // check sees.
                jaccParms = new Object[1]; jaccParms[0] = key;
            }
            ejb = (EJSStatelessRSMServiceFacadeHomeBean_e6f541f4)container.preInvoke(this, 1, s, jaccParms);

            ejb.remove(key);
        }
        catch (RemoveException e) {
            removeEx = e;
            s.setCheckedException(removeEx);
            throw e;
        } catch
                (EJBException ex)
        {
            s.setUncheckedLocalException(ex);
        } catch
                (RemoteException ex) { s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            }
            finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
