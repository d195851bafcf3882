package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * The KPI instances attached to one entity of the tree.
 */
public class EntityKpiInstances implements Serializable {

	private static final long serialVersionUID = 1843302517727706342L;

	/**
	 * Null until set. The array is kept as given, not copied.
	 */
	private EntityKpiInstance[] instances = null;

	public EntityKpiInstance[] getInstances() {
		return instances;
	}

	public void setInstances(EntityKpiInstance[] instances) {
		this.instances = instances;
	}
}
