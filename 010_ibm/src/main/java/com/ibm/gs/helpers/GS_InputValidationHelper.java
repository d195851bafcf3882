/*
 * Checks incoming service requests before they are processed, and throws a GenericServiceFault
 * from DtoTransformationHelper.createGenericServiceFault at the first invalid array, element or
 * field it finds. Each static method checks one kind of request on its own, with no shared state,
 * and returns normally only when every check passes. Every fault carries the error code "Invalid
 * Message Exception", and its message and detail text name the kind of request that failed.
 */
package com.ibm.gs.helpers;

import com.ibm.gs.util.dto.CurrentDataRequest;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.WriteDataRequest;
import com.ibm.gs.util.dto.WriteHistoricalRequest;

public class GS_InputValidationHelper {
	
	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";
	
	/**
	 * This method checks whether the array of navigation specifications are null or not. 
	 * Throws exception if not valid data.
	 * @param navigations <CODE>Navigation[]</CODE>
	 * @param typeMandatory whether each navigation must have an association type
	 */
	public static void validateNavigation(Navigation[] navigations, boolean typeMandatory) throws GenericServiceFault {
		// A null array and a zero-length array are both rejected with the same fault, so callers
		// cannot tell the two apart.
		if (navigations == null || navigations.length <= 0) {
			throw DtoTransformationHelper
					.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid Query Request",
							"Invalid Query Request:: Navigations in the query is null or invalid");
		} else {
			// The loop stops at the first bad navigation, so the fault describes only that one and
			// later entries are never examined.
			for (int i = 0; i < navigations.length; i++) {
				// The null element test comes first so that the short-circuiting || never calls
				// getAssociationURI on null; an empty URI string counts as missing.
				if (navigations[i] == null
						|| navigations[i].getAssociationURI() == null
						|| navigations[i].getAssociationURI().equals("")) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid Query Request",
									"Invalid Query Request:: Navigation uri in the query is null or invalid");
				}
				// The type is checked only when typeMandatory is true: a navigation with URI "a"
				// and a null type passes when the flag is false and throws when it is true.
				if (typeMandatory && (navigations[i].getAssociationType() == null 	|| 
											navigations[i].getAssociationType().equals(""))) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid Query Request",
									"Invalid Query Request:: Navigation type in the query is null or invalid");
				}				
			}
		}
	}
	
	/**
	 * This method checks whether the InstanceDetail Association[] or Details[] are null or not.
	 * Throws exception if not valid data.
	 * @param detail <CODE>InstanceDetail</CODE>
	 */
	public static void validateInstanceDetail(InstanceDetail detail) throws GenericServiceFault {
		// The detail is rejected only when both arrays are null or empty; for example, an empty
		// assocs array with a details array of length 1 passes.
		if ((detail.getAssocs() == null || detail.getAssocs().length <= 0)
				&& (detail.getDetails() == null || detail.getDetails().length <= 0)) {
			throw DtoTransformationHelper
					.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid LifeCycle Request",
							"Invalid LifeCycle Request:: Updation details  in the Life Cycle query is null or invalid");
		}
	}
	
	/**
	 * This method checks whether the array of CurrentDataRequests are null or not. 
	 * Throws exception if not valid data.
	 * @param currentDataRequest <CODE>CurrentDataRequest[]</CODE>
	 */
	public static void validateCurrentDataRequest(CurrentDataRequest[] currentDataRequest) throws GenericServiceFault {
		// A null or zero-length request array fails before any element is looked at.
		if (currentDataRequest == null || currentDataRequest.length <= 0) {
			throw DtoTransformationHelper
					.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid RetrieveCurrentData Request",
							"Invalid RetrieveCurrentData Request:: CurrentDataRequest in the retrieveCurrenntData query is null or invalid");
		} else {
			for (int i = 0; i < currentDataRequest.length; i++) {
				// Both the instance URI and the property name must be present, and length() <= 0
				// treats an empty string the same as null.
				if (currentDataRequest[i].getInstanceURI() == null
						|| currentDataRequest[i].getInstanceURI().length() <= 0
						|| currentDataRequest[i].getProperty() == null
						|| currentDataRequest[i].getProperty().length() <= 0) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid RetrieveCurrentData Request",
									"Invalid RetrieveCurrentData Request:: Instance URI or property in the retrieveCurrenntData query is null or invalid");
				}
			}
		}

	}
	
	/**
	 * This method checks whether the array of WriteDataRequests are null or not. 
	 * Throws exception if not valid data.
	 * @param writeDataRequest <CODE>WriteDataRequest[]</CODE>
	 */
	public static void validateWriteDataRequest(WriteDataRequest[] writeDataRequest) throws GenericServiceFault {
		// Write requests follow the same empty-array rule as current-data requests.
		if (writeDataRequest == null || writeDataRequest.length <= 0) {
			throw DtoTransformationHelper
					.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid WriteCurrentData Request",
							"Invalid WriteCurrentData Request:: WriteDataRequest in the writeCurrenntData query is null or invalid");
		} else {
			for (int i = 0; i < writeDataRequest.length; i++) {
				// A write needs three non-empty fields, the instance URI, the property and the
				// value, so a request naming an instance and a property with value "" is rejected.
				if (writeDataRequest[i].getInstanceURI() == null
						|| writeDataRequest[i].getInstanceURI().length() <= 0
						|| writeDataRequest[i].getProperty() == null
						|| writeDataRequest[i].getProperty().length() <= 0
						|| writeDataRequest[i].getValue() == null
						|| writeDataRequest[i].getValue().length() <= 0) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid WriteCurrentData Request",
									"Invalid WriteCurrentData Request:: Instance URI or property or the value in the writeCurrenntData query is null or invalid");
				}
			}
		}
	}
	
	/**
	 * This method checks whether the array of WriteHistoricalRequests are null or not. 
	 * Throws exception if not valid data.
	 * @param writeHistoricalRequest <CODE>WriteHistoricalRequest[]</CODE>
	 */
	public static void validateWriteHistoricalRequest(WriteHistoricalRequest[] writeHistoricalRequest) throws GenericServiceFault {
		if (writeHistoricalRequest == null || writeHistoricalRequest.length <= 0) {
			throw DtoTransformationHelper
					.createGenericServiceFault(
							"Invalid Message Exception",
							"Invalid WriteHistoricalData Request",
							"Invalid WriteHistoricalData Request:: WriteHistoricalRequest in the writeHistoricalData query is null or invalid");
		} else {
			for (int i = 0; i < writeHistoricalRequest.length; i++) {
				// The identity fields are checked first and the payload fields only in the
				// else-if, so an element with an empty URI and an empty timestamp gets the
				// "InstanceURI or property" message.
				if (writeHistoricalRequest[i].getInstanceURI() == null
						|| writeHistoricalRequest[i].getInstanceURI().length() <= 0
						|| writeHistoricalRequest[i].getProperty() == null
						|| writeHistoricalRequest[i].getProperty().length() <= 0) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid WriteHistoricalData Request",
									"Invalid WriteHistoricalData Request:: InstanceURI or property in the writeHistoricalData query is null or invalid");
				}
				else if (writeHistoricalRequest[i].getOpcTimestamp() == null
						|| writeHistoricalRequest[i].getOpcTimestamp().length() <= 0
						|| writeHistoricalRequest[i].getValue() == null
						|| writeHistoricalRequest[i].getValue().length() <= 0) {
					throw DtoTransformationHelper
							.createGenericServiceFault(
									"Invalid Message Exception",
									"Invalid WriteHistoricalData Request",
									"Invalid WriteHistoricalData Request:: Timestamp or value in the writeHistoricalData query is null or invalid");
				}
			}
		}
	}	
}
