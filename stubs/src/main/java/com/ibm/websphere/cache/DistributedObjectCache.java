// Stand-in for the application server's DistributedObjectCache: an object cache bound under service/cache/*.
package com.ibm.websphere.cache;

import java.util.Map;

public interface DistributedObjectCache extends Map {
}
