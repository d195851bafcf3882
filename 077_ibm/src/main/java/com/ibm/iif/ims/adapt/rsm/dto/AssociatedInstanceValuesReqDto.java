/*
 * Serializable request for the values of instances reached through a named association from a
 * starting URI. Property names, a type and a filter can narrow the request. Equality uses only
 * fromURI, associationName and type, and the hash uses only the first two. So property names and
 * filter never affect lookups in hash-based collections.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

public class AssociatedInstanceValuesReqDto implements Serializable{
    private static final long serialVersionUID = 1L;
    private String fromURI;
    private String associationName;
    private String[] propertyNames;
    private String type;
    private FilterNodeDto filter;
    
    /**
     * Starts from Object's default string, the class name and identity hash, then adds URI,
     * association and type. A null field prints as "null", and each property name prints with its
     * index, e.g. "name[0] = x". The filter is not printed.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer(super.toString());
        buff.append("\n from URI = ");
        buff.append(fromURI);
        buff.append("\n associationName = ");
        buff.append(associationName);
        buff.append("\n type = ");
        buff.append(type);
        if (propertyNames != null) {
            for (int i = 0; i < propertyNames.length; i++) {
                buff.append("\n name[");
                buff.append(i);
                buff.append("] = ");
                buff.append(propertyNames[i]);              
            }
        }
        return buff.toString();
    }
    
    /**
     * Multiplies the two hashes, so the result is 0 whenever either field is null. Leaving type
     * out still agrees with equals, because equal objects always share fromURI and
     * associationName.
     */
    public int hashCode(){
        int fromHash = (fromURI == null ? 0 : fromURI.hashCode());
        int assocHash = (associationName == null ? 0 : associationName.hashCode());
        return fromHash * assocHash;
    }
    
    public boolean equals(Object that){
        if (this == that)
            return true;
        // instanceof yields false for null, so a null argument already returns false here.
        if (!(that instanceof AssociatedInstanceValuesReqDto))
            return false;
        if (that == null)
            return false;

        AssociatedInstanceValuesReqDto rhs = (AssociatedInstanceValuesReqDto)that;
        
        // don't need to worry about property names or filter when determining equality
        if (fromURI == null) {
            // When fromURI is null, the other fromURI must also be null, and the later fields are
            // still compared.
            if (rhs.fromURI != null)
                return false;
        } else if (!fromURI.equals(rhs.fromURI)) {
            return false;
        }
        // Same null-aware rule as fromURI: two nulls match, and null against non-null does not.
        if (associationName == null) {
            if (rhs.associationName != null)
                return false;
        } else if (!associationName.equals(rhs.associationName)) {
            return false;
        }
        // type is compared last with the same null rule. Two requests that differ only in type
        // share a hash code but are not equal.
        if (type == null) {
            if (rhs.type != null)
                return false;
        } else if (!type.equals(rhs.type)) {
            return false;
        }
        return true;
    }

    public FilterNodeDto getFilter() {
        return filter;
    }

    public void setFilter(FilterNodeDto filter) {
        this.filter = filter;
    }

    public String getAssociationName() {
        return associationName;
    }

    public void setAssociationName(String associationName) {
        this.associationName = associationName;
    }

    public String getFromURI() {
        return fromURI;
    }

    public void setFromURI(String fromURI) {
        this.fromURI = fromURI;
    }

    public String[] getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(String[] propertyNames) {
        this.propertyNames = propertyNames;
    }
    
    public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
