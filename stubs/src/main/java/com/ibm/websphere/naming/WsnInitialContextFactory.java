// Stand-in for the application server's naming factory com.ibm.websphere.naming.WsnInitialContextFactory,
// which the code names with a provider URL: every server is this JVM, so it is the local name tree.
package com.ibm.websphere.naming;

public class WsnInitialContextFactory extends appserver.naming.ContextFactory {
}
