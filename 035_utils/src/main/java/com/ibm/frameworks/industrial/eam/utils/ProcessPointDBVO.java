package com.ibm.frameworks.industrial.eam.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This represents the plant graphic station node, what is currently there and what is in queue,
 * and it's place in a processing sequence
 **/
public class ProcessPointDBVO implements Serializable {
  
  private String ppName;
  private String vinInProcessPoint;
  private int numberCompleted = 0;
  private int numberInError = 0;
  private int group = -1;
  private int channel;
  private int xOffset;
  private int yOffset;

  private ArrayList inQueue = new ArrayList();
  private ArrayList previousProcessPointDBVO = new ArrayList();
  private ArrayList nextProcessPointDBVO = new ArrayList();

  private ProcessPointDBVO() {
    
    super();
    
  }

  /**
   * Starts with an empty vin so the drawing code never calls drawString with null. This call also
   * clears the empty vin from any previous node, which has none yet.
   */
  public ProcessPointDBVO(String ippName) {
    
    this();
    
    setPpName( ippName );
    
    setVinInProcessPoint( new String() );

  }

  public void printNode() {
    
    StringBuffer sb = new StringBuffer();
    
    sb.append("ppName: ").append( this.ppName ).append( "\n" );
    
    sb.append("vinInProcessPoint: ").append( this.vinInProcessPoint).append("\n");
    
    String name;
    
    for (int i=0; i<this.inQueue.size(); i++) {
      
      name = (String) this.inQueue.get(i);
      
      sb.append("INQUEUEppName: ").append( name ).append( "\n" );
      
    }
    
    System.out.println( sb.toString() );
    
  }

  public String getPpName() {
    
    return this.ppName;
    
  }

  public void setPpName(String ppName) {
    
    this.ppName = ppName;
    
  }

  public int getNumberCompleted() {
    
    return numberCompleted;
    
  }

  public int getNumberInQueue() {
    
    return inQueue.size();
    
  }

  public void anotherCompleted() {

    this.numberCompleted++;

  }
  
  /**
   * Returns the live list, so callers change the queue directly; it should hold vin strings, since
   * printNode casts each entry to String.
   */
  public ArrayList getInQueue() {
    
    return inQueue;
    
  }

  public ArrayList getNextProcessPointDBVO() {
    
    return nextProcessPointDBVO;
    
  }

  public ArrayList getPreviousProcessPointDBVO() {
    
    return previousProcessPointDBVO;
    
  }

  public int getChannel() {
    
    return channel;
    
  }

  public void setChannel(int channel) {
    
    this.channel = channel;
    
  }

  public int getGroup() {
    
    return group;
    
  }

  public void setGroup(int group) {
    
    this.group = group;
    
  }

  public int getXOffset() {
    
    return xOffset;
    
  }

  public void setXOffset(int offset) {
    
    this.xOffset = offset;
    
  }

  public int getYOffset() {
    
    return yOffset;
    
  }

  public void setYOffset(int offset) {
    
    this.yOffset = offset;
    
  }

  /**
   * Places the node horizontally by its group and vertically by its channel, shifted per group
   * so nodes in neighbouring groups do not collide
   * @param nodeHeight
   * @param nodeWidth
   * @param imageHeight
   * @param imageWidth
   */
  public void setBothCoordinates(int nodeHeight, int nodeWidth, int imageHeight, int imageWidth)  {
    
    int groupSize = imageWidth/(StationViewerSingleton.getDefault().getNumGroups() + 1);
    
    int cnt = ( groupSize*( this.getGroup() + 1) ) - (groupSize/2);
    
    setXOffset(cnt);
    
    int channelSize = imageHeight/StationViewerSingleton.getDefault().getNumChannels();
    
    // Multiply and divide to space out channels, i.e., so there is more than one
    // channel (rank) in a group and no node is on top of another
    cnt = ( channelSize*( ( this.getChannel() + this.getGroup() ) % StationViewerSingleton.getDefault().getNumChannels()  + 1) ) - (channelSize/2);
    
    setYOffset(cnt);
    
  }
 
  /**
   * Figure out which "rank" or group this node belongs to in the point-to-point processing sequence
   * @param cnt
   * @return
   */
  public int calculateGroup(int cnt) {
    
    int cntr = cnt;
    
    if (this.previousProcessPointDBVO != null) {
      
      int cntr1;
      
      for (int i=0; i<previousProcessPointDBVO.size(); i++) {
        
        cntr1 = ((ProcessPointDBVO) (this.previousProcessPointDBVO.get(i))).calculateGroup(cnt + 1);
        
        cntr = Math.max(cntr, cntr1);
        
      }
      
      return cntr;
      
    } else {
      
      return cntr;
      
    }
    
  }

  public String getVinInProcessPoint() {
    
    return vinInProcessPoint;
    
  }

  /**
   * Empty any previous node of current that still shows the given vin
   * @param current
   * @param vinInProcessPoint
   */
  private void removeVinInProcessPoint(ProcessPointDBVO current, String vinInProcessPoint) {

    ProcessPointDBVO prev = null;
    
    if (current.getPreviousProcessPointDBVO() != null) {

      for (int i=0; i<current.getPreviousProcessPointDBVO().size(); i++) {
      
        prev = (ProcessPointDBVO) current.getPreviousProcessPointDBVO().get(i);
        
        if (prev != null && prev.getVinInProcessPoint() != null) {
          
          if (prev.getVinInProcessPoint().equals( vinInProcessPoint ) ) {
            
            prev.setVinInProcessPoint("");
            
          }
          
        }
        
      }
      
    }
    
  }

  /**
   * Sets the vin at this node and clears it from the previous nodes so it shows only once
   * @param ivinInProcessPoint
   */
  public void setVinInProcessPoint(String ivinInProcessPoint) {
    
    removeVinInProcessPoint(this, ivinInProcessPoint);
    
    this.vinInProcessPoint = ivinInProcessPoint;
    
  }

  public synchronized int getNumberInError() {
    
    return numberInError;
    
  }

  public synchronized void setNumberInError(int numberInError) {
    
    this.numberInError = numberInError;
    
  }

}
