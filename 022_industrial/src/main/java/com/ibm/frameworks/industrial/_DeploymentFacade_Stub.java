/*
 * Client-side proxy for calling a DeploymentFacade EJB over RMI-IIOP as if it were a plain Java
 * object. Every method, business or inherited from EJBObject, has two paths. When Util.isLocal
 * reports a co-located target, the call goes straight to the servant between _servant_preinvoke
 * and _servant_postinvoke, and arguments, results and exceptions pass through Util.copyObject(s)
 * so the call keeps pass-by-value behaviour. Otherwise the method writes its arguments into a
 * request named by the operation string, invokes it and unmarshals the reply. Remote failures are
 * sorted three ways: a user exception arrives as ApplicationException and is decoded by its
 * repository id, a RemarshalException makes the method call itself again, and a CORBA
 * SystemException is mapped to a RemoteException. The only state shared across calls is the set of
 * static Class fields at the end, which each method fills lazily through findClass the first time
 * it needs a type for marshalling.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.deploy.JmsDeployRequest;
import com.ibm.frameworks.industrial.deploy.JmsInstallRequest;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends the portable CORBA Stub base, which supplies _request, _invoke, _releaseReply, _orb and
 * the servant pre- and post-invoke hooks that every method below relies on. Implementing
 * DeploymentFacade lets an instance stand wherever that remote interface is expected.
 */
public class _DeploymentFacade_Stub extends Stub implements com.ibm.frameworks.industrial.DeploymentFacade {
    /**
     * Repository ids this stub answers to, most derived first: the facade interface, then
     * EJBObject, which the facade extends. Type checks such as _is_a on this reference consult
     * these strings, so they must match the ids the server side uses for the same interfaces.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.frameworks.industrial.DeploymentFacade:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        };

    /**
     * Returns the shared static array itself, not a copy, so a caller that wrote into it would
     * change the answer for every instance of this stub.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * EJBObject accessor. A no-argument getter that throws only RemoteException maps to an IDL
     * attribute read, so the operation is sent as _get_EJBHome, and the same string is used for
     * the local pre-invoke and for the remote request.
     */
    public javax.ejb.EJBHome getEJBHome() throws RemoteException {
        // Util.isLocal is true when the target object lives in this ORB and local dispatch is
        // allowed, which lets the call skip marshalling entirely.
        if (Util.isLocal(this)) {
            // Asks the ORB for the servant, naming the operation and the interface the servant
            // must implement. javax.ejb.EJBObject is resolved once through findClass and then
            // reused from ejbObjectClass on every later call.
            ServantObject $so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=findClass("javax.ejb.EJBObject"))));
            // A null ServantObject means local dispatch is not possible right now, so the method
            // starts over. The fresh isLocal check on re-entry lets the call fall through to the
            // remote path when the target is no longer local.
            if ($so == null) return getEJBHome();
            try {
                EJBObject servant = (EJBObject) $so.servant;
                javax.ejb.EJBHome $result =  servant.getEJBHome();
                // The home reference is passed through Util.copyObject so the caller receives what
                // a remote call would deliver rather than the servant's own instance.
                return (javax.ejb.EJBHome)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                // Any throwable, checked or not, is copied before it leaves the servant side, so
                // the caller cannot reach servant state through fields of the exception.
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // getEJBHome declares only RemoteException, so every throwable is handed to
                // Util.wrapException, which turns it into the RemoteException or unchecked
                // exception the client should see.
                throw Util.wrapException($ex);
            } finally {
                // Runs on every exit from the local path, including a throw, to release the
                // servant obtained by _servant_preinvoke. Skipping it would leave the ORB's
                // pre-invoke bookkeeping for this call open.
                _servant_postinvoke($so);
            }
        }
        // Declared before the try so the finally block can release whichever reply stream was
        // obtained, either from a normal reply or from an ApplicationException.
        InputStream $in = null;
        try {
            // The second argument true asks for a response, so _invoke below waits for a reply or
            // an exception instead of sending one-way.
            OutputStream out = _request("_get_EJBHome",true);
            $in = _invoke(out);
            // EJBHome is a remote interface, so the reply carries an object reference, read with
            // read_Object and shaped by the EJBHome class that is looked up on first use and
            // cached in ejbHomeClass.
            return ((javax.ejb.EJBHome)$in.read_Object(ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass=findClass("javax.ejb.EJBHome"))));
        } catch (ApplicationException $ex) {
            // A user exception's reply stream begins with its repository id string. getEJBHome
            // declares no application exception, so whatever id is read here is reported as an
            // UnexpectedException carrying that id.
            $in = $ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // The ORB throws RemarshalException when the request must be sent again, for example
            // after a location forward. Calling the method again builds a fresh request from
            // scratch, so the discarded stream is never reused.
            return getEJBHome();
        } catch (SystemException $ex) {
            // CORBA system exceptions such as COMM_FAILURE or OBJECT_NOT_EXIST are translated by
            // Util.mapSystemException into the matching RemoteException subclass, so callers only
            // ever see the exceptions the Java interface declares.
            throw Util.mapSystemException($ex);
        } finally {
            // Returns the reply stream to the ORB on every outcome. $in is still null when the
            // call failed before any reply stream was assigned.
            _releaseReply($in);
        }
    }

    /**
     * EJBObject accessor sent as the attribute read _get_primaryKey. The key is typed
     * java.lang.Object, which the Java-to-IDL mapping transmits as a CORBA any.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            // Uses the same cached EJBObject class as the other inherited methods, because the
            // servant only has to implement EJBObject for this call.
            ServantObject $so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=findClass("javax.ejb.EJBObject"))));
            if ($so == null) return getPrimaryKey();
            try {
                EJBObject servant = (EJBObject) $so.servant;
                java.lang.Object $result =  servant.getPrimaryKey();
                // The servant's key object is copied so the caller cannot change the bean's own
                // key through the returned reference.
                return (Object)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        InputStream $in = null;
        try {
            OutputStream out = _request("_get_primaryKey",true);
            $in = _invoke(out);
            // Util.readAny unmarshals the any written by the server back into a Java object of
            // whatever concrete type it holds, which is why the result needs only a cast to
            // Object.
            return (java.lang.Object)Util.readAny($in);
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String $_id = $in.read_string();
            // No application exception is declared for this accessor, so any user exception id
            // becomes an UnexpectedException.
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends after a RemarshalException and returns the value of the new attempt.
            return getPrimaryKey();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * EJBObject.remove. A void operation that, unlike the accessors above, declares
     * RemoveException, so both paths must recognise that exception and rethrow it unwrapped.
     */
    public void remove() throws RemoteException, javax.ejb.RemoveException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("remove", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=findClass("javax.ejb.EJBObject"))));
            // With no servant available, the call restarts and then returns directly, since remove
            // produces no value to pass back.
            if ($so == null) { remove(); return; }
            try {
                EJBObject servant = (EJBObject) $so.servant;
                 servant.remove();
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // Because RemoveException is declared, the copied exception is rethrown as it is.
                // Anything else goes through Util.wrapException.
                if ($ex instanceof javax.ejb.RemoveException)
                   throw (javax.ejb.RemoveException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        // Uses the CORBA 2.3 stream type because the RemoveException body is read with read_value,
        // which the base InputStream does not offer.
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("remove",true);
            // The reply stream from a successful remove is not kept, because there is nothing to
            // unmarshal.
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            // The exception's stream replaces $in so the finally block releases it.
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // The compared id is the repository id the Java-to-IDL mapping gives RemoveException,
            // with the Exception suffix shortened to Ex. On a match, the exception body is read as
            // a value type of the cached RemoveException class and thrown.
            if ($_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
              throw (javax.ejb.RemoveException)$in.read_value((removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass=findClass("javax.ejb.RemoveException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // After the resend, control leaves the catch and the method returns normally, which
            // fits the void contract.
            remove();
        } catch (SystemException $ex) {
            // System exceptions become RemoteException subclasses, as in the accessors.
            throw Util.mapSystemException($ex);
        } finally {
            // The stream is released even when the RemoveException was read from it and thrown.
            _releaseReply($in);
        }
    }

    /**
     * EJBObject.getHandle. The mapping treats Handle as an abstract interface, so the reply may
     * hold either an object reference or a serialized value.
     */
    public javax.ejb.Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            // The servant only has to implement EJBObject for this call.
            ServantObject $so = _servant_preinvoke("_get_handle", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=findClass("javax.ejb.EJBObject"))));
            if ($so == null) return getHandle();
            try {
                EJBObject servant = (EJBObject) $so.servant;
                javax.ejb.Handle $result =  servant.getHandle();
                // Copied so the handle the caller keeps is independent of the servant's instance.
                return (javax.ejb.Handle)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("_get_handle",true);
            // The cast to the CORBA 2.3 stream is required for read_abstract_interface below.
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // read_abstract_interface first reads a flag saying whether a reference or a value
            // follows, then reads that form. The javax.ejb.Handle class guides the unmarshalling.
            return ((javax.ejb.Handle)$in.read_abstract_interface(handleClass!=null?handleClass:(handleClass=findClass("javax.ejb.Handle"))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // An unexpected user exception surfaces with its id, since none is declared.
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends and returns the handle from the new attempt.
            return getHandle();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * EJBObject.isIdentical. Compares this EJB object with another one; the argument travels as a
     * remote reference and the answer as a single boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("isIdentical", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass=findClass("javax.ejb.EJBObject"))));
            // Retries with the same argument when no servant is available.
            if ($so == null) return isIdentical(arg0);
            try {
                // The argument is passed through copyObject before the servant sees it, so the
                // servant receives the form a remote call would deliver rather than the caller's
                // own object.
                arg0 = (javax.ejb.EJBObject)Util.copyObject(arg0,_orb());
                EJBObject servant = (EJBObject) $so.servant;
                boolean $result =  servant.isIdentical(arg0);
                // A primitive boolean needs no copying on the way back.
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        InputStream $in = null;
        try {
            OutputStream out = _request("isIdentical",true);
            // Util.writeRemoteObject marshals the argument as a CORBA object reference rather than
            // as a value, which is how remote interfaces such as EJBObject travel.
            Util.writeRemoteObject(out,arg0);
            $in = _invoke(out);
            // The reply holds only the boolean. Reads must mirror the server's writes, so nothing
            // else is consumed.
            boolean $result =  $in.read_boolean();
            return $result;
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // After a RemarshalException the same argument is sent again in a new request.
            return isIdentical(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Forwards a JmsDeployRequest value to the facade. The interface declares
     * CommandExtendException, so that is the one application exception both paths preserve.
     */
    public void handleDeployRequest(JmsDeployRequest arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            // Business methods name DeploymentFacade as the expected servant type, cached in
            // deploymentFacadeClass, while the EJBObject methods above name EJBObject.
            ServantObject $so = _servant_preinvoke("handleDeployRequest", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            // The retry passes the caller's original request object, because the copy below has
            // not been made yet.
            if ($so == null) { handleDeployRequest(arg0); return; }
            try {
                // The request is copied before the servant runs, so changes the servant makes to
                // it never reach the caller's instance, the same isolation a remote call gives.
                arg0 = (JmsDeployRequest)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleDeployRequest(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // Only CommandExtendException escapes unwrapped. Every other throwable is handed
                // to Util.wrapException.
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            // The output stream is cast to the CORBA 2.3 type to get write_value, which sends the
            // request as a value type with its class information so the server can rebuild an
            // object of the same class.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleDeployRequest",true);
            // Arguments are written in declaration order and read back by the server in that
            // order. Reordering writes here would corrupt the call.
            out.write_value(arg0,(jmsDeployRequestClass!=null?jmsDeployRequestClass:(jmsDeployRequestClass=findClass("com.ibm.frameworks.industrial.deploy.JmsDeployRequest"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // The expected id is that of CommandExtendException after mapping: the package segment
            // exception is an IDL keyword and gains a leading underscore, and the Exception suffix
            // becomes Ex.
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the same request object after a RemarshalException, then returns, since
            // nothing comes back.
            handleDeployRequest(arg0);
        } catch (SystemException $ex) {
            // System failures are mapped to RemoteException subclasses.
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Same shape as handleDeployRequest, with a different operation name. The server tells the two
     * apart only by that string.
     */
    public void handleUnDeployRequest(JmsDeployRequest arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("handleUnDeployRequest", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { handleUnDeployRequest(arg0); return; }
            try {
                // The request is copied for isolation, exactly as in the deploy call.
                arg0 = (JmsDeployRequest)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleUnDeployRequest(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            // The operation name equals the method name because this method is not overloaded, so
            // the mapping adds no type suffix.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleUnDeployRequest",true);
            // Shares the jmsDeployRequestClass cache with the other methods that send a
            // JmsDeployRequest.
            out.write_value(arg0,(jmsDeployRequestClass!=null?jmsDeployRequestClass:(jmsDeployRequestClass=findClass("com.ibm.frameworks.industrial.deploy.JmsDeployRequest"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // A CommandExtendException from the server is rebuilt from the stream. Any other id
            // becomes UnexpectedException.
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            handleUnDeployRequest(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Third handler taking a JmsDeployRequest. It returns void, so a successful reply carries no
     * payload and is not read.
     */
    public void handleGetConfigurations(JmsDeployRequest arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("handleGetConfigurations", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { handleGetConfigurations(arg0); return; }
            try {
                // The caller's request object is isolated from the servant by this copy.
                arg0 = (JmsDeployRequest)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleGetConfigurations(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleGetConfigurations",true);
            // jmsDeployRequestClass is filled by whichever JmsDeployRequest method runs first and
            // reused by the rest.
            out.write_value(arg0,(jmsDeployRequestClass!=null?jmsDeployRequestClass:(jmsDeployRequestClass=findClass("com.ibm.frameworks.industrial.deploy.JmsDeployRequest"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends after a RemarshalException; control then leaves the method normally.
            handleGetConfigurations(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and receives an ApplicationStatus array. Its declared application
     * exception is CommandException, which is matched by a different id from the
     * CommandExtendException methods above.
     */
    public com.ibm.frameworks.industrial.deploy.ApplicationStatus[] getApplicatonStatus(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getApplicatonStatus", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getApplicatonStatus(arg0,arg1);
            try {
                // The two String arguments are not copied on the local path because strings are
                // immutable, so sharing them cannot leak changes either way.
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                com.ibm.frameworks.industrial.deploy.ApplicationStatus[] $result =  servant.getApplicatonStatus(arg0,arg1);
                // The returned array is copied, so the caller may change its elements without
                // touching the servant's data.
                return (com.ibm.frameworks.industrial.deploy.ApplicationStatus[])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // A CommandException from the servant keeps its type. Anything else is wrapped.
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getApplicatonStatus",true);
            // Each String is written as a value type rather than a plain IDL string, which lets
            // null be sent. That is why overloaded operations below carry the CORBA_WStringValue
            // suffix for string parameters.
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The second string follows the first, in parameter order.
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The array class is looked up by its JVM descriptor name, a leading [ followed by L,
            // the element class and a semicolon, and the whole array is read back as one value.
            return ((com.ibm.frameworks.industrial.deploy.ApplicationStatus[])$in.read_value((applicationStatusArrayClass!=null?applicationStatusArrayClass:(applicationStatusArrayClass=findClass("[Lcom.ibm.frameworks.industrial.deploy.ApplicationStatus;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // CommandException maps to this CommandEx id by the same keyword escaping of the
            // package and shortening of the suffix.
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends both strings and returns the array from the new attempt.
            return getApplicatonStatus(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Takes no arguments, yet it is sent as an ordinary operation rather than an _get_ attribute
     * read, because it declares CommandException and only getters limited to RemoteException
     * become attributes (compare getVersionInfo below).
     */
    public java.util.ArrayList getCurrentLogicalTemplate() throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getCurrentLogicalTemplate", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getCurrentLogicalTemplate();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.util.ArrayList $result =  servant.getCurrentLogicalTemplate();
                // The list is copied before return so the caller owns a list that is independent
                // of the servant's.
                return (java.util.ArrayList)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            // With no arguments to write, the base OutputStream returned by _request is enough,
            // and no cast is made.
            OutputStream out = _request("getCurrentLogicalTemplate",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The raw ArrayList comes back as a serialized value. Its elements are whatever types
            // the server placed in it.
            return ((java.util.ArrayList)$in.read_value((arrayListClass!=null?arrayListClass:(arrayListClass=findClass("java.util.ArrayList")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // A RemarshalException leads to a new request, and that attempt's list is returned.
            return getCurrentLogicalTemplate();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a HashMap built on the server side. It is copied on the local path and read as a
     * value on the remote path.
     */
    public java.util.HashMap getProcessPointAndEventMap() throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getProcessPointAndEventMap", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getProcessPointAndEventMap();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.util.HashMap $result =  servant.getProcessPointAndEventMap();
                // Copying the map keeps the servant's own map from being changed through the
                // returned reference.
                return (java.util.HashMap)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("getProcessPointAndEventMap",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // java.util.HashMap is cached in hashMapClass, which only this method uses.
            return ((java.util.HashMap)$in.read_value((hashMapClass!=null?hashMapClass:(hashMapClass=findClass("java.util.HashMap")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends and returns the map from the new attempt.
            return getProcessPointAndEventMap();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Structured like getCurrentLogicalTemplate: no arguments, an ArrayList result and
     * CommandException as the declared application exception.
     */
    public java.util.ArrayList getScheduleProcessList() throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getScheduleProcessList", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getScheduleProcessList();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.util.ArrayList $result =  servant.getScheduleProcessList();
                // The copy isolates the returned list from the servant's instance.
                return (java.util.ArrayList)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("getScheduleProcessList",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // Reuses arrayListClass, so whichever ArrayList-returning method runs first pays for
            // the class lookup.
            return ((java.util.ArrayList)$in.read_value((arrayListClass!=null?arrayListClass:(arrayListClass=findClass("java.util.ArrayList")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends after a RemarshalException.
            return getScheduleProcessList();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * One of two testDeploy overloads, so its operation name carries a parameter-type suffix. The
     * three-argument overload below has a longer suffix, and the server relies on these names to
     * pick the right method.
     */
    public String testDeploy(String arg0) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            // The mangled name appears both here and in _request below, and the two must stay
            // identical.
            ServantObject $so = _servant_preinvoke("testDeploy__CORBA_WStringValue", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testDeploy(arg0);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // The String result is returned without a copy, since strings are immutable.
                String $result =  servant.testDeploy(arg0);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            // A name without the suffix would not identify which testDeploy overload is meant.
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testDeploy__CORBA_WStringValue",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The reply is a single string value, and it may be null because strings travel as
            // value types.
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the same string and returns the new result.
            return testDeploy(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Not overloaded, so its operation name is the plain method name. It sends two strings and
     * returns a string.
     */
    public String testUnDeploy(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testUnDeploy", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testUnDeploy(arg0,arg1);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // Neither the arguments nor the result needs copying, because all are immutable
                // strings.
                String $result =  servant.testUnDeploy(arg0,arg1);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testUnDeploy",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The second string is written after the first, in the same order the server reads
            // them.
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same two strings.
            return testUnDeploy(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a name and a ScheduleVO. On the local path both are copied together before dispatch.
     */
    public void updateSchedule(String arg0,com.ibm.frameworks.industrial.tree.ScheduleVO arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateSchedule", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateSchedule(arg0,arg1); return; }
            try {
                // Util.copyObjects copies the arguments as one group, so if one object appeared in
                // more than one position, the copies would still share it, as they would within a
                // single remote message.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1},_orb());
                // The copies come back in the order of the input array: index 0 is the string and
                // index 1 the schedule.
                arg0 = (java.lang.String)$copies[0];
                arg1 = (com.ibm.frameworks.industrial.tree.ScheduleVO)$copies[1];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.updateSchedule(arg0,arg1);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateSchedule",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // ScheduleVO is written as a value type with its class, which is cached in
            // scheduleVOClass and used only here.
            out.write_value(arg1,(scheduleVOClass!=null?scheduleVOClass:(scheduleVOClass=findClass("com.ibm.frameworks.industrial.tree.ScheduleVO"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends both arguments after a RemarshalException.
            updateSchedule(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a string and a flag. Nothing is copied locally, because the string is immutable and
     * the boolean is a primitive.
     */
    public void updateProcessPointEnableDisable(String arg0,boolean arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateProcessPointEnableDisable", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateProcessPointEnableDisable(arg0,arg1); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 // The servant receives the caller's exact arguments.
                 servant.updateProcessPointEnableDisable(arg0,arg1);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateProcessPointEnableDisable",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The boolean goes on the wire as an IDL boolean through write_boolean, right after
            // the string value.
            out.write_boolean(arg1);
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same string and flag.
            updateProcessPointEnableDisable(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and a flag, with the same no-copy local path as the single-string version.
     */
    public void updateProcessEnableDisable(String arg0,String arg1,boolean arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateProcessEnableDisable", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateProcessEnableDisable(arg0,arg1,arg2); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.updateProcessEnableDisable(arg0,arg1,arg2);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateProcessEnableDisable",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The flag is written last, after both strings, matching parameter order.
            out.write_boolean(arg2);
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends all three arguments.
            updateProcessEnableDisable(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * A no-argument call that returns a string. It is still an ordinary operation rather than an
     * attribute, because it declares CommandException.
     */
    public String sendEAMClearCacheEvent() throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("sendEAMClearCacheEvent", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return sendEAMClearCacheEvent();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // The string result needs no copy.
                String $result =  servant.sendEAMClearCacheEvent();
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            // No arguments follow the request header, so the request is sent as soon as it is
            // created.
            OutputStream out = _request("sendEAMClearCacheEvent",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The returned string is read as a value and may be null.
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends after a RemarshalException.
            return sendEAMClearCacheEvent();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and a flag and expects no value back. CommandException is the only
     * application exception it decodes.
     */
    public void testSetDefaults(String arg0,String arg1,boolean arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testSetDefaults", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { testSetDefaults(arg0,arg1,arg2); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.testSetDefaults(arg0,arg1,arg2);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testSetDefaults",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The boolean goes last, after both string values.
            out.write_boolean(arg2);
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same three arguments.
            testSetDefaults(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings. Here the local path returns after the finally block rather than inside
     * the try; the result is the same, because the servant call either returns normally or throws
     * out of the method.
     */
    public void testSendEAMEvent(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testSendEAMEvent", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { testSendEAMEvent(arg0,arg1); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                servant.testSendEAMEvent(arg0,arg1);
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
            // Reached only when the servant call returned normally, after _servant_postinvoke has
            // already run.
            return;
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testSendEAMEvent",true);
            // Uses the String class literal directly instead of the stringClass cache. Both give
            // write_value the same java.lang.String class.
            out.write_value(arg0,(java.lang.String.class));
            // The second string follows in parameter order.
            out.write_value(arg1,(java.lang.String.class));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends both strings after a RemarshalException.
            testSendEAMEvent(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * First of two getEAMEventResult overloads. Its operation name encodes a string value and a
     * Java long, and the long maps to IDL long long, hence the long_long segment.
     */
    public com.ibm.frameworks.industrial.tree.AsboDefaultValue[] getEAMEventResult(String arg0,long arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getEAMEventResult__CORBA_WStringValue__long_long", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getEAMEventResult(arg0,arg1);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                com.ibm.frameworks.industrial.tree.AsboDefaultValue[] $result =  servant.getEAMEventResult(arg0,arg1);
                // The array result is copied so the caller can change it without affecting the
                // servant.
                return (com.ibm.frameworks.industrial.tree.AsboDefaultValue[])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getEAMEventResult__CORBA_WStringValue__long_long",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // write_longlong carries the full 64 bits of the Java long, so a large value such as
            // 5000000000, beyond the int range, arrives unchanged.
            out.write_longlong(arg1);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // AsboDefaultValue arrays are read with asboDefaultValueArrayClass, a cache shared
            // with both sendEAMEvent overloads and updateDefaultParameters.
            return ((com.ibm.frameworks.industrial.tree.AsboDefaultValue[])$in.read_value((asboDefaultValueArrayClass!=null?asboDefaultValueArrayClass:(asboDefaultValueArrayClass=findClass("[Lcom.ibm.frameworks.industrial.tree.AsboDefaultValue;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same string and long.
            return getEAMEventResult(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Two-argument overload of sendEAMEvent. The operation name appends the string value type and
     * the boxed RMI sequence type that the mapping uses for a one-dimensional AsboDefaultValue
     * array.
     */
    public String sendEAMEvent(String arg0,com.ibm.frameworks.industrial.tree.AsboDefaultValue[] arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("sendEAMEvent__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_frameworks_industrial_tree_seq1_AsboDefaultValue", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return sendEAMEvent(arg0,arg1);
            try {
                // Both arguments, the array included, are copied together, so the servant cannot
                // change elements of the caller's array.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1},_orb());
                arg0 = (java.lang.String)$copies[0];
                // Index 1 of the copies holds the array, matching its position in the input.
                arg1 = (com.ibm.frameworks.industrial.tree.AsboDefaultValue[])$copies[1];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String $result =  servant.sendEAMEvent(arg0,arg1);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("sendEAMEvent__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_frameworks_industrial_tree_seq1_AsboDefaultValue",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // cast_array only changes the static type to Serializable so the
            // write_value(Serializable, Class) overload is chosen. The array itself is sent
            // unchanged.
            out.write_value(cast_array(arg1),(asboDefaultValueArrayClass!=null?asboDefaultValueArrayClass:(asboDefaultValueArrayClass=findClass("[Lcom.ibm.frameworks.industrial.tree.AsboDefaultValue;"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the string and the array, and returns the new result.
            return sendEAMEvent(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and returns a string. Nothing needs copying locally.
     */
    public String testGetEAMResponse(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testGetEAMResponse", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testGetEAMResponse(arg0,arg1);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String $result =  servant.testGetEAMResponse(arg0,arg1);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testGetEAMResponse",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The string reply is read as a value and may be null.
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            return testGetEAMResponse(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * One string in, one string out. The local path passes both through uncopied.
     */
    public String getProcessEnableDisableString(String arg0) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getProcessEnableDisableString", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getProcessEnableDisableString(arg0);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String $result =  servant.getProcessEnableDisableString(arg0);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getProcessEnableDisableString",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The result is read back as a string value.
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the same string.
            return getProcessEnableDisableString(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a String array. Unlike single strings, arrays are mutable, so the local path copies
     * the result.
     */
    public String[] getPreviousProcessPointNames(String arg0) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getPreviousProcessPointNames", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getPreviousProcessPointNames(arg0);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String[] $result =  servant.getPreviousProcessPointNames(arg0);
                // Copying keeps caller writes into the returned array from reaching the servant's
                // array.
                return (String[])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPreviousProcessPointNames",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // String[] is named by its descriptor and cached as stringArrayClass, shared with
            // getNextProcessPointNames.
            return ((java.lang.String[])$in.read_value((stringArrayClass!=null?stringArrayClass:(stringArrayClass=findClass("[Ljava.lang.String;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends and returns the array from the new attempt.
            return getPreviousProcessPointNames(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Mirror of getPreviousProcessPointNames with its own operation name. It shares the
     * stringArrayClass cache.
     */
    public String[] getNextProcessPointNames(String arg0) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getNextProcessPointNames", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getNextProcessPointNames(arg0);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String[] $result =  servant.getNextProcessPointNames(arg0);
                // The array is copied for the same reason as in getPreviousProcessPointNames.
                return (String[])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getNextProcessPointNames",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // Uses the same String[] class cache as the previous method.
            return ((java.lang.String[])$in.read_value((stringArrayClass!=null?stringArrayClass:(stringArrayClass=findClass("[Ljava.lang.String;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            return getNextProcessPointNames(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * A getter that declares only RemoteException, so the mapping treats it as a read of the
     * attribute versionInfo, sent as _get_versionInfo with the first letter after get lowercased.
     */
    public String getVersionInfo() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("_get_versionInfo", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getVersionInfo();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // The string result is returned without a copy.
                String $result =  servant.getVersionInfo();
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // With no application exception declared, every throwable from the servant is
                // wrapped.
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("_get_versionInfo",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            // Any user exception id becomes an UnexpectedException.
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends and returns the new value.
            return getVersionInfo();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a DeployStatus, two strings and a flag, and receives a JmsResult. The local path
     * copies the three object arguments and the result.
     */
    public com.ibm.frameworks.industrial.jmsservice.vo.JmsResult sendDeployStatus(com.ibm.frameworks.industrial.deploy.DeployStatus arg0,String arg1,String arg2,boolean arg3) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("sendDeployStatus", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return sendDeployStatus(arg0,arg1,arg2,arg3);
            try {
                // The boolean arg3 is left out of the copy array because primitives are already
                // passed by value; the array holds only the three references.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1,arg2},_orb());
                // Copies are unpacked by position: index 0 is the status, and indexes 1 and 2 are
                // the strings.
                arg0 = (com.ibm.frameworks.industrial.deploy.DeployStatus)$copies[0];
                arg1 = (java.lang.String)$copies[1];
                arg2 = (java.lang.String)$copies[2];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                com.ibm.frameworks.industrial.jmsservice.vo.JmsResult $result =  servant.sendDeployStatus(arg0,arg1,arg2,arg3);
                // The JmsResult is copied so the servant's object stays private to it.
                return (com.ibm.frameworks.industrial.jmsservice.vo.JmsResult)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("sendDeployStatus",true);
            // Write order is status, both strings, then the flag, and the server reads in the same
            // order.
            out.write_value(arg0,(deployStatusClass!=null?deployStatusClass:(deployStatusClass=findClass("com.ibm.frameworks.industrial.deploy.DeployStatus"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_boolean(arg3);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The JmsResult class is cached in jmsResultClass, which sendGeneratedArtifacts
            // shares.
            return ((com.ibm.frameworks.industrial.jmsservice.vo.JmsResult)$in.read_value((jmsResultClass!=null?jmsResultClass:(jmsResultClass=findClass("com.ibm.frameworks.industrial.jmsservice.vo.JmsResult")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with all four arguments.
            return sendDeployStatus(arg0,arg1,arg2,arg3);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Three-argument overload of sendEAMEvent. Its operation name has one more string segment than
     * the two-argument version, and that difference alone lets the server tell them apart.
     */
    public String sendEAMEvent(String arg0,com.ibm.frameworks.industrial.tree.AsboDefaultValue[] arg1,String arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("sendEAMEvent__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_frameworks_industrial_tree_seq1_AsboDefaultValue__CORBA_WStringValue", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return sendEAMEvent(arg0,arg1,arg2);
            try {
                // All three arguments are copied as a group before dispatch.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1,arg2},_orb());
                arg0 = (java.lang.String)$copies[0];
                arg1 = (com.ibm.frameworks.industrial.tree.AsboDefaultValue[])$copies[1];
                // Index 2 of the copies is the trailing string.
                arg2 = (java.lang.String)$copies[2];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                String $result =  servant.sendEAMEvent(arg0,arg1,arg2);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("sendEAMEvent__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_frameworks_industrial_tree_seq1_AsboDefaultValue__CORBA_WStringValue",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The array goes through cast_array like every other AsboDefaultValue array argument.
            out.write_value(cast_array(arg1),(asboDefaultValueArrayClass!=null?asboDefaultValueArrayClass:(asboDefaultValueArrayClass=findClass("[Lcom.ibm.frameworks.industrial.tree.AsboDefaultValue;"))));
            // The trailing string is written last.
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends all three arguments.
            return sendEAMEvent(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Overload of getEAMEventResult that adds a trailing string. The long is still sent with
     * write_longlong, between the two strings.
     */
    public com.ibm.frameworks.industrial.tree.AsboDefaultValue[] getEAMEventResult(String arg0,long arg1,String arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("getEAMEventResult__CORBA_WStringValue__long_long__CORBA_WStringValue", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getEAMEventResult(arg0,arg1,arg2);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                com.ibm.frameworks.industrial.tree.AsboDefaultValue[] $result =  servant.getEAMEventResult(arg0,arg1,arg2);
                // The array result is copied before return.
                return (com.ibm.frameworks.industrial.tree.AsboDefaultValue[])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getEAMEventResult__CORBA_WStringValue__long_long__CORBA_WStringValue",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // Position matters: string, long, then string, as in the operation name.
            out.write_longlong(arg1);
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((com.ibm.frameworks.industrial.tree.AsboDefaultValue[])$in.read_value((asboDefaultValueArrayClass!=null?asboDefaultValueArrayClass:(asboDefaultValueArrayClass=findClass("[Lcom.ibm.frameworks.industrial.tree.AsboDefaultValue;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same three arguments.
            return getEAMEventResult(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Three-string overload of testDeploy. Its operation name lists the three string value types.
     */
    public String testDeploy(String arg0,String arg1,String arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testDeploy__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testDeploy(arg0,arg1,arg2);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // No copies are needed, since every argument and the result are strings.
                String $result =  servant.testDeploy(arg0,arg1,arg2);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testDeploy__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The third string is written last.
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the three strings.
            return testDeploy(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and returns nothing. Like testSendEAMEvent, its local path returns after
     * the finally block.
     */
    public void updateProcessPointInputFormat(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateProcessPointInputFormat", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateProcessPointInputFormat(arg0,arg1); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                servant.updateProcessPointInputFormat(arg0,arg1);
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
            // Only reached when the servant returned normally.
            return;
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateProcessPointInputFormat",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // A void call, so the reply is not read.
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            updateProcessPointInputFormat(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Counterpart of updateProcessPointInputFormat under its own operation name, with the same
     * structure.
     */
    public void updateProcessPointOutputFormat(String arg0,String arg1) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateProcessPointOutputFormat", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateProcessPointOutputFormat(arg0,arg1); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                servant.updateProcessPointOutputFormat(arg0,arg1);
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
            // Reached only after a normal servant return and postinvoke.
            return;
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateProcessPointOutputFormat",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the same two strings.
            updateProcessPointOutputFormat(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a string, an AsboDefaultValue array and another string. It is not overloaded, so the
     * operation name has no suffix.
     */
    public void updateDefaultParameters(String arg0,com.ibm.frameworks.industrial.tree.AsboDefaultValue[] arg1,String arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateDefaultParameters", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateDefaultParameters(arg0,arg1,arg2); return; }
            try {
                // Group copy keeps the array and the strings isolated from the servant.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1,arg2},_orb());
                arg0 = (java.lang.String)$copies[0];
                arg1 = (com.ibm.frameworks.industrial.tree.AsboDefaultValue[])$copies[1];
                arg2 = (java.lang.String)$copies[2];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.updateDefaultParameters(arg0,arg1,arg2);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateDefaultParameters",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The array is written through cast_array as a single value.
            out.write_value(cast_array(arg1),(asboDefaultValueArrayClass!=null?asboDefaultValueArrayClass:(asboDefaultValueArrayClass=findClass("[Lcom.ibm.frameworks.industrial.tree.AsboDefaultValue;"))));
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same three arguments.
            updateDefaultParameters(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends two strings and a flag and returns no result.
     */
    public void setConfigEnableStatus(String arg0,String arg1,boolean arg2) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("setConfigEnableStatus", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { setConfigEnableStatus(arg0,arg1,arg2); return; }
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.setConfigEnableStatus(arg0,arg1,arg2);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("setConfigEnableStatus",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The flag follows both strings.
            out.write_boolean(arg2);
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends after a RemarshalException.
            setConfigEnableStatus(arg0,arg1,arg2);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Another JmsDeployRequest handler whose application exception is CommandExtendException.
     */
    public void handleGenerateEarRequest(JmsDeployRequest arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("handleGenerateEarRequest", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { handleGenerateEarRequest(arg0); return; }
            try {
                // The request object is copied before the servant sees it.
                arg0 = (JmsDeployRequest)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleGenerateEarRequest(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleGenerateEarRequest",true);
            // Sent as a value type through the shared jmsDeployRequestClass cache.
            out.write_value(arg0,(jmsDeployRequestClass!=null?jmsDeployRequestClass:(jmsDeployRequestClass=findClass("com.ibm.frameworks.industrial.deploy.JmsDeployRequest"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same request.
            handleGenerateEarRequest(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends four strings in order and returns a string.
     */
    public String testGenerateRuntimeArtifacts(String arg0,String arg1,String arg2,String arg3) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testGenerateRuntimeArtifacts", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testGenerateRuntimeArtifacts(arg0,arg1,arg2,arg3);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                // All four arguments go to the servant uncopied, being immutable.
                String $result =  servant.testGenerateRuntimeArtifacts(arg0,arg1,arg2,arg3);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testGenerateRuntimeArtifacts",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            // The fourth string is written last, matching parameter order.
            out.write_value(arg3,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            return ((java.lang.String)$in.read_value((stringClass!=null?stringClass:(stringClass=findClass("java.lang.String")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends all four strings.
            return testGenerateRuntimeArtifacts(arg0,arg1,arg2,arg3);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Takes a JmsInstallRequest, the only method here that sends that type, and it has its own
     * cache field.
     */
    public void handleInstallEarsRequest(JmsInstallRequest arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("handleInstallEarsRequest", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { handleInstallEarsRequest(arg0); return; }
            try {
                // The install request is copied before dispatch.
                arg0 = (JmsInstallRequest)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleInstallEarsRequest(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleInstallEarsRequest",true);
            // Written as a value using jmsInstallRequestClass.
            out.write_value(arg0,(jmsInstallRequestClass!=null?jmsInstallRequestClass:(jmsInstallRequestClass=findClass("com.ibm.frameworks.industrial.deploy.JmsInstallRequest"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            handleInstallEarsRequest(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a byte array, two strings and a flag, and returns a JmsResult.
     */
    public com.ibm.frameworks.industrial.jmsservice.vo.JmsResult sendGeneratedArtifacts(byte[] arg0,String arg1,String arg2,boolean arg3) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("sendGeneratedArtifacts", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return sendGeneratedArtifacts(arg0,arg1,arg2,arg3);
            try {
                // The byte array is copied with the strings, so later writes by the caller do not
                // reach the servant and the servant's writes do not reach the caller.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1,arg2},_orb());
                arg0 = (byte[])$copies[0];
                arg1 = (java.lang.String)$copies[1];
                arg2 = (java.lang.String)$copies[2];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                com.ibm.frameworks.industrial.jmsservice.vo.JmsResult $result =  servant.sendGeneratedArtifacts(arg0,arg1,arg2,arg3);
                return (com.ibm.frameworks.industrial.jmsservice.vo.JmsResult)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("sendGeneratedArtifacts",true);
            // The byte[] class is named by its descriptor [B, and the array goes through
            // cast_array and is written as one value.
            out.write_value(cast_array(arg0),(byteArrayClass!=null?byteArrayClass:(byteArrayClass=findClass("[B"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_value(arg2,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            out.write_boolean(arg3);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The result shares the jmsResultClass cache with sendDeployStatus.
            return ((com.ibm.frameworks.industrial.jmsservice.vo.JmsResult)$in.read_value((jmsResultClass!=null?jmsResultClass:(jmsResultClass=findClass("com.ibm.frameworks.industrial.jmsservice.vo.JmsResult")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends all four arguments.
            return sendGeneratedArtifacts(arg0,arg1,arg2,arg3);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a Collection. The declared type is the interface, so read_value receives
     * java.util.Collection as the expected class, and the concrete class comes from the value's
     * own type information.
     */
    public java.util.Collection findAllConfigurations() throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("findAllConfigurations", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return findAllConfigurations();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.util.Collection $result =  servant.findAllConfigurations();
                // The collection is copied before return.
                return (java.util.Collection)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("findAllConfigurations",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // collectionClass is used only here.
            return ((java.util.Collection)$in.read_value((collectionClass!=null?collectionClass:(collectionClass=findClass("java.util.Collection")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            return findAllConfigurations();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends an ArrayList and returns a boolean. It declares no application exception.
     */
    public boolean isConfigurationInstalled(java.util.ArrayList arg0) throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("isConfigurationInstalled", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return isConfigurationInstalled(arg0);
            try {
                // The list is copied before the servant sees it.
                arg0 = (java.util.ArrayList)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                boolean $result =  servant.isConfigurationInstalled(arg0);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                // Every servant throwable is wrapped, since no checked exception is declared.
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("isConfigurationInstalled",true);
            // Shares arrayListClass with the ArrayList-returning methods.
            out.write_value(arg0,(arrayListClass!=null?arrayListClass:(arrayListClass=findClass("java.util.ArrayList"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The reply holds only the boolean.
            return $in.read_boolean();
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends the same list.
            return isConfigurationInstalled(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * One string in, a boolean out, and no application exceptions.
     */
    public boolean testIsConfigurationInstalled(String arg0) throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("testIsConfigurationInstalled", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return testIsConfigurationInstalled(arg0);
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                boolean $result =  servant.testIsConfigurationInstalled(arg0);
                return $result;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("testIsConfigurationInstalled",true);
            out.write_value(arg0,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // Reads the single boolean in the reply.
            return $in.read_boolean();
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries after a RemarshalException.
            return testIsConfigurationInstalled(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * A getter that declares only RemoteException, so it is sent as the attribute read
     * _get_installedApplicationNames.
     */
    public java.util.ArrayList getInstalledApplicationNames() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("_get_installedApplicationNames", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return getInstalledApplicationNames();
            try {
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.util.ArrayList $result =  servant.getInstalledApplicationNames();
                // The returned list is copied before it reaches the caller.
                return (java.util.ArrayList)Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            OutputStream out = _request("_get_installedApplicationNames",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // Read as an ArrayList value using the shared cache.
            return ((java.util.ArrayList)$in.read_value((arrayListClass!=null?arrayListClass:(arrayListClass=findClass("java.util.ArrayList")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends and returns the new list.
            return getInstalledApplicationNames();
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends one ConfigurationElement value and returns nothing.
     */
    public void updateTheConfiguration(com.ibm.frameworks.industrial.deploy.ConfigurationElement arg0) throws CommandException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("updateTheConfiguration", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { updateTheConfiguration(arg0); return; }
            try {
                // The element is copied so servant changes stay on the servant side.
                arg0 = (com.ibm.frameworks.industrial.deploy.ConfigurationElement)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.updateTheConfiguration(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandException)
                   throw (CommandException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("updateTheConfiguration",true);
            // Written as a value with the class cached in configurationElementClass.
            out.write_value(arg0,(configurationElementClass!=null?configurationElementClass:(configurationElementClass=findClass("com.ibm.frameworks.industrial.deploy.ConfigurationElement"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandEx:1.0"))
              throw (CommandException)$in.read_value((commandExceptionClass!=null?commandExceptionClass:(commandExceptionClass=findClass("com.ibm.exception.CommandException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same element.
            updateTheConfiguration(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends a ConfigurationExtendedElement and a string. Its application exception is
     * CommandExtendException.
     */
    public void handleDeploySingleProcessRequest(com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement arg0,String arg1) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("handleDeploySingleProcessRequest", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { handleDeploySingleProcessRequest(arg0,arg1); return; }
            try {
                // Both arguments are copied together before dispatch.
                Object[] $copies = Util.copyObjects(new Object[]{arg0,arg1},_orb());
                arg0 = (com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement)$copies[0];
                arg1 = (java.lang.String)$copies[1];
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.handleDeploySingleProcessRequest(arg0,arg1);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("handleDeploySingleProcessRequest",true);
            // The element is written first, then the string.
            out.write_value(arg0,(configurationExtendedElementClass!=null?configurationExtendedElementClass:(configurationExtendedElementClass=findClass("com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement"))));
            out.write_value(arg1,(stringClass!=null?stringClass:(stringClass=findClass("java.lang.String"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends both arguments after a RemarshalException.
            handleDeploySingleProcessRequest(arg0,arg1);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Sends one PublishBPELProjectWsdlDefinition value and declares no application exception, so
     * every user exception id becomes UnexpectedException.
     */
    public void publishWsdlDataToFileSystem(com.ibm.frameworks.industrial.vo.PublishBPELProjectWsdlDefinition arg0) throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("publishWsdlDataToFileSystem", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) { publishWsdlDataToFileSystem(arg0); return; }
            try {
                // The definition object is copied before the servant runs.
                arg0 = (com.ibm.frameworks.industrial.vo.PublishBPELProjectWsdlDefinition)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                 servant.publishWsdlDataToFileSystem(arg0);
                return;
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("publishWsdlDataToFileSystem",true);
            // Written as a value with its class cached in publishWsdlDefinitionClass.
            out.write_value(arg0,(publishWsdlDefinitionClass!=null?publishWsdlDefinitionClass:(publishWsdlDefinitionClass=findClass("com.ibm.frameworks.industrial.vo.PublishBPELProjectWsdlDefinition"))));
            _invoke(out);
            return;
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Retries with the same definition.
            publishWsdlDataToFileSystem(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Returns a two-dimensional Object array. The argument is written with write_value together
     * with the DeploymentFacadeLocal class.
     */
    public java.lang.Object[][] findPropertyData(DeploymentFacadeLocal arg0) throws CommandExtendException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject $so = _servant_preinvoke("findPropertyData", (deploymentFacadeClass!=null?deploymentFacadeClass:(deploymentFacadeClass=findClass("com.ibm.frameworks.industrial.DeploymentFacade"))));
            if ($so == null) return findPropertyData(arg0);
            try {
                // The argument passes through copyObject before dispatch.
                arg0 = (DeploymentFacadeLocal)Util.copyObject(arg0,_orb());
                DeploymentFacade servant = (DeploymentFacade) $so.servant;
                java.lang.Object[][] $result =  servant.findPropertyData(arg0);
                // Copying the Object[][] gives the caller its own rows.
                return (java.lang.Object[][])Util.copyObject($result,_orb());
            } catch (Throwable $ex) {
                $ex = (Throwable)Util.copyObject($ex,_orb());
                if ($ex instanceof CommandExtendException)
                   throw (CommandExtendException)$ex;
                else throw Util.wrapException($ex);
            } finally {
                _servant_postinvoke($so);
            }
        }
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("findPropertyData",true);
            out.write_value(cast_array(arg0),(deploymentFacadeLocalClass!=null?deploymentFacadeLocalClass:(deploymentFacadeLocalClass=findClass("com.ibm.frameworks.industrial.DeploymentFacadeLocal"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
            // The two leading [ in the descriptor stand for the two array dimensions.
            return ((java.lang.Object[][])$in.read_value((objectMatrixClass!=null?objectMatrixClass:(objectMatrixClass=findClass("[[Ljava.lang.Object;")))));
        } catch (ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/_exception/CommandExtendEx:1.0"))
              throw (CommandExtendException)$in.read_value((commandExtendExceptionClass!=null?commandExtendExceptionClass:(commandExtendExceptionClass=findClass("com.ibm.exception.CommandExtendException"))));
            else
            throw new UnexpectedException($_id);
        } catch (RemarshalException $ex) {
            // Resends with the same argument.
            return findPropertyData(arg0);
        } catch (SystemException $ex) {
            throw Util.mapSystemException($ex);
        } finally {
            _releaseReply($in);
        }
    }

    /**
     * Only changes the static type to Serializable so write_value picks its value-type overload. A
     * null argument stays null, and a non-Serializable object would fail here with
     * ClassCastException.
     */
    private java.io.Serializable cast_array(java.lang.Object obj) {
        return (java.io.Serializable) obj;
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    private static java.lang.Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converting to an Error lets a missing class surface from any stub method without a
            // checked exception that the interface methods do not declare.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Type-specific variables:
    private static java.lang.Class removeExceptionClass;
    /**
     * The Class caches start null and are set on first use by the conditional expressions in the
     * methods. They are not volatile, so concurrent first calls may each run findClass, and each
     * stores the same Class. This one is shared by getCurrentLogicalTemplate,
     * getScheduleProcessList, isConfigurationInstalled and getInstalledApplicationNames.
     */
    private static java.lang.Class arrayListClass;
    /**
     * Used by sendDeployStatus and sendGeneratedArtifacts to read their results.
     */
    private static java.lang.Class jmsResultClass;
    private static java.lang.Class scheduleVOClass;
    /**
     * Holds the ApplicationStatus[] class, used only when reading getApplicatonStatus replies.
     */
    private static java.lang.Class applicationStatusArrayClass;
    private static java.lang.Class jmsInstallRequestClass;
    private static java.lang.Class deploymentFacadeLocalClass;
    private static java.lang.Class configurationExtendedElementClass;
    /**
     * The most widely shared cache: every string argument and string result goes through it,
     * except the two arguments of testSendEAMEvent.
     */
    private static java.lang.Class stringClass;
    private static java.lang.Class publishWsdlDefinitionClass;
    /**
     * Used by every method whose application exception is CommandExtendException, to rebuild that
     * exception from the reply.
     */
    private static java.lang.Class commandExtendExceptionClass;
    private static java.lang.Class stringArrayClass;
    /**
     * Expected servant type for the five EJBObject methods.
     */
    private static java.lang.Class ejbObjectClass;
    /**
     * Shared by both getEAMEventResult overloads, both sendEAMEvent overloads and
     * updateDefaultParameters.
     */
    private static java.lang.Class asboDefaultValueArrayClass;
    private static java.lang.Class hashMapClass;
    /**
     * Used to rebuild a CommandException from a reply whose id matches.
     */
    private static java.lang.Class commandExceptionClass;
    private static java.lang.Class collectionClass;
    /**
     * Expected servant type passed to _servant_preinvoke by every business method.
     */
    private static java.lang.Class deploymentFacadeClass;
    private static java.lang.Class objectMatrixClass;
    private static java.lang.Class configurationElementClass;
    /**
     * Used only by getHandle.
     */
    private static java.lang.Class handleClass;
    /**
     * Used only by getEJBHome.
     */
    private static java.lang.Class ejbHomeClass;
    private static java.lang.Class deployStatusClass;
    private static java.lang.Class byteArrayClass;
    private static java.lang.Class jmsDeployRequestClass;
}
