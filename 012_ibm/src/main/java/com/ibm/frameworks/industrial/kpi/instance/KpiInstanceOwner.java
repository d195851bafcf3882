package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * An instance owner links to the managed environment for hosting and manipulation. The URI refers
 * to unique identification facilities within the container to a single piece of equipment.
 * 
 * <p>
 * Identity and equality is based upon values.
 */
public class KpiInstanceOwner implements Serializable {
	private static final long serialVersionUID = 575618189150280998L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * The only field, so two owners with the same equipment URI are equal and hash alike.
	 */
	@HashCode
	private final String equipmentUri;

	/**
	 * Identify a unique piece of equipment (asset) as owner.
	 * 
	 * @param equipmentUri The asset's URI, may not be <code>null</code> or empty
	 */
	public KpiInstanceOwner(String equipmentUri) {
		// Not checked here; KpiInstanceBuilder rejects an owner whose URI is blank.
		this.equipmentUri = equipmentUri;
	}

	/**
	 * Return the equipment's URI.
	 * 
	 * @return The URI
	 */
	public String getEquipmentUri() {
		return equipmentUri;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object other) {
		// Value-based equality on the marked equipment URI field.
		return ObjectUtil.isEqual(KpiInstanceOwner.class, this, other);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return ObjectUtil.hashCode(KpiInstanceOwner.class, this);
	}
}
