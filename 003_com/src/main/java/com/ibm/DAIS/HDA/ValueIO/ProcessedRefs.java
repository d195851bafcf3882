/*
 * Ordered list of ProcessedRef entries backed by an untyped Vector; add, get, size and clear
 * delegate to it, and get casts each element back on the way out.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class ProcessedRefs {

  /**
   * Only the add methods put elements in, and both take ProcessedRef, so the cast in get cannot
   * fail.
   */
  private java.util.Vector dataVector = new java.util.Vector();

  public boolean add(ProcessedRef data)
  {
    return dataVector.add(data);
  }

  public void add(int i, ProcessedRef data)
  {
    dataVector.add(i, data);
  }
  public int size()
  {
    return dataVector.size();
  }

  public ProcessedRef get(int i)
  {
    return (ProcessedRef) dataVector.get(i);
  }

  public void clear()
  {
	  dataVector.clear();
  }

}
