/*
 * Remote EJB view of the model server: runs a query by id for a user name, deletes by URI, and
 * maps oslc_uri to a resource id, each failing with ModelAccessException.
 */
package com.ibm.iss.iic.model.server.ejb;

import javax.ejb.Remote;

@Remote
public interface RemoteModelServer {
  
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n" +
      "\n" +
      "IBM Integrated Information Core PID 5724-Y59\n" +
      "\n" +
      "(C) Copyright IBM Corp. 2011, All Rights Reserved\n" +
      "\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "IBM Corp.\n" +
      "\n";

  public String queryWithUsername(String queryId, String username) throws ModelAccessException;
  
  public boolean deleteByUri(String uri) throws ModelAccessException;

  public String getResourceId(String oslc_uri) throws ModelAccessException;
}
