/*
 * Returns the connections found for equipment as ConnectedPrimaryElementDto entries, each of which
 * reports through isFree whether it has a target.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

public class GetConnectedEquipmentResponseDto extends RequestStatusDto {

	private ConnectedPrimaryElementDto[] m_connectedEquipment;

	public ConnectedPrimaryElementDto[] getConnectedEquipment() {
		return m_connectedEquipment;
	}

	public void setConnectedEquipment(
			ConnectedPrimaryElementDto[] connectedEquipment) {
		this.m_connectedEquipment = connectedEquipment;
	}
	
	

}
