/*
 * Fetches tree-node data for an RSM id from a visualization web service over HTTP and returns it
 * as a ListNodeElement. Each public handler builds a URL from the service base, a fixed query
 * prefix and the id, then passes it to makeObjectURLCall. That method installs a default
 * Authenticator, opens the connection and reads one serialized object through a restricted
 * ObjectInputStream. Failures are printed rather than thrown: the unknown-node and sub-node
 * handlers then return null, while the parent handler returns an empty ListNodeElement.
 */
package com.ibm.frameworks.industrial.modelchange;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.util.EncodeString;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;

public class RSMGetTreeHelper
{ 
 /**
  * Each suffix starts the query string and ends with the id parameter name, so the raw id is
  * appended directly after it.
  */
 private static final String rsmUnknownNodeDataSuffix = "?rqstType=getNodeData&rsmid=";
 private static final String rsmSubNodeDataSuffix = "?rqstType=getSubNodeData&rsmid=";
 private static final String parentHierarchySuffix = "?rqstType=listParentTreeNodes&fromNodeIds=";

 private String getRSMTreeObjURL() {
  
  String rsmURL = null;

  String hostName =
   MessageHelper.getFormattedMessage(MessageHelper.solStudio, "vizServicesLocalHostName", null);
  hostName = (hostName == null ? "localhost" : hostName);   // default to local host
  StringBuilder sb = new StringBuilder();
  sb.append("http://").append(hostName).append("/iic_studio_viz_services_web/obj");
  rsmURL = sb.toString();
  return rsmURL;
 }

 /**
  * Credentials are read once, at class initialization, from the serverSideFacade messages; the
  * password text goes through EncodeString.decodeString first.
  */
 static class MyAuthenticator extends Authenticator {
  private static String theUser = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "username", null);
  private static String thePwd = EncodeString.decodeString(MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "password", null));
  /**
   * The JDK calls this only when a connection requests authentication, and each call logs the
   * scheme to stderr.
   */
  public PasswordAuthentication getPasswordAuthentication() {
   System.err.println("getTreeHlpr Feeding username and password for "
    + getRequestingScheme());
   return (new PasswordAuthentication(theUser, thePwd.toCharArray()));
  }
 }


 // Method to make the call to the RSM URL and get the object back
 protected Object makeObjectURLCall(String itheURL)
 {
  String theURL = itheURL.trim();
  Object obj = null;
  
  try {
   
  //Create a Authenticator class for authentication if required
   MyAuthenticator authenticator = new MyAuthenticator();
   // setDefault replaces the Authenticator for the whole JVM, so later connections anywhere in the
   // process can receive these credentials.
   Authenticator.setDefault(authenticator);
   
   URL getUrl = new URL(theURL);
   URLConnection con = getUrl.openConnection ();
   // With caching off, each call fetches fresh data from the service.
   con.setUseCaches(false);
   InputStream inStream = con.getInputStream();
   // Exactly one object is read; any exception, including a class rejected by the restricted
   // stream, is logged and null is returned.
   ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
   obj = ois.readObject();
   inStream.close();
  } catch (Exception e1) {
   System.out.println("makeObjectURLCall exception: " + e1.toString());
  }

  return (obj);
 }

 public ListNodeElement handleGetUnknownNodeRequest(String rsmID) {

  ListNodeElement rslt = null;

  String theURL = null;
  Object obj = null;

  try {
  String rsmTreeObjURL = getRSMTreeObjURL();
  StringBuilder sb = new StringBuilder();
  // The replace turns each pair of backslashes into one, so an id a\\b is sent as a\b.
  sb.append(rsmTreeObjURL).append(rsmUnknownNodeDataSuffix).append(rsmID.replace("\\\\","\\"));
  theURL = (sb.toString());

  obj = makeObjectURLCall(theURL);
  // The instanceof test alone already rejects null as well as any other payload type.
  if (obj != null && (obj instanceof ListNodeElement)) {
   rslt = (ListNodeElement)obj;
  } else {
   System.out.println("handleGetUnknownNodeRequest ListNodeElement is null for URL : " + theURL);
  }
  
 } catch (Exception e1) {
  System.out.println("handleGetUnknownNodeRequest() exception: " + e1.toString());
  }

  return (rslt);

 }


 public ListNodeElement handleAsyncGetSubNodeRequest(String rsmID) {

  ListNodeElement rslt = null;

  String theURL = null;
  Object obj = null;

  try {
  String rsmTreeObjURL = getRSMTreeObjURL();
  StringBuilder sb = new StringBuilder();
  sb.append(rsmTreeObjURL).append(rsmSubNodeDataSuffix).append(rsmID.replace("\\\\","\\"));
  theURL = (sb.toString());

  obj = makeObjectURLCall(theURL);
  if (obj != null && (obj instanceof ListNodeElement)) {
   rslt = (ListNodeElement)obj;
  } else {
   System.out.println("handleAsyncGetSubNodeRequest ListNodeElement is null for URL : " + theURL);
  }

 } catch (Exception e1) {
  System.out.println("handleAsyncGetSubNodeRequest() exception: " + e1.toString());
  }

  return (rslt);

 }



 public ListNodeElement handleAsyncGetParentNodeRequest(String rsmID) {

  Object obj = null;
  // Starting from an empty element means this handler returns non-null even when the call or the
  // type check fails.
  ListNodeElement rslt = new ListNodeElement();

  try {
   String rsmTreeObjURL = getRSMTreeObjURL();
   String theURL = rsmTreeObjURL + parentHierarchySuffix + (rsmID.replace("\\\\","\\"));
   obj = makeObjectURLCall(theURL);

   if (obj != null && (obj instanceof ListNodeElement)) {
   rslt = (ListNodeElement)obj;
  } else {
   System.out.println("handleAsyncGetParentNodeRequest ListNodeElement is null");
  }

 } catch (Exception e1) {
  // A null rsmID ends up here through a NullPointerException from replace.
  System.out.println("handleAsyncGetParentNodeRequest(String rsmID) exception: " + e1.toString());
  }

  return (rslt);

 }
 
}
