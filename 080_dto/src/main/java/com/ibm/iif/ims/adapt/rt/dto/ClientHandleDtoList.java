/*
 * Collects ClientHandleDto objects in a Vector that is created on the first add, so before any add
 * size reports 0 and lookups return null.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public class ClientHandleDtoList implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector cliendHandles;

	public ClientHandleDtoList() {
	}

	public void addClientHandleDto(ClientHandleDto clienthandleDto) {
		if (cliendHandles == null) {
			cliendHandles = new Vector();
		}
		cliendHandles.addElement(clienthandleDto);
	}

	public int size() {
		if (cliendHandles != null) {
			return cliendHandles.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns null when nothing has been added or the element is null. An index outside 0 to
	 * size-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
	 */
	public ClientHandleDto getClientHandleDto(int index) {
		if (cliendHandles != null) {
			if (cliendHandles.get(index) != null) {

				ClientHandleDto clienthandleDto = (ClientHandleDto) cliendHandles
						.get(index);
				return clienthandleDto;
			}
		} else {
			return null;
		}
		return null;
	}

	public ClientHandleDto getClientHandleDto(String propertyName) {
		if (cliendHandles != null) {
			Iterator it = cliendHandles.iterator();
			while (it.hasNext()) {
				System.out.println(it.next());
			}
		} else {
			return null;
		}
		return null;
	}
}
