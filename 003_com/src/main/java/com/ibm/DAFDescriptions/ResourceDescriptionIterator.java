/*
 * Wraps a native iterator handle over resource descriptions, forwarding max_left and next_n to
 * native methods only while the handle is nonzero.
 */
package com.ibm.DAFDescriptions;

public class ResourceDescriptionIterator {
	// native handle; 0 once destroyed
	private long iterator;

	public ResourceDescriptionIterator(long itr) {
		super();
		this.iterator = itr;
	}

	/**
	 * Returns -1 once destroyed, so the native side never receives a zero handle.
	 */
	public long max_left() {
		if (iterator != 0) {
			return max_left(iterator);
		} else {
			return -1;
		}
	}

	public boolean next_n(long n, ResourceDescriptionSequence descriptions) {
		if (iterator != 0) {
			return next_n(iterator, n, descriptions);
		} else {
			return false;
		}
	}

	/**
	 * Zeroing the handle after release makes repeated destroy calls, including the one from
	 * finalize, do nothing.
	 */
	public void destroy() {
		if (iterator != 0) {
			destroy(this.iterator);
			iterator = 0;
		}
	}

	protected void finalize() throws Throwable {
		this.destroy();
		super.finalize();
	}

	public long getIterator() {
		return iterator;
	}

	private native long max_left(long iterator);

	private native boolean next_n(long iterator, long n,
			ResourceDescriptionSequence descriptions);

	private native void destroy(long iterator);
}
