package com.ibm.iss.iic.das.adapter.sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class defines the association path info. It is to manage the trimPath
 * typically defined in managed object's XML file. One can create instance of
 * this class by String, which is in format of path like /relationship1/path2.
 * With this instance, users can get the string to query and understand easily.
 * 
 */
public class AssociationPath {

	/**
	 * The copyright notice.
	 */

	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	private static final String CLASS_NAME = AssociationPath.class.getName();
	
	protected Logger logger = Logger.getLogger(CLASS_NAME);

	public static final String TRIMPATH_DELIMITOR = "/";

	private String associationStr;
	private List<Association> associations;

	/**
	 * Splits on "/", so "/r1/r2" yields an empty first element and three associations, the first
	 * with an empty name. Trailing empty parts are dropped by String.split. A null string leaves
	 * both fields null and getMaxLayer returns -1.
	 */
	public AssociationPath(String associationStr) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("Creating AssociationPath using String: " + associationStr);
		}
		if (associationStr != null) {
			this.associationStr = associationStr;
			String[] associationArray = associationStr
					.split(TRIMPATH_DELIMITOR);

			// Every element, including empty ones, is stored as an inverse association.
			if (associationArray.length > 0) {
				associations = new ArrayList<Association>();
				for (int i = 0; i < associationArray.length; i++) {
					// Please note, in OWL schema format, we represent an association all in inverse mode
					associations
							.add(new Association(associationArray[i], true));
				}
			}
		}
	}

	public String getAssociationStr() {
		return associationStr;
	}

	/**
	 * Get Association based on the level, level is from zero
	 * 
	 * @param layer
	 * @return
	 */
	public Association getAssociation(int layer) {
		// Out-of-range layers return null instead of throwing; a negative layer would still throw.
		if (associations == null || associations.size() <= layer) {
			return null;
		}
		return associations.get(layer);
	}

	/**
	 * Get the max layer (from zero)
	 * 
	 * @return
	 */
	public int getMaxLayer() {
		// Max layer is zero-based, so a single association gives 0.
		if (associations != null) {
			return associations.size() - 1;
		}
		return -1;
	}

}
