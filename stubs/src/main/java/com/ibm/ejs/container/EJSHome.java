// Stand-in for the application server's com.ibm.ejs.container.EJSHome: base of the generated home
// beans (EJSStateless*HomeBean_*, EJSStateful*HomeBean_*). It knows its bean's deployment, keeps
// the pool of stateless instances, and binds the wrappers the home bean creates to the container.
package com.ibm.ejs.container;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

import appserver.EjbBean;
import appserver.naming.Names;

public class EJSHome {

    private EJSContainer container;
    private EjbBean deployment;
    private final ConcurrentLinkedDeque<Object> pool = new ConcurrentLinkedDeque<Object>();

    public EJSHome() throws RemoteException {
    }

    /** Ties this home to its container and to the bean's deployment (done by the start). */
    public void initialize(EJSContainer c, EjbBean b) {
        container = c;
        deployment = b;
    }

    public String getEjbName() {
        return deployment.getName();
    }

    public boolean isStateful() {
        return deployment.isStateful();
    }

    public Map<String, Object> getEnvironment() {
        return deployment.getEnvironment();
    }

    public Object getLocalHome() {
        return deployment.getLocalHome();
    }

    public Object getRemoteHome() {
        return deployment.getRemoteHome();
    }

    /** Binds a wrapper to this home: a home wrapper reaches this home bean, a stateful one its bean. */
    public <T extends EJSWrapperBase> T bindWrapper(T w, boolean homeWrapper, Object statefulBean) {
        w.container = container;
        w.home = this;
        w.homeWrapper = homeWrapper;
        w.bean = statefulBean;
        return w;
    }

    /** A new local business wrapper of this home's bean (a stateful home creates the bean too). */
    protected Object createWrapper_Local(EJSLocalWrapper w) throws CreateException, RemoteException {
        return bindWrapper(w, false, isStateful() ? newBean(true) : null);
    }

    /** A local business object of this home's bean where the part holds no generated local wrapper. */
    protected Object createLocalObject() throws CreateException, RemoteException {
        return deployment.wrap(deployment.getLocalInterface(), true, isStateful() ? newBean(true) : null);
    }

    /** Session beans have no primary key: removing by key always fails. */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        throw new RemoveException("session bean " + getEjbName() + " cannot be removed by primary key");
    }

    protected BeanO createBeanO() throws RemoteException {
        return new BeanO(newBean(false));
    }

    protected boolean preEjbCreate(BeanO bo) {
        bo.previous = Names.enter(getEnvironment());
        return true;
    }

    /** The remote object of a stateful bean its home bean has just created. */
    protected Object postCreate(BeanO bo) throws CreateException, RemoteException {
        return deployment.remoteObject(this, bo.getEnterpriseBean());
    }

    protected void afterPostCreateCompletion(BeanO bo) {
        Names.leave(bo.previous);
    }

    protected void createFailure(BeanO bo) {
        if (bo != null) {
            Names.leave(bo.previous);
        }
    }

    private Object newBean(boolean callCreate) throws RemoteException {
        try {
            return deployment.newInstance(callCreate);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new CreateFailureException(e);
        }
    }

    /** A stateless instance for one call: from the pool, or created and initialised. */
    Object takeBean() throws RemoteException {
        Object b = pool.pollFirst();
        return b != null ? b : newBean(true);
    }

    void releaseBean(Object b) {
        pool.offerFirst(b);
    }

    public void removeWrapper(EJSWrapperBase w) {
        if (w.bean != null) {
            Object b = w.bean;
            w.bean = null;
            deployment.destroy(b);
        }
    }

    boolean isIdentical(EJSWrapperBase w, Object other) {
        if (!(other instanceof EJSWrapperBase)) {
            return false;
        }
        EJSWrapperBase o = (EJSWrapperBase) other;
        return isStateful() ? o == w : o.home == w.home;
    }
}
