package com.ibm.frameworks.industrial.studio.equipment;

/**
 * An equipment table symbol registered under a name, with the number of times it was registered.
 */
public class EquipmentPropertiesTableSymbolWrapper {

	private EquipmentPropertiesTableSymbol symbol;
	/**
	 * Starts at 0; the count changes only through setCnt, nothing here increments it.
	 */
	private int cnt;

	public EquipmentPropertiesTableSymbol getSymbol() {
		return symbol;
	}

	public void setSymbol(EquipmentPropertiesTableSymbol symbol) {
		this.symbol = symbol;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
}
