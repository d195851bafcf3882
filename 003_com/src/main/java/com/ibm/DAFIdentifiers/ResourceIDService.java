/*
 * Converts URI sequences to ResourceID sequences and back, failing with LookupError.
 */
package com.ibm.DAFIdentifiers;

public interface ResourceIDService {
	ResourceIDSequence get_resource_ids(URISequence uri_sequence)
			throws LookupError;

	URISequence get_uris(ResourceIDSequence resource_id_sequence)
			throws LookupError;
}
