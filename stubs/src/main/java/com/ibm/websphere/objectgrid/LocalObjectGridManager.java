// Stand-in for the in-memory data grid's manager: grids live in this JVM only.
package com.ibm.websphere.objectgrid;

import java.util.HashMap;
import java.util.Map;

class LocalObjectGridManager implements ObjectGridManager {

	private final Map<String, ObjectGrid> grids = new HashMap<String, ObjectGrid>();

	public synchronized ObjectGrid createObjectGrid(String name, boolean cache) throws ObjectGridException {
		if (cache && grids.containsKey(name))
			throw new ObjectGridException("grid " + name + " exists already");
		ObjectGrid grid = new LocalObjectGrid(name);
		if (cache)
			grids.put(name, grid);
		return grid;
	}
}
