package com.ibm.frameworks.industrial.studio.util;

import java.util.HashMap;

/**
 * This class helps store and retrieve the symbols for future use.
 * 
 */
public class SymbolHelper {
	/**
	 * Lazily created without synchronization, so concurrent first calls could create separate
	 * instances.
	 */
	private static SymbolHelper instance = null;
	private HashMap<String, String[]> symbols = new HashMap<String, String[]>();

	public static SymbolHelper getInstance() {
		if (instance == null) {
			instance = new SymbolHelper();
		}
		return instance;
	}

	protected SymbolHelper() {
	}

	/**
	 * @return the stored symbols
	 */
	public HashMap<String, String[]> getSymbols() {
		// Returns the live map, not a copy; callers' changes affect every user of the singleton.
		return this.symbols;
	}

	public void setSymbols(HashMap<String, String[]> symbols) {
		this.symbols = symbols;
	}
}
