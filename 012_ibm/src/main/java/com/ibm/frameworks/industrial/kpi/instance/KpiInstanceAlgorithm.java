package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * This class represents the specific algorithm used for a KPI instance. It inherits from the
 * parent template, can specify measurement and value URIs, along with the measurement's alias.
 */
public class KpiInstanceAlgorithm extends KpiAlgorithm implements Serializable {
	private static final long serialVersionUID = 5986379211305566153L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * All three measurement fields are marked, so two algorithms with the same definition but
	 * different measurement bindings are not equal.
	 */
	@HashCode
	private final String measurementUri;

	@HashCode
	private final String measurementValueUri;

	@HashCode
	private final String measurementValueAlias;

	/**
	 * Initialize the algorithm using all attributes, including an existing URI.
	 * 
	 * @param uri           The existing URI, if any
	 * @param algorithm     The algorithm definition, may not be <code>null</code> or empty
	 * @param outputUom     The unit of measure of the result after inputs are parsed through the
	 *                      algorithm, may not be <code>null</code> or empty
	 * @param measurementUri The measurement URI that will be set as algorithm attribute
	 */
	public KpiInstanceAlgorithm(String uri, String algorithm, String outputUom, String measurementUri) {
		// Keeps the given URI so an existing algorithm can be rebuilt with a new measurement URI;
		// value URI and alias stay null.
		super(uri, algorithm, outputUom);
		this.measurementUri = measurementUri;
		this.measurementValueUri = null;
		this.measurementValueAlias = null;
	}

	public KpiInstanceAlgorithm(String uri, String algorithm, String outputUom, String measurementUri,
								  String measurementValueUri, String measurementValueAlias) {
		super(uri, algorithm, outputUom);
		this.measurementUri = measurementUri;
		this.measurementValueUri = measurementValueUri;
		this.measurementValueAlias = measurementValueAlias;
	}

	/**
	 * Initialize the algorithm without preserving the URI, for building new instances.
	 * 
	 * @param algorithm     The algorithm definition, may not be <code>null</code> or empty
	 * @param outputUom     The unit of measure of the result after inputs are parsed through the
	 *                      algorithm, may not be <code>null</code> or empty
	 * @param measurementUri The measurement URI that will be set as algorithm attribute
	 */
	public KpiInstanceAlgorithm(String algorithm, String outputUom, String measurementUri) {
		// No URI is passed to the parent, so this constructor suits a new algorithm rather than an
		// edit of a stored one.
		super(algorithm, outputUom);
		this.measurementUri = measurementUri;
		this.measurementValueUri = null;
		this.measurementValueAlias = null;
	}

	/**
	 * Leaves every measurement field null; KpiInstanceBuilder uses this when copying a template,
	 * and KpiInstanceUpdater uses it when dropping the measurement URI.
	 */
	public KpiInstanceAlgorithm(String algorithm, String outputUom) {
		super(algorithm, outputUom);
		this.measurementUri = null;
		this.measurementValueUri = null;
		this.measurementValueAlias = null;
	}

	/**
	 * Return the measurement URI if available.
	 * 
	 * @return The URI
	 */
	public String getMeasurementUri() {
		return this.measurementUri;
	}

	public String getMeasurementValueUri() {
		return this.measurementValueUri;
	}

	/**
	 * Return the measurement alias if available.
	 * 
	 * @return The alias
	 */
	public String getMeasurementValueAlias() {
		return this.measurementValueAlias;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object other) {
		// Equality needs both the parent algorithm fields and the three measurement fields to
		// match.
		if (super.equals(other)) {
			if (ObjectUtil.isEqual(KpiInstanceAlgorithm.class, this, other)) {
				return true;
			}
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Folds this class's marked fields into the parent hash, consistent with equals.
		return (super.hashCode() * 17) + ObjectUtil.hashCode(KpiInstanceAlgorithm.class, this);
	}
}
