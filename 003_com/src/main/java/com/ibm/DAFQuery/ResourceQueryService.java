/*
 * Query contract over resources: get_values returns a single ResourceDescription, and the other
 * methods return ResourceDescriptionIterator objects that step through many descriptions.
 */
package com.ibm.DAFQuery;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;

public interface ResourceQueryService {
	ResourceDescription get_values(ResourceID resource,
			ResourceIDSequence properties) throws QueryError, UnknownResource;

	/**
	 * Each returned iterator keeps its native handle until destroy() or finalization releases it.
	 */
	ResourceDescriptionIterator get_extent_values(
			ResourceIDSequence resource_types, ResourceID name)
			throws QueryError, UnknownResource;

	ResourceDescriptionIterator get_related_values(
			ResourceIDSequence resources, Association association,
			ResourceID related_resource_type) throws QueryError,
			UnknownAssociation, UnknownResource;

	ResourceDescriptionIterator get_descendent_values(
			ResourceIDSequence resources, AssociationSequence associations,
			ResourceIDSequence properties,
			AssociationSequence property_associations) throws QueryError,
			UnknownAssociation, UnknownResource;

}
