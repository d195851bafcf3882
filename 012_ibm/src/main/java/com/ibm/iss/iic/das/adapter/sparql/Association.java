package com.ibm.iss.iic.das.adapter.sparql;

/**
 * This class defines the association info.
 * 
 */
public class Association {

	/**
	 * The copyright notice.
	 */

	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	private String associationName;
	private boolean isInverse = false;

	/**
	 * A plain association keeps the top node as subject; see getQueryString.
	 */
	public Association(String associationName) {
		this(associationName, false);
	}

	public Association(String associationName, boolean isInverse) {
		this.associationName = associationName;
		this.isInverse = isInverse;
	}

	public String getAssociationName() {
		return associationName;
	}

	public void setAssociationName(String associationName) {
		this.associationName = associationName;
	}

	public boolean isInverse() {
		return isInverse;
	}

	public void setInverse(boolean isInverse) {
		this.isInverse = isInverse;
	}

	/**
	 * Return string for query. Since we use OWL schema, it has different formate
	 * in owl:(association) and
	 * owl:(inverseAssociation)
	 * 
	 * @param topNode
	 * @param bottomNode
	 * @return
	 */
	public String getQueryString(String topNode, String bottomNode) {
		// Produces one triple pattern without a terminator. Inverse swaps subject and object, for
		// example top "?a", bottom "?b", name "p" gives "?b p ?a".
		if (!isInverse()) {
			return topNode + " " + this.associationName + " " + bottomNode;
		}
		return bottomNode + " " + this.associationName + " " + topNode;

	}

}
