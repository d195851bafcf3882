package com.ibm.DAFIdentifiers;

/**
 * An unsigned 64-bit number held as two halves, high and low, each kept in a long.
 */
public class ULongLong {
	private long high;
	private long low;

	public long getHigh() {
		return high;
	}

	public void setHigh(long high) {
		this.high = high;
	}

	public long getLow() {
		return low;
	}

	public void setLow(long low) {
		this.low = low;
	}

	public boolean equals(Object that) {
		if (!(that instanceof ULongLong)) {
			return false;
		}
		ULongLong rhs = (ULongLong) that;
		return high == rhs.high && low == rhs.low;
	}

	public int hashCode() {
		// Equal halves always give equal hashes. The long arithmetic may wrap before the cast
		// keeps only the low 32 bits.
		return (int) (high * 31 + low);
	}

	public String toString() {
		// High 1 and low 2 print as "1.2".
		return high + "." + low;
	}
}
