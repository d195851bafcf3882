// Stand-in for the in-memory data grid's ObjectGridManager.
package com.ibm.websphere.objectgrid;

public interface ObjectGridManager {

	/** A new local grid of that name; with cache true the manager keeps it and refuses a second of the same name. */
	ObjectGrid createObjectGrid(String name, boolean cache) throws ObjectGridException;
}
