/*
 * Maps element type names to the association names that can be followed from elements of that
 * type. The map is filled with fixed data when the class loads. A lookup returns the stored list
 * for a type, or a new empty list for an unknown type. An addition appends to a type's list,
 * creating and storing the list on first use.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.mockworker;

import java.util.ArrayList;
import java.util.HashMap;

public class MockAssociationsForTypesManager
{
    /**
     * Raw map from type name to an ArrayList of association names. Keys are compared as exact
     * strings, so "folder" and "Folder" would be different types.
     */
    private static HashMap s_associationCache = new HashMap();
    
    static
    {
    	ArrayList associationList = new ArrayList();
    	associationList.add("Folder_HasContents");
    	s_associationCache.put("folder", associationList);
        associationList = new ArrayList();
        associationList.add("OrganisationalUnit_HasOrganisationalUnit");
        associationList.add("OrganisationalUnit_HasProductionUnit");
        s_associationCache.put("Enterprise", associationList);
        associationList = new ArrayList();
        associationList.add("ProductionUnit_HasProductionUnit");
        s_associationCache.put("Site", associationList);
        associationList = new ArrayList();
        associationList.add("ProductionUnit_HasProductionUnit");
        associationList.add("ProductionUnit_HasWorkEquipment");
        s_associationCache.put("Area", associationList);
        associationList = new ArrayList();
        associationList.add("ProductionUnit_HasProductionUnit");
        associationList.add("ProductionUnit_HasWorkEquipment");
        associationList.add("ProductionUnit_HasDocument");
        s_associationCache.put("OilRig", associationList);
        associationList = new ArrayList();
        associationList.add("ProductionUnit_HasProductionUnit");
        associationList.add("ProductionUnit_HasWorkEquipment");
        s_associationCache.put("ProductionUnit", associationList);
    } 
    
    public static ArrayList getAssociationForType(String type)
    {
        // A known type yields the cached list itself, so a caller that adds to it changes what
        // later lookups see. An unknown type, such as "Tank", gets a fresh empty list that is not
        // stored.
        ArrayList associationList = (ArrayList)s_associationCache.get(type);
        if (associationList == null)
            associationList = new ArrayList();
        return associationList;
    }
    
    public static void addAssociationForType(String type, String association)
    {
        // Duplicates are not checked: adding the same association twice leaves it in the list
        // twice.
        ArrayList associationList = (ArrayList)s_associationCache.get(type);
        if (associationList == null)
        {
            associationList = new ArrayList();
            s_associationCache.put(type, associationList);
        }
        associationList.add(association);
    }
    

}
