/*
 * Ordered list of TimeSeriesItem results, the type Home's native raw and processed reads return;
 * it wraps an untyped Vector.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class TimeSeries {

  private java.util.Vector dataVector = new java.util.Vector();

  public boolean add(TimeSeriesItem data)
  {
    return dataVector.add(data);
  }

  /**
   * Inserts at index i and shifts later items right; Vector throws ArrayIndexOutOfBoundsException
   * when i is negative or above size().
   */
  public void add(int i, TimeSeriesItem data)
  {
    dataVector.add(i, data);
  }
  public int size()
  {
    return dataVector.size();
  }

  public TimeSeriesItem get(int i)
  {
    return (TimeSeriesItem) dataVector.get(i);
  }
  
  public void clear()
  {
  	dataVector.clear();
  }  
}
