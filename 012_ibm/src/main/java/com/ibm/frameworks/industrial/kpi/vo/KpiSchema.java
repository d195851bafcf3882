/*
 * Lists the XML schemas the KPI model uses, each tying a namespace URI to a short prefix and to
 * the classpath location of its XSD file. There are three constants, for templates, instances and
 * the core KPI schema, all at version 1.0.
 */
package com.ibm.frameworks.industrial.kpi.vo;

public enum KpiSchema {

    TEMPLATE_10("http://www.ibm.com/industry_solutions/schema/iic/kpi/template/1.0", "template",
            "/com/ibm/frameworks/industrial/kpi/template/vo/template_1.0.xsd"),

    INSTANCE_10("http://www.ibm.com/industry_solutions/schema/iic/kpi/instance/1.0", "instance",
            "/com/ibm/frameworks/industrial/kpi/instance/vo/instance_1.0.xsd"),

    KPI_10("http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", "kpi",
            "/com/ibm/frameworks/industrial/kpi/vo/kpi_1.0.xsd");

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private final String namespaceUri;
    private final String prefix;
    private final String location;

    /**
     * All three values are fixed per constant and exposed only through the getters below.
     */
    private KpiSchema(String namespaceUri, String prefix, String location) {
        this.namespaceUri = namespaceUri;
        this.prefix = prefix;
        this.location = location;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Each location starts with a slash, which makes it an absolute classpath path rather than one
     * relative to a package.
     */
    public String getLocation() {
        return location;
    }
}
