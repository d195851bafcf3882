/*
 * Local home for the pnid facade, built on the container's local wrapper. Both create and remove
 * borrow a deployed-support object, call preInvoke with the method's index (0 for create, 1 for
 * remove), and delegate to the home bean. They then always call postInvoke with the same index and
 * give the support object back. Declared checked exceptions are recorded and rethrown, while other
 * throwables are only recorded on the support object for postInvoke.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessIIFPnidFacadeHome_be537b53
                extends EJSLocalWrapper implements IIFPnidFacadeLocalHome
{ 
    //--------------------------------------------------------------
    // Implementation of create method defined in home
    //--------------------------------------------------------------
    @SuppressWarnings("deprecation")
	@Override
	public IIFPnidFacadeLocal create()
                    throws
                        CreateException

    { 

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);

        // An argument array is built only when the container reports that authorization needs it;
        // create takes no arguments, so the array is empty.
        java.lang.Object[] _jacc_parms = (java.lang.Object[]) null;

        IIFPnidFacadeLocal _EJS_result  = null;

        try { 
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jacc_parms =
                    new java.lang.Object[0];  
            }
            EJSStatelessIIFPnidFacadeHomeBean_be537b53 _EJS_beanRef =
                 (EJSStatelessIIFPnidFacadeHomeBean_be537b53) 
                (EJSStatelessIIFPnidFacadeHomeBean_be537b53)
                    container.preInvoke(
                                            this,          
                                            0,
                                            _EJS_s,       
                                            _jacc_parms);     

            // If an unchecked exception is recorded instead, _EJS_result stays null and null is
            // returned unless postInvoke throws.
            _EJS_result  = _EJS_beanRef.create_Local(
                                                                );

        } catch (CreateException ex) { 
            _EJS_s.setCheckedException(ex);
            throw ex; 
        } catch (java.rmi.RemoteException ex) { 
            _EJS_s.setUncheckedLocalException(ex);
        } catch (Throwable ex) { 
            _EJS_s.setUncheckedLocalException(ex);
        } finally { 
            
            // The nested finally gives the support object back to the container even when
            // postInvoke throws.
            try {
                container.postInvoke(this, 0, _EJS_s);
            } catch (java.rmi.RemoteException ex) { 
                _EJS_s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(_EJS_s);
            }
        }       

        return _EJS_result ;
    } 

    //--------------------------------------------------------------
    // Implementation of remove method defined in home
    //--------------------------------------------------------------
    @SuppressWarnings("deprecation")
	@Override
	public void remove (Object key)
                    throws
                        RemoveException,
                        EJBException

    { 

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);

                java.lang.Object[] _jacc_parms = (java.lang.Object[]) null;

        try { 
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jacc_parms =
                    new java.lang.Object[1];   
                // The key is the only argument, so any authorization check sees which object is
                // being removed.
                _jacc_parms[0] = key;
            }
            EJSStatelessIIFPnidFacadeHomeBean_be537b53 _EJS_beanRef =
                 (EJSStatelessIIFPnidFacadeHomeBean_be537b53) 
                (EJSStatelessIIFPnidFacadeHomeBean_be537b53)
                    container.preInvoke(
                                            this,          
                                            1,
                                            _EJS_s,       
                                            _jacc_parms);     

            _EJS_beanRef.remove(key);

        } catch (RemoveException ex) { 
            // RemoveException is declared, so it is recorded and rethrown. EJBException and other
            // throwables are only recorded on the support object.
            _EJS_s.setCheckedException(ex);
            throw ex; 
        } catch (EJBException ex) { 
            _EJS_s.setUncheckedLocalException(ex);
        } catch (java.rmi.RemoteException ex) { 
            _EJS_s.setUncheckedLocalException(ex);
        } catch (Throwable ex) { 
            _EJS_s.setUncheckedLocalException(ex);
        } finally { 
            
            try {
                container.postInvoke(this, 1, _EJS_s);
            } catch (java.rmi.RemoteException ex) { 
                _EJS_s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(_EJS_s);
            }
        }       
    } 

}
