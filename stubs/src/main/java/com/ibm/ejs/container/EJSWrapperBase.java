// Stand-in for the application server's com.ibm.ejs.container.EJSWrapperBase: what the generated
// wrappers (local and remote, home and business) share: the container they run on and the home
// whose beans they reach.
package com.ibm.ejs.container;

public abstract class EJSWrapperBase {

    /** The container that runs every call of this wrapper (preInvoke / postInvoke). */
    protected EJSContainer container;
    EJSHome home;
    /** True for a home wrapper: preInvoke then hands over the home bean. */
    boolean homeWrapper;
    /** The bean a stateful wrapper keeps; null for stateless beans (taken from the pool). */
    Object bean;
}
