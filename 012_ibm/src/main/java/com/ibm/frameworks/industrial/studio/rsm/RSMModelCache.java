package com.ibm.frameworks.industrial.studio.rsm;

import java.util.HashMap;
import java.util.Map;

/**
 * Studio-wide cache of what has been learnt about the RSM model: the unit type of each measurement
 * id, filled as equipment symbols read their measurements.
 */
public class RSMModelCache {

	/**
	 * A plain HashMap shared by the whole studio and never locked, so use it from one thread at a
	 * time; nothing here removes entries.
	 */
	public static final Map<String, String> measurementTypeMapping = new HashMap<String, String>();
}
