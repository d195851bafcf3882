/*
 * Turns a dashboard symbol's model node into a MonitoredObject by reading the node's properties. A
 * non-empty kpiInstanceURI string makes it a KPI identified by that URI; otherwise a measurements
 * property with at least one entry makes it a MEASUREMENT identified by one measurement URI;
 * anything else is UNKNOWN with a null id. When a node has several measurements, the user picks
 * one in a modal dialog, and cancelling throws MonitorSelectionCancelledException out of
 * createMonitoredObject. The display name comes from the label property, formatted through
 * localized messages.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.measurement.MeasurementValue;
import com.ibm.frameworks.industrial.studio.measurement.MeasurementValueParser;

import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.JOptionPane;

class SymbolToMonitoredObjectConverter {
	
	private static final String copyright = "Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule " +
			"contract with IBM Corp";

	/**
	 * Property names read from the model node, and message keys for the two legend label formats.
	 */
	private static final String MODEL_OBJ_KPI_URI = "kpiInstanceURI";
	private static final String MODEL_OBJ_LABEL = "label";
	private static final String MONITORED_OBJECT_LEGEND_LABEL_ONLY = "MONITORED.OBJECT.LEGEND.LABELONLY";
	private static final String MONITORED_OBJECT_LEGEND_LABEL_AND_ID = "MONITORED.OBJECT.LEGEND.LABELANDID";

	/**
	 * The id is worked out first because it may prompt the user; the label then uses the chosen
	 * id, so a multi-measurement node's legend shows which measurement is plotted.
	 */
	static MonitoredObject createMonitoredObject(IlvDashboardSymbol sourceSymbol) {
		String monitoredObjectId = getMonitoredObjectId(sourceSymbol);
		IlvDefaultSDMNode modelObject = getModelObject(sourceSymbol);
		String monitoredObjectLabel = getMonitoredObjectLabel(modelObject, monitoredObjectId);
		MonitoredObject monitoredObject = new MonitoredObject(monitoredObjectLabel, monitoredObjectId, getMonitoredObjectType(modelObject));

		return monitoredObject;
	}

	static String getMonitoredObjectId(final IlvDashboardSymbol sourceSymbol) {
		IlvDefaultSDMNode modelObject = getModelObject(sourceSymbol);
		MonitoredObjectType monitoredObjectType = getMonitoredObjectType(modelObject);
		return getMonitoredObjectId(monitoredObjectType, modelObject);
	}

	private static IlvDefaultSDMNode getModelObject(IlvDashboardSymbol sourceSymbol)
	{
		// Expects the symbol's model object to be an IlvDefaultSDMNode; any other type fails with
		// ClassCastException.
		return (IlvDefaultSDMNode) sourceSymbol.getModelObject();
	}

	private static MonitoredObjectType getMonitoredObjectType(IlvDefaultSDMNode modelObject) {
		Object kpiInstanceUri = modelObject.getProperty(MODEL_OBJ_KPI_URI);
		// KPI wins when a node has both properties; isNotBlank accepts only a non-empty String, so
		// a non-String URI value does not make the node a KPI.
		if(isNotBlank(kpiInstanceUri)) {
			return MonitoredObjectType.KPI;
		} else if (hasMeasurements(modelObject)) {
			return  MonitoredObjectType.MEASUREMENT;
		} else {
			return MonitoredObjectType.UNKNOWN;
		}
	}

	private static String getMonitoredObjectId(MonitoredObjectType monitoredObjectType, IlvDefaultSDMNode modelObject) {
		if (monitoredObjectType == MonitoredObjectType.KPI) {
			return modelObject.getProperty(MODEL_OBJ_KPI_URI).toString();
		} else if (monitoredObjectType == MonitoredObjectType.MEASUREMENT) {
			return findMeasurementUri(modelObject);
		}
		return null;
	}

	/**
	 * With a null id, as findMeasurementUri passes while building its dialog text, measurements
	 * are not read, so the label-only format is used.
	 */
	private static String getMonitoredObjectLabel(IlvDefaultSDMNode modelObject, String monitoredObjectId) {
		List<MeasurementValue> measurements = null;
		if (monitoredObjectId != null) {
			measurements = getMeasurements(modelObject);
		}
		Object labelPropertyObject = modelObject.getProperty(MODEL_OBJ_LABEL);
		if (labelPropertyObject == null) {
			// Without a label, fall back to the model object's ID.
			return modelObject.getID();
		} else if (measurements != null && measurements.size() > 1) {
			// A node with more than one measurement gets its label and the chosen measurement URI,
			// so two plotted measurements from one node stay distinct in the legend.
			return Messages.getMessage(MONITORED_OBJECT_LEGEND_LABEL_AND_ID, labelPropertyObject.toString(), monitoredObjectId);
		} else {
			return Messages.getMessage(MONITORED_OBJECT_LEGEND_LABEL_ONLY, labelPropertyObject.toString());
		}
	}

	private static boolean hasMeasurements(IlvDefaultSDMNode modelObject) {
		Object propertyObj = modelObject.getProperty("measurements");
		// The property is counted through its toString form; a missing property or a count of zero
		// means no measurements.
		if (propertyObj != null && new MeasurementValueParser().getNumberOfMeasurements(propertyObj.toString())>0 ) {
			return true;
		}
		return false;
	}

	private static String findMeasurementUri(IlvDefaultSDMNode modelObject) {
		List<MeasurementValue> measurements = getMeasurements(modelObject);

		// A single measurement is used without asking the user; an empty list gives a null id.
		if (measurements.size() == 1) {
			return measurements.get(0).getUri();
		} else if(measurements.size() > 1) {
			String message = MessageFormat.format(Messages.getMessage("EquipmentHasMoreThanOneMeasurementMsg"),
					getMonitoredObjectLabel(modelObject, null));
			String title = MessageFormat.format(Messages.getMessage("EquipmentHasMoreThanOneMeasurementTitle"),
					getMonitoredObjectLabel(modelObject, null)); 
			// Given an array of values, showInputDialog lists the measurements, preselects the
			// first, and returns null if the dialog is cancelled or closed.
			MeasurementValue selectedMeasurement = (MeasurementValue) JOptionPane.showInputDialog(null, 
					message, title, JOptionPane.INFORMATION_MESSAGE, null, 
					measurements.toArray(), 
					measurements.get(0));
			if(selectedMeasurement != null) {
				return selectedMeasurement.getUri();
			} else {
				throw new MonitorSelectionCancelledException("Measurement selection was cancelled.");
			}
		} else {
			return null;
		}
	}

	private static List<MeasurementValue> getMeasurements(IlvDefaultSDMNode modelObject) {
		// The measurements property must be a String here, or the cast throws ClassCastException.
		String measurementStr = (String) modelObject.getProperty("measurements");
		MeasurementValueParser parser = new MeasurementValueParser();
		return parser.parseMeasurementsFromString(measurementStr);
	}


	private static boolean isNotBlank(Object str)
	{
		if (str != null && str instanceof String && !((String) str).isEmpty())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
