/*
 * Holds one lazily created instance of station viewer state: maps for actions, events, vins and
 * process points, channel and group counts, the async image builder, and the last JPEG slot
 * written. StationViewGUIBuilderAsync reads and updates the JPEG slot from its own thread, so
 * those accessors lock on the instance. setPPCoordinates gives each process point in ppMap a
 * group, a channel and coordinates, once per instance. resetSingelton discards the instance so the
 * next getDefault builds a fresh one.
 */
package com.ibm.frameworks.industrial.eam.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StationViewerSingleton 
implements Serializable {
	private static StationViewerSingleton idefault=null;
	
	private HashMap actionMap;
	private HashMap eventMap;
	private HashMap vinMap;
	private HashMap ppMap;
	private int numChannels;
	private int numGroups;
	private ArrayList logicalConfigMap;
	private boolean isCoordinatesSet;
	private StationViewGUIBuilderAsync asyncBean;
	private Integer lastJPEGWritten;

	private StationViewerSingleton() {
		super();
		actionMap = new HashMap();
		eventMap = new HashMap();
		vinMap = new HashMap();
		ppMap= new HashMap();
		numChannels=0;
		logicalConfigMap = null;
		isCoordinatesSet = false;
		numChannels=0;
		numGroups=0;
		asyncBean=null;
		lastJPEGWritten =  new Integer(0);
	}
	
	public static StationViewerSingleton getDefault()
	{
		if ( idefault==null )
			idefault=new StationViewerSingleton();
		return idefault;
	}
	
	/**
	 * Callers that still hold the old instance keep its state; only later getDefault calls see the
	 * new one, and ImageColors is reset and then given the new file name.
	 */
	public static void resetSingelton(String filename)
	{
		idefault=null;
		ImageColors.resetColors( );
		ImageColors.setFileName(filename);
	}

	public HashMap getActionMap() {
		return actionMap;
	}

	/**
	 * @param actionMap
	 */
	public void setActionMap(HashMap actionMap) {
		this.actionMap = actionMap;
	}

	public HashMap getEventMap() {
		return eventMap;
	}

	/**
	 * @param eventMap
	 */
	public void setEventMap(HashMap eventMap) {
		this.eventMap = eventMap;
	}

	public HashMap getVinMap() {
		return vinMap;
	}

	/**
	 * @param vinMap
	 */
	public void setVinMap(HashMap vinMap) {
		this.vinMap = vinMap;
	}

	public ArrayList getLogicalConfigMap() {
		return logicalConfigMap;
	}

	/**
	 * @param logicalConfigMap
	 */
	public void setLogicalConfigMap(ArrayList logicalConfigMap) {
		this.logicalConfigMap = logicalConfigMap;
	}

	public HashMap getPpMap() {
		return ppMap;
	}

	/**
	 * @param ppMap
	 */
	public void setPpMap(HashMap ppMap) {
		this.ppMap = ppMap;
	}


	/**
	 * Assigns each process point a group and a channel within that group,
	 * then sets its coordinates. Runs only once.
	 */
	public void setPPCoordinates( int nodeHeight, int nodeWidth, int imageHeight, int imageWidth ) {
		// Because of the flag, later calls with other sizes do nothing until resetSingelton
		// replaces the instance.
		if ( isCoordinatesSet==false )
		{
			// Maps each group number, as a string, to the last channel given out in it. For
			// example, three points in group 2 get channels 0, 1 and 2, and numChannels becomes 3.
			HashMap hm = new HashMap();
			setNumGroups( 0 );
			Iterator iter = getPpMap().values().iterator();
			while(iter.hasNext())
			{
				ProcessPointDBVO ppDBVO= (ProcessPointDBVO ) iter.next();
				int group=ppDBVO.calculateGroup(0);
				ppDBVO.setGroup(group);
				// numGroups ends as the largest group number seen, or 0 if ppMap is empty.
				if (getNumGroups() < group)
					setNumGroups( group );
				int channel=0;
				String key=Integer.toString(group);
				if (hm.get(key)==null)
					channel=0;
				else
					channel=((Integer)hm.get(key)).intValue()+1;
				hm.put(key, new Integer(channel));
				ppDBVO.setChannel(channel);
				if ( getNumChannels() < (channel + 1) )
					setNumChannels(channel+1);
			}			
		
			// Coordinates are set in a second pass, after every point has its group and channel
			// and both totals are final.
			iter = getPpMap().values().iterator();
			while(iter.hasNext())
			{
				ProcessPointDBVO ppDBVO= (ProcessPointDBVO ) iter.next();
				ppDBVO.setBothCoordinates(nodeHeight, nodeWidth, imageHeight, imageWidth);
			}
			
			isCoordinatesSet=true;
		}
	}

	public int getNumChannels() {
		return numChannels;
	}

	/**
	 * 
	 * @param i
	 */
	public void setNumChannels(int i) {
		numChannels = i;
	}

	public StationViewGUIBuilderAsync getAsyncBean() {
		return asyncBean;
	}

	/**
	 * 
	 * @param bean
	 */
	public void setAsyncBean(StationViewGUIBuilderAsync bean) {
		asyncBean = bean;
	}


	/**
	 * Locks on this because the async builder thread calls these while other code may reset or
	 * read the slot.
	 */
	public Integer getLastJPEGWritten() {
		synchronized(this)
		{
			return lastJPEGWritten;
		}
	}

	/**
	 * 
	 * @param ilastJPEGWritten
	 */
	public void setLastJPEGWritten(Integer ilastJPEGWritten) {
		synchronized(this)
		{
			lastJPEGWritten = ilastJPEGWritten;
		}

	}

	public int getNumGroups() {
		return numGroups;
	}

	/**
	 * 
	 * @param i
	 */
	public void setNumGroups(int i) {
		numGroups = i;
	}


	
	
}
