// Stand-in for the application server's com.ibm.ejs.container.BeanO: one bean instance held by
// the container while a generated home bean creates it.
package com.ibm.ejs.container;

public class BeanO {

    private final Object bean;
    Object previous;

    BeanO(Object bean) {
        this.bean = bean;
    }

    public Object getEnterpriseBean() {
        return bean;
    }
}
