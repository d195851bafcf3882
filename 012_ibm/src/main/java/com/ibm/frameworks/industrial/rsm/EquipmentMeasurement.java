/*
 * Holds a measured resource's id, the measurement resources recorded for it, and a result message
 * and success flag. isEqual matches the ids first, then checks that both measurement arrays are
 * the same length and that each entry here has an equal entry in the other array, in any order.
 * toXMLString writes the id and measurements as indented XML and nests each child's own XML two
 * levels deeper.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/** 
 * This class  represents equipment that has one or more measurements, and often
 * represents a sensor, instrument, or indicator of some sort.
 */
public class EquipmentMeasurement implements Serializable {
	
	private static final long serialVersionUID = 7811704604798280085L;
	
	// contains the id of the measured equipment
	private ListNodeIdInfo resourceId = null;
	
	private String message = null;
	
	private boolean success;

	private MeasurementResource[] measurementsForResource = null;
	
	
	public EquipmentMeasurement() {
		super();
	}

	public boolean isEqual( EquipmentMeasurement em )
	{
		// This object's resource id must be set, because its isEqual is called before any other
		// check.
		if( !this.getResourceId().isEqual(em.getResourceId() ) )
		{
			return false;
		}
		// The arrays must both be null or have equal lengths; two null arrays reach the final
		// return and count as equal.
		if( ( this.getMeasurementsForResource() == null && em.getMeasurementsForResource() != null)||
			(this.getMeasurementsForResource() != null && em.getMeasurementsForResource() == null )||
			(this.getMeasurementsForResource() != null && this.getMeasurementsForResource().length != em.getMeasurementsForResource().length ))
		{
			return false;
		}
		else if( this.getMeasurementsForResource() != null && em.getMeasurementsForResource() != null )
		{
			// every measurement must have a match in the other list
			for( MeasurementResource chlMR: this.getMeasurementsForResource() )
			{
				// Each entry only has to match some entry in the other array, so [a, a] against
				// [a, b] returns true.
				boolean bool = false;
				for( MeasurementResource anotherMR : em.getMeasurementsForResource() )
				{
					if( chlMR.isEqual( anotherMR ) )
					{
						bool = true;
						break;
					}
				}
				if( !bool )
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/** This method returns the tabs for the xml text
	 * @param cnt
	 */
	private String getTabs( int cnt )
	{
		int i = 0;
		// The newline comes first, so every tag starts on its own line; getTabs(2) gives a newline
		// and two tabs.
		String tabs = "\n";
		while( i < cnt )
		{
			tabs += "\t";
			i++;
		}
		return tabs;
	}
	
	public String toXMLString( )
	{
		return toXMLString( 0 );
	}	
	
	/** This method prints out the equipment measurements as xml text
	 * @param cnt
	 */
	public String toXMLString( int cnt )
	{
		StringBuffer sb = new StringBuffer();
		// The result starts with a newline and has none at its end.
		sb.append(getTabs(cnt )).append( "<EquipmentMeasurement>");
		if( this.getResourceId() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<resourceId>");
			sb.append( getResourceId().toXMLString( cnt + 2) );
			sb.append(getTabs(cnt + 1 )).append( "</resourceId>");
		}
		if( this.getMeasurementsForResource() != null  )
		{
			sb.append(getTabs(cnt + 1 )).append( "<measurementsForResource>");
			for( int i = 0 ; i < getMeasurementsForResource().length; i++)
			{
				// Children are indented at cnt + 2, one level inside the wrapper tag at cnt + 1.
				sb.append( this.getMeasurementsForResource()[i].toXMLString( cnt + 2) );
			}
			sb.append(getTabs(cnt + 1 )).append( "</measurementsForResource>");
		}
		sb.append(getTabs(cnt )).append( "</EquipmentMeasurement>");				
		return sb.toString();
	}

	public MeasurementResource[] getMeasurementsForResource() {
		return measurementsForResource;
	}

	public void setMeasurementsForResource(MeasurementResource[] measurementsForResource) {
		this.measurementsForResource = measurementsForResource;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ListNodeIdInfo getResourceId() {
		return resourceId;
	}

	public void setResourceId(ListNodeIdInfo resourceId) {
		this.resourceId = resourceId;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
