/*
 * Ordered list of Update entries passed whole to Home's sync_insert, sync_replace and
 * sync_insert_replace; an untyped Vector holds them, and get casts each back.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class Updates {

  private java.util.Vector dataVector = new java.util.Vector();

  public boolean add(Update data)
  {
    return dataVector.add(data);
  }

  public void add(int i, Update data)
  {
    dataVector.add(i, data);
  }
  public int size()
  {
    return dataVector.size();
  }

  public Update get(int i)
  {
    return (Update) dataVector.get(i);
  }
 
  public void clear()
  {
		dataVector.clear();
  }
}
