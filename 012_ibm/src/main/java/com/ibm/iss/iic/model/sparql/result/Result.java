/*
 * Binds one row of SPARQL results as the list of its bindings.
 */
package com.ibm.iss.iic.model.sparql.result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One row: the variables bound in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "binding" })
public class Result {

	protected List<Binding> binding;

	// Made on the first call and never null; an empty list means no variable is bound in the row.
	public List<Binding> getBinding() {
		if (binding == null) {
			binding = new ArrayList<Binding>();
		}
		return this.binding;
	}
}
