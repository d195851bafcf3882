/*
 * Calls retrieveSubUnitByDirectory once with an empty string, which the DAO searches as ".", and
 * prints any exception's message and stack trace.
 */
package com.ibm.frameworks.industrial.mm.dao;

public class SubUnitTest 
{
 	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";

 	public static void main (String args[]) 
    {
        SubUnitDAO subUnitDAO = new SubUnitDAO();
        try
        {
        	subUnitDAO.retrieveSubUnitByDirectory("");
        	
        } 
        catch (Exception e) 
        {
            System.out.println("Received exception: " + e.getMessage());
            e.printStackTrace();
        }

    }
}
