// Stand-in for the home of the data bus server proxy factory service (bound in JNDI by the start).
package com.sisco.uib.serverproxy.serverproxyfactory;

public class ServerProxyFactoryHome {

    public ServerProxyFactory create() {
        return ServerProxyFactory.getDefault();
    }
}
