/*
 * Ordered list of Join steps handed to get_join_values; a raw Vector holds them, and the indexed
 * add inserts at i, shifting later joins right.
 */
package com.ibm.GDAExtendedQuery;

public class JoinSequence {


  private java.util.Vector dataVector = new java.util.Vector();

  public boolean add(Join data)
  {
    return dataVector.add(data);
  }

  public void add(int i, Join data)
  {
    dataVector.add(i, data);
  }
  public int size()
  {
    return dataVector.size();
  }

  public Join get(int i)
  {
    return (Join) dataVector.get(i);
  }

  public void clear()
  {
		dataVector.clear();
  }
}
