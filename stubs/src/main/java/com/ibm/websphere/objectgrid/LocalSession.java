// Stand-in for the in-memory data grid's Session: writes apply at once; begin and commit only mark the transaction.
package com.ibm.websphere.objectgrid;

import com.ibm.websphere.objectgrid.plugins.TransactionCallbackException;

class LocalSession implements Session {

	private final LocalObjectGrid grid;
	private boolean active;

	LocalSession(LocalObjectGrid grid) {
		this.grid = grid;
	}

	public ObjectMap getMap(String mapName) throws ObjectGridException {
		return grid.map(mapName);
	}

	public void begin() throws ObjectGridException {
		if (active)
			throw new TransactionCallbackException("transaction already begun");
		active = true;
	}

	public void commit() throws ObjectGridException {
		if (!active)
			throw new TransactionCallbackException("no transaction to commit");
		active = false;
	}
}
