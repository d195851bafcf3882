/*
 * Wraps a native iterator handle over join query results. max_left and next_n forward to native
 * code only while the handle is nonzero; next_n fills a ResourceDescriptionSequences.
 */
package com.ibm.GDAExtendedQuery;

public class ResourceDescriptionSequenceIterator {
  /**
   * Zero means no native iterator or one already destroyed.
   */
  private long iterator = 0;

  private native long max_left(long iterator);

  private native boolean next_n(long iterator, long how_many,
                                ResourceDescriptionSequences descriptions);

  private native void destroy(long iterator);

  public  ResourceDescriptionSequenceIterator(long itr) {
    iterator = itr;
  }

  public long max_left() {
    // -1 signals an absent or released handle.
    if ( iterator != 0 )
      return max_left(iterator);
    else
      return -1;
  }

  public boolean next_n(long how_many,
                        ResourceDescriptionSequences descriptions) {
    if ( iterator != 0 )
      return next_n(iterator, how_many, descriptions);
    else
      return false;
  }

  public void destroy() {
    if ( iterator != 0 ) {
      destroy(iterator);
      // Zeroing the handle turns later destroy calls, including the one from finalize, into no-ops
      // instead of a second native destroy.
      iterator = 0;
    }
  }

  protected void finalize() throws Throwable {
    destroy();
    super.finalize();
  }

  public long getIterator() {
    return iterator;
  }
}
