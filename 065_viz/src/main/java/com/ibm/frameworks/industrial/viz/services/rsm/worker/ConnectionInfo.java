/*
 * Tracks one connection being traced from a starting element. It keeps the full path of every
 * element passed, a chain of only the significant ones seeded with the start element's info, the
 * latest and previous elements, an end flag and an optional end element. The copy constructor lets
 * a trace branch into copies whose lists grow independently.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ConnectionInfo
{
  private Logger m_log = Logger.getLogger(this.getClass().getName());
  private VisualizerElementDto m_startFrom;
  private VisualizerElementDto m_endAt;
  private List m_connectionChain; //  ResourceInfoDto[]
  /**
   * Every element added after the start goes here, whether significant or not; the start element
   * itself is never in this list.
   */
  private List m_connectionPath;
  private ResourceInfoDto m_endOfChainSoFar;
  private boolean m_end;
  private String connectionType;
  private ResourceInfoDto m_penultimateOfChain;

  ConnectionInfo(VisualizerElementDto startingAt)
  {
    // The start's info is both the first chain entry and the first end so far, while the path
    // stays empty.
    m_connectionPath = new ArrayList();
    m_connectionChain =  new ArrayList();
    m_connectionChain.add(startingAt.getInfo());
    m_startFrom = startingAt;
    m_endOfChainSoFar = startingAt.getInfo();
    m_end=false;
  }

  ConnectionInfo( ConnectionInfo currentCopy)
  {
    // New lists are built so that appends to the branch do not show in the original, although the
    // elements themselves are shared.
    m_connectionPath = new ArrayList(currentCopy.m_connectionPath);
    connectionType = currentCopy.connectionType;
    m_endOfChainSoFar = currentCopy.m_endOfChainSoFar;
    m_end = currentCopy.m_end;
    m_connectionChain = new ArrayList(currentCopy.m_connectionChain);
    m_startFrom = currentCopy.m_startFrom;
    m_endAt = currentCopy.m_endAt;
  }

  public List getConnectionChain()
  {
    return m_connectionChain;
  }

  public List getFullConnectionPath()
  {
    return m_connectionPath;
  }

  /**
   * Each element joins the path and becomes the new end, but only elements the configuration deems
   * significant also join the chain.
   */
  public void addToConnectionChain(ResourceInfoDto nextElement)
  {
    if (VisualizerConfiguration.isSignificantConnectionElement(nextElement))
    {
      m_log.fine("add to chain "+nextElement);
      m_connectionChain.add(nextElement);
    }
    m_connectionPath.add(nextElement);
    setEndOfChainSoFar(nextElement);
  }

  public boolean isEnd()
  {
    return m_end;
  }

  public void setEnd(boolean end)
  {
    m_end = end;
  }

  public ResourceInfoDto getEndOfChainSoFar()
  {
    return m_endOfChainSoFar;
  }

  private void setEndOfChainSoFar(ResourceInfoDto endOfChainSoFar)
  {
    // The old end moves to penultimate before it is replaced, so the two fields always describe
    // the last step taken.
    m_penultimateOfChain = m_endOfChainSoFar;
    m_endOfChainSoFar = endOfChainSoFar;
  }

  public ResourceInfoDto getPenultimateOfChain()
  {
    return m_penultimateOfChain;
  }

public boolean pointToNode()
{
  // This returns true only when the last element is of the connection point class and the one
  // before it is of the work equipment class, as after adding equipment and then a point.
  if ((m_endOfChainSoFar!=null) && (VisualizerConfiguration.getConnectionPointClassName().equals(m_endOfChainSoFar.getResourceClass())))
  {
    if ((m_penultimateOfChain!=null) && (VisualizerConfiguration.getWorkEquipmentClassName().equals(m_penultimateOfChain.getResourceClass())))
    {
    return true;
    }
    else
    {
      return false;
    }
  }
  else
  {
    return false;
  }
}


public VisualizerElementDto getEndAt()
{
  return m_endAt;
}

public void setEndAt(VisualizerElementDto endAt)
{
  this.m_endAt = endAt;
}

public VisualizerElementDto getStartFrom()
{
  return m_startFrom;
}

public void setStartFrom(VisualizerElementDto startFrom)
{
  this.m_startFrom = startFrom;
}
}
