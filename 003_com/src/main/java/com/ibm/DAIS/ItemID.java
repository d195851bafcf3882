/*
 * Pairs a resource id with a property id. Both start as fresh ResourceID objects, so the getters
 * return non-null unless a setter stored null.
 */
package com.ibm.DAIS;

import com.ibm.DAFIdentifiers.ResourceID;

public class ItemID 
{
    private ResourceID resource             = new ResourceID();
    private ResourceID property             = new ResourceID();
    
    public ResourceID getProperty() 
    {
        return property;
    }
    
    public void setProperty(ResourceID property) 
    {
        this.property = property;
    }
   
    public ResourceID getResource() 
    {
        return resource;
    }
    
    public void setResource(ResourceID resource) 
    {
        this.resource = resource;
    }
}
