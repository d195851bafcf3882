/*
 * Interface for creating a sequence of resource ids from a starting id and a count, and for
 * applying a DifferenceModel; each operation declares its own checked failures.
 */
package com.ibm.DAFUpdate;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFQuery.UnknownResource;

public interface ResourceUpdateService
{
    ResourceIDSequence create_resource_ids(ResourceID starting_with, int quantity) throws UnknownResource;

    void apply_updates(DifferenceModel difference_model) throws PreconditionFailed,
                                                                UpdateError;
}
