// Stand-in for the in-memory data grid's ObjectGrid: named maps, reached through sessions.
package com.ibm.websphere.objectgrid;

public interface ObjectGrid {

	void defineMap(String mapName) throws ObjectGridException;

	void initialize() throws ObjectGridException;

	Session getSession() throws ObjectGridException;
}
