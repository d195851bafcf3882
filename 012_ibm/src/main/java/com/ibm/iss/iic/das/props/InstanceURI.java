package com.ibm.iss.iic.das.props;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InstanceURI  implements Serializable {

	private static final long serialVersionUID = -3132074896596933081L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
    "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
    "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n";
	
	/**
	 * System property whose value, if set before the first separator lookup, replaces the default
	 * separator.
	 */
	public static final String INSTANCE_URI_SEPARATOR_PROPERTY_NAME = "com.ibm.iss.iic.das.uriseparator";
	
	public static final String DEFAULT_INSTANCE_URI_SEPARATOR = "/";

	/**
	 * Stays null until setURISeparator first runs; after that it keeps its value for the life of
	 * the class.
	 */
	public static  String URI_SEPARATOR = null ;

	public static final String UNKNOWN_ADAPTER_ID = "?";
	
	 public static final String InstanceURI_Prefix = "iic://";
	
	 private String federatedURI;
	 private String server_id;
	  /** The adapter_id */
	 private  String adapter_id;
  
	  /** The tag_id */
	 private  String tag_id;
  
	  /** The measurement_id */
	 private  String measurement_id;
	
	 private boolean IsFederatedFormat;
	
	 private static final String CLASS_NAME = InstanceURI.class.getCanonicalName();
	 private static final Logger logger = Logger.getLogger(CLASS_NAME);

	 public InstanceURI() {
		setURISeparator();
	 }
	 
	 	 
	 /**
	  * @param instanceURI : instance is passed in constructor.
	  */
	 public InstanceURI(String instanceURI) {
		// The separator must be set before parse, because parse searches and tokenizes with it.
		setURISeparator();
		this.federatedURI = instanceURI;
		parse(instanceURI);
	 }
	 
	 /**
	  * Only the first call with a null separator reads the system property, so changing the
	  * property later has no effect.
	  */
	 private static void setURISeparator()
	 {
		if (URI_SEPARATOR == null) {
		  String separator = System.getProperty(InstanceURI.INSTANCE_URI_SEPARATOR_PROPERTY_NAME);
		  if (separator != null) {
		      URI_SEPARATOR = separator;
		  } else 
		  {  URI_SEPARATOR = DEFAULT_INSTANCE_URI_SEPARATOR;
		  }
		}
	 }
	 /**
	  * Only stores the string; the id fields keep their old values until parse is called.
	  */
	 public void setInstanceURI(String instanceURI) {
		 this.federatedURI = instanceURI;
	 }
	 
	 
	/**
	 * @return the server_id
	 */
	public String getServer_id() {
		return server_id;
	}
	/**
	 * @param server_id the server_id to set
	 */
	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}
	/**
	 * @return the adapter_id
	 */
	public String getAdapter_id() {
		return adapter_id;
	}
	/**
	 * @param adapter_id the adapter_id to set
	 */
	public void setAdapter_id(String adapter_id) {
		this.adapter_id = adapter_id;
	}
	/**
	 * @return the tag_id
	 */
	public String getTag_id() {
		return tag_id;
	}
	/**
	 * @param tag_id the tag_id to set
	 */
	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}
	
	/**
	 * Fields are only assigned on a match of four or more tokens; on any other input they keep
	 * their previous values and only a FINE message is logged.
	 */
	public void parse(String uri) {
		int nToken = 0;
		String instanceURI = uri;
		// if instanceURI is of federated-data-server format.  remove "iic://" prefix
		if (uri != null &&  uri.regionMatches(true, 0, InstanceURI_Prefix, 0, InstanceURI_Prefix.length()) ) {
		   instanceURI = uri.substring(InstanceURI_Prefix.length());
		   setIsFederatedFormat(true);
		} else 
		{
		  setIsFederatedFormat(false);
		}
		
		// A separator at index 0 or no separator at all skips parsing.
		if (instanceURI.indexOf(URI_SEPARATOR) > 0 ) 
		{
		   // StringTokenizer treats each character of the separator as a delimiter and skips empty
		   // tokens.
		   StringTokenizer st = new StringTokenizer(instanceURI, URI_SEPARATOR);
		   nToken =  st.countTokens();
		   
		   // Four tokens is the minimum; a measurement that itself contains the separator gives
		   // extra tokens, which end up in measurement_id.
		   if (nToken >= 4) 
		   { // found all the tokens
			  server_id = st.nextToken();
			  adapter_id = st.nextToken();
			  tag_id = st.nextToken();
			  
			  // Example with "/": "S/A/T/2:Dynamic Data/Square [15 sec]" gives 5 tokens; the
			  // offset is 1+1+1+3 = 6, so measurement_id is "2:Dynamic Data/Square [15 sec]",
			  // separators included. The offset counts one separator after each of the three
			  // leading tokens.
			  int length = server_id.length() + adapter_id.length() + tag_id.length() +3*(URI_SEPARATOR.length()); 
              measurement_id = instanceURI.substring(length);
		   } else 
		   {
			   // error..instanceURI is not in right format
			   if (logger.isLoggable(Level.FINE)) {
	              logger.fine("instanceURI is not in right format :" + instanceURI);
			   }
		 }
		}
		
	}
	
	/**
	 * Static, so it sets the separator itself, since no constructor may have run yet.
	 */
	public static String getInstanceURI(String server_id, String adapter_id, String tag_id, String measurement_id) {
		setURISeparator();
		return InstanceURI_Prefix+server_id+URI_SEPARATOR+adapter_id+URI_SEPARATOR+tag_id+URI_SEPARATOR+measurement_id;
	}
	
	/**
	 * Always emits the lowercase prefix, even for a URI parsed without one; null fields appear as
	 * "null".
	 */
	public String getInstanceURI() {
		return InstanceURI_Prefix+server_id+URI_SEPARATOR+adapter_id+URI_SEPARATOR+tag_id+URI_SEPARATOR+measurement_id;
	}
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "server_id=" + server_id
               + ";"
               + "adapter_id=" + adapter_id
               + ";"
               + "tag_id=" + tag_id
               + ";"
               + "measurement_id=" + measurement_id;

    }
    
	public String getMeasurement_id() {
		return measurement_id;
	}
	/**
	 * @param measurement_id the measurement_id to set
	 */
	public void setMeasurement_id(String measurement_id) {
		this.measurement_id = measurement_id;
	}
	
	
    public static void main(String[] args) {
    	// Constructing this first sets URI_SEPARATOR, so the sample strings below join with the
    	// real separator instead of "null".
    	InstanceURI tag = new InstanceURI();
    	
		// for instanceURI of non-federated format
    	String instance_uri = "IBMDATASERVER"+ URI_SEPARATOR +
    	                      "OPC-Mat-Adapt-1"+ URI_SEPARATOR + 
    	                      "NAT-201-PT-1" + URI_SEPARATOR 
    	                        +"2:Dynamic Data/Square [15 sec]"; 
        tag.parse(instance_uri);
        System.out.println(instance_uri);
        System.out.println(tag);
        
     // globally qualified tag/measurement
        instance_uri = "iic://"+
    	                      "IBMDATASERVER"+ URI_SEPARATOR +
    	                      "OPC-Mat-Adapt-1"+ URI_SEPARATOR + 
    	                      "NAT-201-PT-1" + URI_SEPARATOR 
    	                        +"2:Dynamic Data/Square [15 sec]"; 
        
        InstanceURI tag1 = new InstanceURI(instance_uri);
        
        System.out.println(instance_uri);
        System.out.println(tag1);
        
     // globally qualified tag/measurement -- ALL UPPER CASE
        instance_uri = "IIC://"+
   	                      "IBMDATASERVER"+ URI_SEPARATOR +
   	                      "OPC-Mat-Adapt-1"+ URI_SEPARATOR + 
   	                      "NAT-201-PT-1" + URI_SEPARATOR 
   	                        +"2:Dynamic Data/Square [15 sec]"; 
       InstanceURI tag2 = new InstanceURI(instance_uri);
       System.out.println(instance_uri);
       System.out.println(tag2);
       
    // globally qualified tag/measurement -- MiXeD CaSe
       instance_uri = "Iic://"+
  	                      "IBMDATASERVER"+ URI_SEPARATOR +
  	                      "OPC-Mat-Adapt-1"+ URI_SEPARATOR + 
  	                      "NAT-201-PT-1" + URI_SEPARATOR 
  	                        +"2:Dynamic Data/Square [15 sec]"; 
       System.out.println(instance_uri);
      InstanceURI tag3 = new InstanceURI(instance_uri);
      System.out.println(tag3);
		
	}


	/**
	 * @return the isFederatedFormat
	 */
	public boolean isIsFederatedFormat() {
		return IsFederatedFormat;
	}


	/**
	 * @param isFederatedFormat the isFederatedFormat to set
	 */
	public void setIsFederatedFormat(boolean isFederatedFormat) {
		IsFederatedFormat = isFederatedFormat;
	}
	
	
 }
