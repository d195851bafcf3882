package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.KpiStub;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A KPI instance represents a complex calculation, derived from a template. Every instance maps
 * to a single calculated value. The instance is made concrete by binding its inputs to
 * measurement values and operands to specific values.
 */
public class KpiInstance extends KpiStub<KpiInstanceAlgorithm, KpiInstanceInput> implements Serializable {
	private static final long serialVersionUID = -3458406262161537577L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * Marked fields take part in the equality and hash code computed by ObjectUtil for this class,
	 * so the template URI and owner both distinguish otherwise identical instances.
	 */
	@HashCode
	private final String tmpltUri;

	@HashCode
	private final KpiInstanceOwner equipment;

	/**
	 * Package-private so instances are created through KpiInstanceBuilder, whose build method
	 * validates the owner, template URI, constant values and input bindings first.
	 */
	KpiInstance(String uri, String name, String description, KpiInstanceAlgorithm algorithm, List<KpiConstant> constants,
				List<KpiInstanceInput> inputs, KpiLinkType evalPolicy, KpiInstanceOwner owner,
				String templateUri)
	{
		super(uri, name, description, algorithm, constants, inputs, evalPolicy);
		this.tmpltUri = templateUri;
		this.equipment = owner;
	}

	/**
	 * Return the assigned owner (equipment).
	 * 
	 * @return The owner (equipment)
	 */
	public KpiInstanceOwner getOwner() {
		return equipment;
	}

	/**
	 * Return the URI of the parent template for this instance.
	 * 
	 * @return The URI
	 */
	public String getTemplateUri() {
		return tmpltUri;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object other) {
		// Both the inherited stub fields and this class's marked fields must match; a subclass
		// equality that skips super would treat instances with different algorithms or inputs as
		// equal.
		if (super.equals(other)) {
			if (ObjectUtil.isEqual(KpiInstance.class, this, other)) {
				return true;
			}
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Combines the parent hash with this class's marked fields, mirroring equals so equal
		// instances hash alike.
		return (super.hashCode() * 17) + ObjectUtil.hashCode(KpiInstance.class, this);
	}
}
