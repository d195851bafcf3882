package com.ibm.gs.helpers;

import com.ibm.gs.parser.filter.FilterParser;
import com.ibm.gs.parser.filter.ParseException;
import com.ibm.gs.util.dto.FilterNode;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.FilterNodeDto;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This helper class is responsible for creation and manipulation of the
 * <CODE>FilterNodeDto</CODE> object utilized in the queries. the dpFilter
 * string in queries is parsed and converted to the <CODE>FilterNodeDto</CODE>.
 * The other helper methods are implemented to support the same.
 * 
 */
public class FilterNodeHelper {

	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";

	protected static Logger logger = Logger.getLogger(FilterNodeHelper.class
			.getName());

	/**
	 * The property name whose filters are sent with data type 2 instead of 3, loaded from
	 * GenericServiceConfig at class load.
	 */
	public final static String URI_OF_URI_PROPERTY;

	static {
		// Looks up the value of the URI property name from the properties
		// of GenericServiceConfig context parameter
		HashMap params = new RsmConfig()
				.getContextParameters("GenericServiceConfig");
		URI_OF_URI_PROPERTY = (String) params.get("uriProperty");
	}

	/**
	 * This method parses the criterion string, specified in the queries, to
	 * form FilterNodeDto objects.
	 * 
	 * @param criterion
	 *            The criterion string
	 * @param classURI
	 *            The class URI
	 * @return <CODE>FilterNodeDto</CODE> FilterNode Dto.
	 * @throws ParseException 
	 * @throws UnsupportedEncodingException 
	 */
	public static FilterNodeDto convertCriterionToFilter(String criterion,
			String classURI) throws UnsupportedEncodingException, ParseException {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : "
							+ "convertCriterionToFilter(String criterion, String classURI)");
		}

		FilterNodeDto fNode = null;

		if (criterion != null) {

			// Creates an InputStream
			InputStream is = new ByteArrayInputStream(criterion
					.getBytes("UTF-8"));

			// Creates a FilterParser object
			FilterParser parser = new FilterParser(is);

			// parses the criterion string
			FilterNode filter = parser.parseFilter();

			// constructs the FilterNodeDto object
			fNode = getPropValueFilterNode(filter, classURI);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : "
							+ "convertCriterionToFilter(String criterion, String classURI)");
		}

		return fNode;

	}

	/**
	 * This method constructs the FilterNodeDto object from the FilterNode
	 * object created by the Filter parses.
	 * 
	 * @param filter
	 *            The FilterNode generated from the parsser
	 * @param classURI
	 *            <CODE>classURI</CODE> class URI.
	 * @return <CODE>FilterNodeDto</CODE> FilterNode Dto.
	 */
	public static FilterNodeDto getPropValueFilterNode(FilterNode filter,
			String classURI) {

		FilterNodeDto filterDto = null;

		if (filter != null) {
			filterDto = new FilterNodeDto();

			filterDto.setClassName(classURI);
			filterDto.setFilterType(filter.getFilterType());
			filterDto.setOperator(getOperationCode(filter.getM_operator()));
			// Data type 3 is the default for every node; only a leaf on the URI property changes
			// it to 2.
			filterDto.setDataType(3);

			// Filter type 1 is a leaf comparison; every other type is treated as a binary node
			// with exactly two children.
			if (filter.getFilterType() == 1) {
				// if the property is the URI property, the data type is
				// "Reference" else it stays "Basic"
				if (filter.getM_propertyName().equals(
						URI_OF_URI_PROPERTY)) {
					filterDto.setDataType(2);
				}

				filterDto.setPropertyName(filter.getM_propertyName());
				filterDto.setPropertyValue(filter.getM_propertyValue());
			} else {
				FilterNodeDto[] fNodesDto = new FilterNodeDto[2];
				FilterNode[] fNodes = filter.getFNodes();

				filterDto.setFNodes(fNodesDto);

				// recursively iterates the rest of nodes to generate
				// FilterNodeDto objects
				fNodesDto[0] = getPropValueFilterNode(fNodes[0], classURI);
				fNodesDto[1] = getPropValueFilterNode(fNodes[1], classURI);
			}
		}

		return filterDto;
	}

	/**
	 * This method returns the operator code based on the operator names.
	 * 
	 * @param operation
	 *            The operator name
	 * @return <CODE>int</CODE> operator code.
	 */
	public static int getOperationCode(String operation) {
		// Matching ignores case. An unknown operator gives -1, and a null operator throws
		// NullPointerException.
		if (operation.equalsIgnoreCase("eq")) {
			return 3;
		}
		if (operation.equalsIgnoreCase("and")) {
			return 1;
		}
		if (operation.equalsIgnoreCase("or")) {
			return 2;
		}
		if (operation.equalsIgnoreCase("like")) {
			return 9;
		}
		if (operation.equalsIgnoreCase("le")) {
			return 4;
		}
		if (operation.equalsIgnoreCase("ge")) {
			return 5;
		}
		if (operation.equalsIgnoreCase("lt")) {
			return 6;
		}
		if (operation.equalsIgnoreCase("gt")) {
			return 7;
		}
		if (operation.equalsIgnoreCase("ne")) {
			return 8;
		}
		return -1;
	}

	/**
	 * This method removes the <code>null</code> values from the array and
	 * joins the remaining objects, if any, with the "and" operator.
	 * 
	 * @param fNodes
	 *            <FilterNodeDto[]>
	 * @return fNodeDto <FilterNodeDto> joined object, or null if none.
	 */
	public static FilterNodeDto collateFilterNodeDtos(FilterNodeDto[] fNodes) {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : "
							+ "collateFilterNodeDtos(FilterNodeDto[] fNodes)");
		}

		FilterNodeDto fNodeDto = null;

		if (fNodes != null && fNodes.length > 0) {
			// Nulls are removed first so that a null entry neither starts the chain nor breaks it.
			// An input of only nulls yields null.
			fNodes = filterFilterNodes(fNodes);
			if (fNodes != null && fNodes.length > 0) {
				fNodeDto = fNodes[0];
				// Joins to the left: for A, B, C the result is (A and B) and C.
				for (int i = 1; i < fNodes.length; i++) {
					// operator code 1 is "and"
					fNodeDto = joinFilterNodeDtoPairs(fNodeDto, fNodes[i], 1);
				}
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : "
							+ "collateFilterNodeDtos(FilterNodeDto[] fNodes)");
		}

		return fNodeDto;
	}

	/**
	 * This method joins two <CODE>FilterNodeDto</CODE> objects with the
	 * operations specified.
	 * 
	 * @param leftFNode
	 *            The lefthand <CODE>FilterNodeDto</CODE>
	 * @param rightFNode
	 *            The righthand <CODE>FilterNodeDto</CODE>
	 * @param operation
	 *            The operator code
	 * @return <CODE>fNode</CODE> New <CODE>FilterNodeDto</CODE> or null if
	 *         orginals are null.
	 */
	public static FilterNodeDto joinFilterNodeDtoPairs(
			FilterNodeDto leftFNode, FilterNodeDto rightFNode, int operation) {

		FilterNodeDto fNode = null;

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : "
							+ "joinFilterNodeDtoPairs(FilterNodeDto leftFNode, FilterNodeDto rightFNode, int operation)");
		}

		// If either side is null the result is null, not the other side.
		if (leftFNode != null && rightFNode != null) {
			fNode = new FilterNodeDto();
			// Filter type 0 marks a composite node with two children, as opposed to a leaf of type
			// 1.
			fNode.setFilterType(0);
			fNode.setOperator(operation);
			fNode.setFNodes(new FilterNodeDto[2]);
			fNode.getFNodes()[0] = leftFNode;
			fNode.getFNodes()[1] = rightFNode;
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("End processing : "
							+ "joinFilterNodeDtoPairs(FilterNodeDto leftFNode, FilterNodeDto rightFNode, int operation)");
		}

		return fNode;
	}

	/**
	 * This method filters out the <code>null</code>'s from the FilterNodeDto[]
	 * array.
	 * 
	 * @param fNodes
	 *            <FilterNodeDto[]>
	 * @return resp <FilterNodeDto[]> Filtered NilFilterNodes.
	 */
	public static FilterNodeDto[] filterFilterNodes(FilterNodeDto[] fNodes) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : "
							+ "filterFilterNodes(FilterNodeDto[] fNodes)");
		}

		FilterNodeDto[] resp = (FilterNodeDto[]) null;

		ArrayList listFilterNode = new ArrayList();
		// fNodes must not be null; callers check it first. The order of the non-null entries is
		// kept.
		for (int i = 0; i < fNodes.length; i++) {
			if (fNodes[i] != null) {
				listFilterNode.add(fNodes[i]);
			}
		}
		resp = new FilterNodeDto[listFilterNode.size()];
		for (int i = 0; i < listFilterNode.size(); i++) {
			resp[i] = (FilterNodeDto) listFilterNode.get(i);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("End processing : "
					+ "filterFilterNodes(FilterNodeDto[] fNodes)");
		}

		return resp;
	}
}
