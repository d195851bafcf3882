/*
 * Untyped Vector of ResourceDescriptionSequence batches that the iterator's next_n fills; get
 * casts each element back.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFDescriptions.ResourceDescriptionSequence;

public class ResourceDescriptionSequences {


  private java.util.Vector dataVector = new java.util.Vector();

  public boolean add(ResourceDescriptionSequence data)
  {
    return dataVector.add(data);
  }

  public void add(int i, ResourceDescriptionSequence data)
  {
    dataVector.add(i, data);
  }
  public int size()
  {
    return dataVector.size();
  }

  public ResourceDescriptionSequence get(int i)
  {
    return (ResourceDescriptionSequence) dataVector.get(i);
  }

  public void clear()
  {
		dataVector.clear();
  }
}
