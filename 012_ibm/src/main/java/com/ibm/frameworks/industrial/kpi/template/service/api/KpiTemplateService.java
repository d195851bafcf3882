package com.ibm.frameworks.industrial.kpi.template.service.api;

import com.ibm.frameworks.industrial.kpi.KpiFilter;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;

import java.util.List;

/**
 * KPI template service API.
 */
public interface KpiTemplateService {

    /**
     * Exposed as a constant of the interface, so every implementing class inherits it.
     */
    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    /**
     * Create the given KPI template.
     * @param template the KPI template
     * @return the URI of the created KPI template
     */
    String create(KpiTemplate template);

    /**
     * Find the KPI template having the given URI.
     * @param uri the template URI
     * @return the KPI template
     */
    KpiTemplate get(String uri);
    
    /**
     * Find all the KPI templates.
     * @return the list of KPI templates
     */
    List<KpiTemplateReference> getAll();
    
    /**
     * Find all the KPI templates that satisfy all the given filters.
     * @param filter the filter
     * @return the list of KPI templates
     */
    List<KpiTemplateReference> getAll(KpiFilter... filter);
    
    
    /**
     * Update the KPI template with the given URI.
     * @param uri the template URI to update
     * @param template the KPI template
     * @return the updated KPI template
     */
    KpiTemplate update(String uri, KpiTemplate template);
}
