package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiStubUpdater;

/**
 * This class provides a means to edit existing KPI instances by modifying selected attributes
 * and producing a new copy of the instance.
 */
public class KpiInstanceUpdater extends KpiStubUpdater<KpiInstanceBuilder, KpiInstanceAlgorithm, KpiInstanceInput> {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * Create a new updater targeting a specific instance.
	 * 
	 * @param instance The target instance
	 * 
	 * @return The updater
	 */
	public static KpiInstanceUpdater getInstance(KpiInstance instance) {
		return new KpiInstanceUpdater(instance);
	}

	/**
	 * After copying the shared stub fields, the template URI and owner are copied too, because
	 * they are instance-specific and build would otherwise fail their validation.
	 */
	KpiInstanceUpdater(KpiInstance instance) {
		this.builder = new KpiInstanceBuilder();
		initFromStub(instance);
		builder.useTemplateUri(instance.getTemplateUri());
		builder.useOwner(instance.getOwner());
	}

	/**
	 * Update the assigned owner.
	 * 
	 * @param owner The new instance owner, may not be <code>null</code>
	 */
	public void useOwner(KpiInstanceOwner owner) {
		builder.useOwner(owner);
	}

	/**
	 * Update the instance's algorithm.
	 * <p>
	 * This method takes in an algorithm and output Uom to update
	 * the current algorithm.  The URIs will change for the algorithm
	 * as a result.  For preserving the measurement URI, see the
	 * method that takes in an additional parameter for the measurementUri.
	 * </p>
	 * 
	 * @param algorithm The new algorithm definition
	 * @param outputUom The new output Uom
	 */
	public void updateAlgorithm(String algorithm, String outputUom) {

		// The algorithm URI and measurement URI are both discarded, so the result is treated as a
		// new algorithm with no measurement binding.
		KpiInstanceAlgorithm updatedAlgorithm = new KpiInstanceAlgorithm(algorithm, outputUom);

		builder.useAlgorithm(updatedAlgorithm);
	}

	/**
	 * Update the instance's algorithm.
	 * <p>
	 * This method takes in an algorithm and output Uom to update
	 * the current algorithm, but will reuse the measurement URI of the existing algorithm, if it
	 * exists. Otherwise the given measurement URI is used.
	 * </p>
	 * 
	 * @param algorithm The new algorithm definition
	 * @param outputUom The new output Uom
	 * @param measureUri The measurement URI used when no algorithm exists yet
	 */
	public void updateAlgorithm(String algorithm, String outputUom, String measureUri) {

		KpiInstanceAlgorithm existingAlgorithm = getAlgorithm();
		KpiInstanceAlgorithm updatedAlgorithm;
		// The given measurement URI is used only when there is no algorithm; otherwise the
		// existing one is kept even if null, and the argument is ignored. The algorithm URI is
		// discarded in either case.
		if (existingAlgorithm == null) {
			updatedAlgorithm = new KpiInstanceAlgorithm(algorithm, outputUom, measureUri);
		} else {
			updatedAlgorithm = new KpiInstanceAlgorithm(algorithm, outputUom, existingAlgorithm.getMeasurementUri());
		}
		builder.useAlgorithm(updatedAlgorithm);
	}

	/**
	 * Locate an input by URI and update its operand name and measurement value URI.
	 * 
	 * @param uri The URI of the target input
	 * @param operandName The new name, may not be <code>null</code> or empty
	 * @param operandUom The new Uom, may not be <code>null</code> or empty
	 * @param measurementValueUri The new measurement value URI, may not be <code>null</code> or
	 *                            empty
	 * 
	 * @return <code>true</code> if input was found and updated, <code>false</code> if no input was
	 *         found
	 */
	public boolean updateInputByUri(String uri, String operandName, String operandUom, String measurementValueUri) {

		KpiInstanceInput existingInput = findInputByUri(uri);
		if (existingInput == null) {
			return false;
		} else {
			// Keeps the input URI, equipment, measurement and alias, but drops any aggregate
			// function, since this constructor takes none.
			KpiInstanceInput updatedInput = new KpiInstanceInput(existingInput.getUri(), operandName,
																		operandUom, existingInput.getEquipmentUri(),
																		existingInput.getMeasurementUri(),
																		measurementValueUri,
																		existingInput.getMeasurementValueAlias());
			builder.removeInput(existingInput);
			builder.addInput(updatedInput);

			return true;
		}
	}

	/**
	 * Locate an input by URI and update its operand name and measurement value URI.
	 * 
	 * @param uri The URI of the target input
	 * @param operandName The new name, may not be <code>null</code> or empty
	 * @param operandUom The new Uom, may not be <code>null</code> or empty
	 * @param measurementValueUri The new measurement value URI, may not be <code>null</code> or
	 *                            empty
	 * @param kpiAggregateFunctionInput the new KpiInputAggregateFunction
	 * 
	 * @return <code>true</code> if input was found and updated, <code>false</code> if no input was
	 *         found
	 */
	public boolean updateInputByUri(String uri, String operandName, String operandUom, String measurementValueUri, KpiInputAggregateFunction kpiAggregateFunctionInput) {

		KpiInstanceInput existingInput = findInputByUri(uri);
		if (existingInput == null) {
			return false;
		} else {
			// Keeps the input URI, equipment, measurement and alias, and replaces the aggregate
			// function.
			KpiInstanceInput updatedInput = new KpiInstanceInput(existingInput.getUri(), operandName,
																		operandUom, existingInput.getEquipmentUri(),
																		existingInput.getMeasurementUri(),
																		measurementValueUri,
																		existingInput.getMeasurementValueAlias(),
																		kpiAggregateFunctionInput);
			builder.removeInput(existingInput);
			builder.addInput(updatedInput);

			return true;
		}
	}

	/**
	 * Update an input's properties by locating it through its name.
	 * 
	 * @param name The input name, may not be <code>null</code> or empty
	 * @param operandUom The new Uom, may not be <code>null</code> or empty
	 * @param measurementValueUri The new measurement value URI, may not be <code>null</code> or empty
	 * 
	 * @return <code>true</code> if input was found and updated, <code>false</code> if no input was
	 *         found
	 */
	public boolean updateInputByName(String name, String operandUom, String measurementValueUri) {

		KpiInstanceInput existingInput = findInputByName(name);
		if (existingInput == null) {
			return false;
		} else {
			// Keeps the URI, equipment, measurement and alias, but drops any aggregate function,
			// since this constructor takes none.
			KpiInstanceInput updatedInput = new KpiInstanceInput(existingInput.getUri(), name,
																		operandUom, existingInput.getEquipmentUri(),
																		existingInput.getMeasurementUri(),
																		measurementValueUri,
																		existingInput.getMeasurementValueAlias());
			builder.removeInput(existingInput);
			builder.addInput(updatedInput);

			return true;
		}
	}

	/**
	 * Update an input's properties by locating it through its name.
	 * 
	 * @param name The input name, may not be <code>null</code> or empty
	 * @param operandUom The new Uom, may not be <code>null</code> or empty
	 * @param measurementValueUri The new measurement value URI, may not be <code>null</code> or empty
	 * @param kpiAggregateFunctionInput the new KpiInputAggregateFunction
	 * 
	 * @return <code>true</code> if input was found and updated, <code>false</code> if no input was
	 *         found
	 */
	public boolean updateInputByName(String name, String operandUom, String measurementValueUri, KpiInputAggregateFunction kpiAggregateFunctionInput) {

		KpiInstanceInput existingInput = findInputByName(name);
		if (existingInput == null) {
			return false;
		} else {
			// Keeps the URI, equipment, measurement and alias, and replaces the aggregate
			// function.
			KpiInstanceInput updatedInput = new KpiInstanceInput(existingInput.getUri(), name,
																		operandUom, existingInput.getEquipmentUri(),
																		existingInput.getMeasurementUri(),
																		measurementValueUri,
																		existingInput.getMeasurementValueAlias(),
																		kpiAggregateFunctionInput);
			builder.removeInput(existingInput);
			builder.addInput(updatedInput);

			return true;
		}
	}

	/**
	 * Build the updated KPI instance.
	 * 
	 * @return The instance
	 */
	public KpiInstance build() {
		// Runs the full builder validation, so an update that leaves an input unbound or a
		// constant blank throws here.
		return builder.build();
	}
}
