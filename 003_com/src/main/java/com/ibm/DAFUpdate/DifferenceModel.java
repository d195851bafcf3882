/*
 * Holds the four resource description sequences that ResourceUpdateService.apply_updates receives
 * as one DifferenceModel: headers, preconditions, forward differences and reverse differences.
 * Each field is null until its setter runs. The getters return the stored reference itself, so
 * changes to a returned sequence show through this model.
 */
package com.ibm.DAFUpdate;

import com.ibm.DAFDescriptions.ResourceDescriptionSequence;

public class DifferenceModel {
	
	private ResourceDescriptionSequence headers;
	private ResourceDescriptionSequence preconditions;
	private ResourceDescriptionSequence forwardDifferences;
	private ResourceDescriptionSequence reverseDifferences;
	
	public ResourceDescriptionSequence getForwardDifferences() {
		return forwardDifferences;
	}
	public void setForwardDifferences(
			ResourceDescriptionSequence forwardDifferences) {
		this.forwardDifferences = forwardDifferences;
	}
	public ResourceDescriptionSequence getHeaders() {
		return headers;
	}
	public void setHeaders(ResourceDescriptionSequence headers) {
		this.headers = headers;
	}
	public ResourceDescriptionSequence getPreconditions() {
		return preconditions;
	}
	public void setPreconditions(ResourceDescriptionSequence preconditions) {
		this.preconditions = preconditions;
	}
	public ResourceDescriptionSequence getReverseDifferences() {
		return reverseDifferences;
	}
	public void setReverseDifferences(
			ResourceDescriptionSequence reverseDifferences) {
		this.reverseDifferences = reverseDifferences;
	}
}
