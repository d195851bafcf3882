/*
 * Runs a join query: a JoinSequence of Join steps plus a FilterNode yields a
 * ResourceDescriptionSequenceIterator for reading results, or one of UnknownResource,
 * UnknownAssociation or QueryError is thrown.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAFilteredQuery.FilterNode;

public interface ExtendedResourceQueryService {

    public ResourceDescriptionSequenceIterator get_join_values(JoinSequence joins, FilterNode rfn)
                                                       throws UnknownResource, 
                                                              UnknownAssociation,
                                                              QueryError;
}
