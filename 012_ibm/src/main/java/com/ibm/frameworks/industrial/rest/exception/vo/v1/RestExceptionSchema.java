/*
 * A one-constant enum holding the v1 exception schema's namespace URI, element prefix, and
 * classpath location of its XSD. The namespace equals the one that package-info declares for the
 * generated classes.
 */
package com.ibm.frameworks.industrial.rest.exception.vo.v1;

public enum RestExceptionSchema {
    /**
     * The arguments go in constructor order: namespace URI, prefix, then resource path.
     */
    EXCEPTION_v1(
        "http://www.ibm.com/industry_solutions/schema/iic/rest/exception/v1", "calc", "/com/ibm/frameworks/industrial/rest/exception/vo/v1/exception_1.xsd"); //$NON-NLS-1$ //$NON-NLS-2$

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    /**
     * These fields are final and set once per constant, so they never change.
     */
    private final String namespaceUri;
    private final String prefix;
    private final String location;

    RestExceptionSchema(String uri, String pre, String loc) {
        this.namespaceUri = uri;
        this.prefix = pre;
        this.location = loc;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getLocation() {
        return location;
    }

};
