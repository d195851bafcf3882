/*
 * Asks each configured Solutions Studio endpoint to flush its data by requesting the endpoint URL
 * with rqstType=flushData appended. A reply containing "Successful" is logged at fine level;
 * anything else, including a null reply, is logged as severe.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.VisualizerRestJsonMapper;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

public class SolStudioFlushCacheService {
	private static Logger logger = Logger
			.getLogger(VisualizerRestJsonMapper.class.getName());

	public void flushSolutionsStudioCache() throws IOException {

		List endPoints = VisualizerConfiguration.getFlushCacheServiceEndPoints();
		
		// A null or empty endpoint list only produces a warning; no request is made.
		if (endPoints != null && endPoints.size() > 0) {
			for (int i = 0; i < endPoints.size(); i++ ) {
				// The query is appended with "?", so each configured endpoint is expected to carry
				// no query string of its own.
				String url = (String) endPoints.get(i) + "?rqstType=flushData";
				String response = RestServiceHelper.makeURLCall(url);
				if ( response != null && response.contains("Successful")) {
					logger.fine("SolutionStudio cache cleared");
				} else {
					logger.severe("SolutionStudio cache not cleared :" + response);
				}
			}
		} else {
			logger.warning("End points to flush cache not updated in the configuration file");
		}
	}

}
