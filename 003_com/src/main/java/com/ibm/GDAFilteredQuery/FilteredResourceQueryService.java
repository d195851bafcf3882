/*
 * Declares two queries that return resource descriptions narrowed by a FilterNode tree. One is
 * keyed by a class ResourceID, the other by an Association and a resource ID. Both report failure
 * through UnknownResource or QueryError.
 */
package com.ibm.GDAFilteredQuery;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;

/** A server side GDA query service which involve filtering nodes
 */
public interface FilteredResourceQueryService {

    ResourceDescriptionIterator get_filtered_extent_values(
            ResourceIDSequence properties,
            ResourceID class_id,
            FilterNode filter_node) throws UnknownResource, QueryError;

    ResourceDescriptionIterator get_filtered_related_values(
            ResourceIDSequence properties,
            Association assoc,
            ResourceID resource,
            FilterNode filter_node) throws UnknownResource, QueryError;
}
