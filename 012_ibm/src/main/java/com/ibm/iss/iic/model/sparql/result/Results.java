/*
 * Binds the results element as a list of rows, kept in document order.
 */
package com.ibm.iss.iic.model.sparql.result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The rows of a query answer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result" })
public class Results {

	protected List<Result> result;

	// Made lazily and never null; a query with no matches gives an empty list.
	public List<Result> getResult() {
		if (result == null) {
			result = new ArrayList<Result>();
		}
		return this.result;
	}
}
