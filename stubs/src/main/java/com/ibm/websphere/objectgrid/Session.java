// Stand-in for the in-memory data grid's Session.
package com.ibm.websphere.objectgrid;

public interface Session {

	ObjectMap getMap(String mapName) throws ObjectGridException;

	void begin() throws ObjectGridException;

	void commit() throws ObjectGridException;
}
