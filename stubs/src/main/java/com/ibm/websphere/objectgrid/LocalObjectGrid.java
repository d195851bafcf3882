// Stand-in for the in-memory data grid's ObjectGrid: its maps are held in this JVM.
package com.ibm.websphere.objectgrid;

import java.util.HashMap;
import java.util.Map;

class LocalObjectGrid implements ObjectGrid {

	private final String name;
	private final Map<String, ObjectMap> maps = new HashMap<String, ObjectMap>();
	private volatile boolean initialized;

	LocalObjectGrid(String name) {
		this.name = name;
	}

	public synchronized void defineMap(String mapName) throws ObjectGridException {
		if (initialized)
			throw new ObjectGridException("grid " + name + " is initialized already");
		maps.put(mapName, new LocalObjectMap());
	}

	public synchronized void initialize() {
		initialized = true;
	}

	/**
	 * Throws here before initialize; the data grid's own getSession initializes the grid instead.
	 */
	public Session getSession() throws ObjectGridException {
		if (!initialized)
			throw new ObjectGridException("grid " + name + " is not initialized");
		return new LocalSession(this);
	}

	synchronized ObjectMap map(String mapName) throws ObjectGridException {
		ObjectMap map = maps.get(mapName);
		if (map == null)
			throw new ObjectGridException("no map " + mapName + " in grid " + name);
		return map;
	}
}
