// Stand-in for the in-memory data grid's ObjectGridManagerFactory: hands out the one grid manager of this JVM.
package com.ibm.websphere.objectgrid;

public class ObjectGridManagerFactory {

	private static final ObjectGridManager MANAGER = new LocalObjectGridManager();

	public static ObjectGridManager getObjectGridManager() {
		return MANAGER;
	}
}
