package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * Describes the algorithm implementation to be used for a corresponding KPI.
 * 
 */
public class KpiAlgorithm implements Serializable {

	/**
	 * Immutable description of the algorithm and output unit for a KPI.
	 */
	private static final long serialVersionUID = -5584989583679272078L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Works\n\nNorthwind Works Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Northwind Works 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Works.\n\n";

	@HashCode
	private final String uri;

	/**
	 * This is the algorithm used to calculate the corresponding KPI.
	 * 
	 *  Eg: SUM
	 */
	@HashCode
	private final String algorithm;

	/**
	 * The UOM of the output of the algorithm.
	 */
	@HashCode
	private final String outputUom;

	/**
	 * KpiAlgorithm constructor.
	 * 
	 * @param uri  - KPI Algorithm ID, if available, else null
	 * @param algorithm - required
	 * @param outputUom - Output Unit of measure, required
	 * @throws KpiValidationException if algorithm or output UOM is null or blank.
	 */
	public KpiAlgorithm(final String uri, final String algorithm, final String outputUom) {
		/*
		 * Mandatory algorithm check
		 */
		if (algorithm == null || algorithm.trim().length() <= 0) {
			// Algorithm is checked first. When both values are missing, only MISSING_ALGORITHM is
			// reported.
			throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM, "KPI algorithm is null or blank.");
		}
		/*
		 * Mandatory outputUom
		 */
		if (outputUom == null || outputUom.trim().length() <= 0) {
			throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM_UOM,
					"KPI algorithm output UOM is null or blank.");
		}
		// Fields are assigned only after both checks pass. uri may be null.
		this.uri = uri;
		this.algorithm = algorithm;
		this.outputUom = outputUom;
	}

	/**
	 * Simple algorithm constructor with minimum params
	 * 
	 * @param algorithm - required
	 * @param outputUom - required
	 * @throws KpiValidationException if algorithm or output UOM is null or blank.
	 */
	public KpiAlgorithm(final String algorithm, final String outputUom) {
		// All validation happens in the three-argument constructor.
		this(null, algorithm, outputUom);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(final Object other) {
		// Uses the KpiAlgorithm.class literal, not getClass().
		return ObjectUtil.isEqual(KpiAlgorithm.class, this, other);
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		return ObjectUtil.hashCode(KpiAlgorithm.class, this);
	}

	/**
	 * Returns the uri. 
	 * 
	 * @return String
	 * 
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Returns the algorithm used to calculate the corresponding KPI.
	 * 
	 * 
	 * @return the algorithm
	 * 
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Returns the outputUom, the UOM of the output of the algorithm.
	 * 
	 * 
	 * @return the outputUom
	 * 
	 */
	public String getOutputUom() {
		return outputUom;
	}
}
