/*
 * Collects five role-name strings as public constants in a final class with no instance members or
 * methods; each value is a fixed mixed-case literal such as iicKPIUser.
 */
package com.ibm.frameworks.industrial.kpi;

public final class KpiRoles {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	public static final String IIC_SYSTEM_ADMIN = "iicsystemAdmin";
	
	public static final String IIC_STUDIO_ADMIN = "iicstudioAdmin";
	
	public static final String IIC_KPI_DESIGNER = "iicKPIDesigner";

	public static final String IIC_KPI_DEPLOYER = "iicKPIDeployer";
	
	public static final String IIC_KPI_USER = "iicKPIUser";
}
