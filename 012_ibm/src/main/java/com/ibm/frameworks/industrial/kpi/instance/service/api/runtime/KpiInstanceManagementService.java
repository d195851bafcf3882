/*
 * Declares the write and listing side of KPI instance handling: create returns a String for the
 * new instance, update replaces an instance named by its URI, and the listings return lightweight
 * references rather than full instances.
 */
package com.ibm.frameworks.industrial.kpi.instance.service.api.runtime;

import com.ibm.frameworks.industrial.kpi.KpiFilter;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;

import java.util.List;

/**
 * 
 * The {@link KpiInstanceManagementService} interface
 * 
 * Specifies the API that the {@link KpiInstanceService} implements
 *
 */
public interface KpiInstanceManagementService 
{
	public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Example\n\n"
            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Corp.\n\n";

	/**
	 * Interface members are implicitly public, so the abstract modifier here changes nothing.
	 */
	abstract String create(KpiInstance instance);
	abstract KpiInstance update(String kpiInstanceUri, KpiInstance instance);
	
	abstract List<KpiInstanceReference> getAll();
	/**
	 * A call to getAll with no arguments binds to the no-argument overload above, because Java
	 * prefers a non-varargs match.
	 */
	abstract List<KpiInstanceReference> getAll(KpiFilter... filters);
	

}
