/*
 * Wraps a pooled ExtendedGDAObject, taken from the RsmSession singleton's connection manager, with
 * helpers that query a resource store and turn the results into adapter DTOs. Query methods borrow
 * an object with getGdaObject, run one or more GDA calls, and give the object back in a finally
 * block. Most failures are logged and rethrown as TransientException or InvalidRequestException. A
 * resource ID is four longs: container high/low and fragment high/low. Property values arrive as
 * SimpleValue entries with type codes 1, 2 and 3, and resource references are turned into URIs
 * through getURI, which checks a cache first.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.ULongLong;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.AssociationsDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.swservices.exception.InvalidRequestException;
import com.ibm.swservices.exception.TransientException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RsmAccessBase {

	/**
	 * The logger is named after the runtime class, so subclasses log under their own class name
	 * rather than RsmAccessBase.
	 */
	protected Logger m_log = Logger.getLogger(this.getClass().getName());
	public void createGDAObject() throws TransientException{
		m_log.fine("Init GDAObject config "+RsmConfig.getConfigTrace());
		RsmSession.getInstance().getConManager().createGDAObject();
	}
	
	/**
	 * The MQ, XMS and JMS variants use the RsmSession.getInstance overload that takes
	 * maxGDAInactiveInterval, while every other method here uses the no-argument getInstance.
	 */
	public void createGDAObjectMQ(String host, String mqChannel, String qManager, String serverID, String serverPath, int noOfConnection, int timeout, long maxGDAInactiveInterval) throws TransientException{
		m_log.fine("Init GDAObject Parameters Host:"+host+" MqChannel: "+mqChannel+", QManager: "+qManager+", server Id: "+serverID+", server path: "+serverPath);
		RsmSession.getInstance(maxGDAInactiveInterval).getConManager().createGDAObjectMQ(host, mqChannel, qManager, serverID, serverPath, noOfConnection, timeout);
	}
	
	public void createGDAObjectXMS(String initialContext, String serviceId, String servicePath, int noOfConnection, int timeout, long maxGDAInactiveInterval) throws TransientException{
		m_log.fine("Init GDAObject Parameters initialContext:"+initialContext+", server Id: "+serviceId+", server path: "+servicePath);
		RsmSession.getInstance(maxGDAInactiveInterval).getConManager().createGDAObjectXMS(initialContext, serviceId, servicePath, noOfConnection, timeout);
	}
	
	public void createGDAObjectJMS(String host,
								   long port,
								   String broker,
								   String initialContextFactory,
								   String providerUrl,
								   String[] jardir,
								   String serviceId,
								   String servicePath,
								   int noOfConnection,
								   int timeout,
								   long maxGDAInactiveInterval) throws TransientException {
		m_log.fine("Init GDAObject Parameters Host:"+host+" port: "+port+", broker: "+broker+", server Id: "+serviceId+", server path: "+servicePath);
		RsmSession.getInstance(maxGDAInactiveInterval).getConManager().createGDAObjectJMS(host, port, broker, initialContextFactory, providerUrl, jardir, serviceId, servicePath, noOfConnection, timeout);
	}
	

	/**
	 * Every successful call must be matched by a call to returnGdaObject, which the query methods
	 * below do in finally blocks. A null object from the manager becomes a TransientException, so
	 * callers never see null.
	 */
	public ExtendedGDAObject getGdaObject() throws TransientException {
		ExtendedGDAObject m_gdaObject = RsmSession.getInstance().getConManager().getGdaObject();
		if(m_gdaObject == null){
			m_log.warning("ExtendedGDAObject is null");
			throw new TransientException("ExtendedGDAObject is null");
		}
		return m_gdaObject;
	}

	
	public void returnGdaObject(ExtendedGDAObject m_gdaObject){
		RsmSession.getInstance().getConManager().returnGdaObject(m_gdaObject);
	}
	
	public void clearConnectionPool(){
		RsmSession.getInstance().getConManager().clearConnectionPool();
	}
	
	public String getConnectionPoolStatus(){
		return RsmSession.getInstance().getConManager().getConnectionPoolStatus();
	}
	
	/**
	 * This call goes to RsmConnectionManager.getInstance() directly, not through the session's
	 * getConManager as the pool methods above do.
	 */
	public void destroyGDAObject(){
		m_log.info("destroyGDAObject");
		RsmConnectionManager.getInstance().destroyConnection();
	}
	
	/**
	 * Two IDs are equal only when all four longs match, for example 1_2_3_4 and 1_2_3_4. Either
	 * argument being null, or having a null container or fragment, throws NullPointerException.
	 */
	public boolean checkEqualresourceIDs(ResourceID id1, ResourceID id2)
	  {
	    boolean ret = false;
	    if ((id1.getContainer().getHigh() == id2.getContainer().getHigh()) && 
	      (id1.getContainer().getLow() == id2.getContainer().getLow()) && 
	      (id1.getFragment().getHigh() == id2.getFragment().getHigh()) && 
	      (id1.getFragment().getLow() == id2.getFragment().getLow())) {
	      ret = true;
	    }
	    return ret;
	  }
	
	/**
	 * Scans the description's values in order and returns the value of the first property whose ID
	 * equals rid. It returns null when nothing matches or the description has no values.
	 */
	public SimpleValue findValue(ResourceDescription resDesc, ResourceID rid)
	  {
	    SimpleValue v = null;
	    for (int i = 0; i < resDesc.getValues().size(); i++) {
	      if (checkEqualresourceIDs(rid, 
	        resDesc.getValues().get(i).getProperty())) {
	        v = resDesc.getValues().get(i).getValue();
	        break;
	      }
	    }
	    return v;
	  }
	
	/**
	 * An ID is invalid when it is null or when all four of its longs are zero; any nonzero part
	 * makes it valid.
	 */
	public boolean checkValidResourceID(ResourceID id)
	  {
	    boolean ret = true;
	    if (id == null) {
	      ret = false;
	    } else if ((id.getContainer().getHigh() == 0L) && 
	      (id.getContainer().getLow() == 0L) && 
	      (id.getFragment().getHigh() == 0L) && 
	      (id.getFragment().getLow() == 0L)) {
	      ret = false;
	    }
	    return ret;
	  }

	  /**
	   * A null sequence is invalid, but an empty one is valid because the loop never runs. The
	   * scan stops at the first invalid entry.
	   */
	  public boolean checkValidIdSeq(ResourceIDSequence idSeq)
	  {
	    boolean ret = true;
	    if (idSeq != null) {
	      for (int i = 0; i < idSeq.size(); i++) {
	        ResourceID rid = idSeq.get(i);
	        if (!checkValidResourceID(rid)) {
	          ret = false;
	          break;
	        }
	      }
	    }
	    else {
	      ret = false;
	    }
	    return ret;
	  }
	
	/**
	 * getGdaObject is called before the try block, so a failed borrow throws straight out and the
	 * finally block never returns an object that was never taken. A cache hit skips the pool
	 * entirely.
	 */
	public String getURI(ResourceID classID) throws InvalidRequestException, TransientException  {
		String uri = RsmResourceManager.getResourceUriFromCache(classID);

		if(uri!=null) return uri;
		
		ExtendedGDAObject m_gdaObject = getGdaObject();
		try {
			uri = RsmResourceManager.getResourceUri(m_gdaObject, classID);
		}
		catch(Exception e){
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		}
		catch(Throwable t){
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
		finally {
			returnGdaObject(m_gdaObject);
		}

		return uri;
	}
	
	public ResourceID getClassResourceID(String classURI) throws InvalidRequestException, TransientException {
		ResourceID classID = null;
		ExtendedGDAObject m_gdaObject = null;
		try{
		
		// A null URI returns null from inside the try block. The finally block still runs, but
		// because nothing was borrowed it returns nothing to the pool.
		if(classURI==null){
			m_log.warning("can't get id for null class");
			return null;
		}
		URISequence uriSeq = new URISequence();
		uriSeq.add(0, classURI);
		
		if(m_log.isLoggable(Level.FINE))
			m_log.fine("get class id "+classURI);

		m_gdaObject = getGdaObject();

		classID = RsmResourceManager.getResourceId(m_gdaObject, classURI);
		if(m_log.isLoggable(Level.FINE))
			m_log.fine("class id "+classID);
		}
		catch(Exception e){
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		}
		catch(Throwable t){
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
		finally {
			if(m_gdaObject != null)
				returnGdaObject(m_gdaObject);			
		}
		
		return classID;
	}	
	
	public String[] resourceIDToString(ResourceIDSequence idSeq){
		// Each entry uses the same underscore form as the single-ID overload, for example
		// container (1,2) and fragment (3,4) give "1_2_3_4". Output order matches the order of the
		// input sequence.
		String[] resourceIDs = new String[idSeq.size()];
		for(int i=0; i< idSeq.size(); i++){
			ResourceID classID = idSeq.get(i);
			ULongLong container = classID.getContainer();
			ULongLong fragment = classID.getFragment();			
			resourceIDs[i] = container.getHigh()+"_"+container.getLow()+"_"+fragment.getHigh()+"_"+fragment.getLow();
		}
		return resourceIDs;
	}
	
	public String resourceIDToString(ResourceID classID){
		// A null ID gives the literal "null_id", not null, so callers can always concatenate the
		// result.
		if(classID==null) return "null_id";
		String resourceID = null;
		ULongLong container = classID.getContainer();
		ULongLong fragment = classID.getFragment();			
		resourceID = container.getHigh()+"_"+container.getLow()+"_"+fragment.getHigh()+"_"+fragment.getLow();
		return resourceID;		
	}
				
	protected String[] uriSequenceToStringArray(URISequence uriSeq) throws InvalidRequestException{
		String[] URIs = new String[uriSeq.size()];
		
		for(int i=0; i<uriSeq.size(); i++){
			URIs[i] = uriSeq.get(i);
			// The first null or empty element aborts the whole conversion; no partial array is
			// returned.
			if(URIs[i] == null || URIs[i].equals(""))	throw new InvalidRequestException("URI is null");
			
		}
		return URIs;
	}
	
	/**
	 * The borrowed object is given back before the results are processed. The getURI calls in the
	 * loop then borrow their own object on a cache miss, so this method never holds two at once.
	 */
	public PropertyValueDto getPropertyValueDto(ResourceID instanceId, String[] propertiesURI) throws InvalidRequestException, QueryError, UnknownResource, TransientException{
		Hashtable propertMap = new Hashtable();
		ExtendedGDAObject m_gdaObject = null;
		ResourceIDSequence idSeq = null;
		ResourceDescription resDesc = null;
		try{
		 m_gdaObject = getGdaObject();
		idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, propertiesURI);
		resDesc = m_gdaObject.get_values(instanceId, idSeq);
		}
		catch(Exception e){
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		}
		catch(Throwable t){
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
		finally {
			if(m_gdaObject != null)
				returnGdaObject(m_gdaObject);			
		}
		
			if(m_log.isLoggable(Level.FINE))
				 m_log.fine("requested "+idSeq.size()+" got "+resDesc.getValues().size());
			// Results are keyed by property URI in a Hashtable, so a property URI that appears
			// twice keeps only its last value. Hashtable rejects null values, so a null URI or
			// string value here would throw NullPointerException.
			if(resDesc!=null){
				PropertyValueSequence svs = resDesc.getValues();
				for(int l=0; l<svs.size(); l++){
					PropertyValue pv = svs.get(l);
					if(m_log.isLoggable(Level.FINE))
						m_log.fine("Got property "+ pv.getProperty() +" = "+pv.getValue());
					SimpleValue sv = pv.getValue();
					// value types: 1 = resource reference, 2 = URI, 3 = string
					switch(sv.getType()){
					case 2:{
						propertMap.put(getURI(pv.getProperty()), sv.getV().getUri_value());
						break;
					}
					case 1:{
						ResourceID rd2 = sv.getV().getResource_value();
						propertMap.put(getURI(pv.getProperty()), getURI(rd2));
						break;
					}
					case 3:{
						propertMap.put(getURI(pv.getProperty()), sv.getV().getString_value());
						break;
					} 
					// Unrecognised value types are logged and left out of the map, so the DTO can
					// hold fewer entries than were requested.
					default: {
						m_log.warning("Unexpected property type "+sv.getType());
					}
				}
			}
	      
			}
		// Names and values come out in the Hashtable's iteration order, not the order of
		// propertiesURI.
		return updatePropertyValueDto(propertMap);
	}
	
	/**
	 * Unlike the overload above, this one fills positional arrays directly, so order and duplicate
	 * properties are kept. A null description yields an empty DTO with no arrays set.
	 */
	public PropertyValueDto getPropertyValueDto(ResourceDescription instanceId) throws InvalidRequestException, QueryError, UnknownResource, TransientException  {
		  	PropertyValueDto propertyValueDto = new PropertyValueDto();
			if(instanceId!=null){
				PropertyValueSequence svs = instanceId.getValues();
				int size = svs.size();
				String[] propertyNames = new String[size];
				String[] propertyValues = new String[size];				
				for(int l=0; l<size; l++){
					PropertyValue pv = svs.get(l);
					SimpleValue sv = pv.getValue();
					// value types: 1 = resource reference, 2 = URI, 3 = string
					switch(sv.getType()){
					case 1:{
						ResourceID rd2 = sv.getV().getResource_value();
						propertyNames[l] = getURI(pv.getProperty()); 
						propertyValues[l] = getURI(rd2);
						break;
					}
					case 3:{
						propertyNames[l] = getURI(pv.getProperty()); 
						propertyValues[l] = sv.getV().getString_value();
						break;
					}
					case 2:{
						propertyNames[l] = getURI(pv.getProperty()); 
						propertyValues[l] = sv.getV().getUri_value();
						break;
					}
					// Placeholder strings keep the two arrays aligned by index, so each property
					// name stays paired with its value even when a type is unknown.
					default: {
						propertyNames[l] = "InvalidPropertyName";
						propertyValues[l] = "InvalidPropertyValue";
						m_log.warning("Unexpected property type "+sv.getType());
					}
					}
				}
				propertyValueDto.setPropertyName(propertyNames);
				propertyValueDto.setPropertyValue(propertyValues);
				// The DTO's uri is filled from the value stored under the configured "uri"
				// property name, and only when such a value exists.
				String uri = propertyValueDto.getPropertyValue(RsmConfig.getRsmProperty("uri"));
				if(uri!=null)
					propertyValueDto.setUri(uri);
			}
		return propertyValueDto;
	}
	
	/**
	 * Copies the map into parallel name and value arrays, using count as the shared index so each
	 * key stays at the same position as its value.
	 */
	private PropertyValueDto updatePropertyValueDto(Hashtable propertMap){
		PropertyValueDto propertyValueDto = new PropertyValueDto();
		Set set = propertMap.keySet();
		int size = set.size();
		Iterator iter = set.iterator();
		String[] propertyNames = new String[size];
		String[] propertyValues = new String[size];
		int count = 0;
		while(iter.hasNext()){
			String key = (String)iter.next();
			propertyNames[count] = key; 
			propertyValues[count] = (String)propertMap.get(key);
			count++;
		}
		propertyValueDto.setPropertyName(propertyNames);
		propertyValueDto.setPropertyValue(propertyValues);

		return propertyValueDto;
	}
	/**
	 * Parses the form written by resourceIDToString, so "1_2_3_4" gives container (1,2) and
	 * fragment (3,4). Tokens after the fourth are ignored. A non-numeric token becomes
	 * InvalidRequestException. Fewer than four tokens makes the tokenizer throw
	 * NoSuchElementException, which is not converted here.
	 */
	protected ResourceID createResourceID(String resourceString) throws InvalidRequestException {
		try{
		if(resourceString!=null){
			ResourceID classID = new ResourceID();
			StringTokenizer st = new StringTokenizer(resourceString,"_");
			ULongLong container = new ULongLong();
			ULongLong fragment = new ULongLong();
			container.setHigh(new Long(st.nextToken()).longValue());
			container.setLow(new Long(st.nextToken()).longValue());
			fragment.setHigh(new Long(st.nextToken()).longValue());
			fragment.setLow(new Long(st.nextToken()).longValue());
			
			classID.setContainer(container);
			classID.setFragment(fragment);
			return classID;
		}
		else{
			throw new InvalidRequestException("Null ResourceID");
		}
		}
		catch(NumberFormatException e){
			m_log.severe(e.getMessage());
			throw new InvalidRequestException("Invalid ResourceID");
		}
}
	
	 /**
	  * Finds the resources linked to classID through an inverse association built from the
	  * configured "domain" and "property" IDs, and reads each one's label, uri and range. The
	  * result map holds two Vectors, under the keys "properties" and "associations".
	  */
	 protected HashMap getClassPropertiesAndAssociations(ResourceID classID) throws InvalidRequestException, TransientException{
		 	HashMap dataOBJ = new HashMap();
		 	Vector associations = new Vector();
		 	Vector properties = new Vector();
			ExtendedGDAObject m_gdaObject = null;
			try{
				 m_gdaObject = getGdaObject();
			 		  
				 ResourceIDSequence idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, new String[] {RsmConfig.getRsmProperty("domain"), RsmConfig.getRsmProperty("property")});
				  // A plain Exception is thrown here on purpose, so the generic catch below turns
				  // it into a TransientException.
				  if(!checkValidIdSeq(idSeq)) throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
				  Association aAssoc = new Association();
				  aAssoc.setInverse(true);
				  aAssoc.setProperty(idSeq.get(0));
				  aAssoc.setType(idSeq.get(1));
				  
				  idSeq = RsmResourceManager.getResourceIDSequence(m_gdaObject, new String[] {RsmConfig.getRsmProperty("label") , RsmConfig.getRsmProperty("uri"), RsmConfig.getRsmProperty("range") });
				  if(!checkValidIdSeq(idSeq)) throw new Exception("Invalid resourceIDs. Check the uri of the propertyList");
				  
				   ResourceDescriptionIterator itr = m_gdaObject.get_related_values(idSeq, aAssoc, classID);
				   boolean bb = true;
				    // The batch fetched on the call that returns false is still processed, because
				    // the flag is only checked at the top of the next pass.
				    while (bb) {
				      ResourceDescriptionSequence data2 = new ResourceDescriptionSequence();
				      // Fetches at most 100 descriptions per call into a fresh sequence, so
				      // earlier batches are never carried over.
				      bb = itr.next_n(100L, data2);
				      if (data2.size() > 0) {
				        for (int k = 0; k < data2.size(); k++) {
				          ResourceDescription rd1 = (ResourceDescription)data2.get(k);
				          if (rd1 != null) {
				    				PropertyValueSequence svs = rd1.getValues();
				    				String  propURI= null;
				    				String  propLabel = null;
				    				String propResourceID = null;
				    				String assoClass = null;
				    				
				    				for(int l=0; l<svs.size(); l++){
				    					PropertyValue pv = svs.get(l);
				    					SimpleValue sv = pv.getValue();
				    					// value types: 1 = resource reference, 2 = URI, 3 = string
				    					switch(sv.getType()){
				    					// A resource-valued entry is the range class. Its presence
				    					// decides whether the triplet is filed as an association
				    					// or as a plain property.
				    					case 1:{
				    						ResourceID rd2 = sv.getV().getResource_value();
				    						assoClass = getURI(rd2);
				    						break;
				    					}
				    					case 3:{
				    						propLabel = sv.getV().getString_value();
				    						break;
				    					}
				    					case 2:{
				    						propURI = sv.getV().getUri_value();
											// Each property URI is turned back into an ID string.
											// This borrows a second pooled object on top of the
											// one held by this method.
											propResourceID = resourceIDToString(getClassResourceID(propURI));
				    						break;
				    					}
				    					default: 
				    					}
				    				}
				    				InformationTripletDto property = new InformationTripletDto();
				    				property.setLabel(propLabel);
				    				property.setResourceID(propResourceID);
				    				property.setUri(propURI);
				    				if(assoClass==null) properties.add(property) ;
				    				else{
				    					AssociationsDto associationsDto = new AssociationsDto();
				    					associationsDto.setAssociation(property);
				    					associationsDto.setAssociatedClass(assoClass);
				    					associations.add(associationsDto) ;
				    				}
				          }
				 	    }
				 	    }
				    }  
				    // The iterator is destroyed only on the normal path. When an exception is
				    // thrown, only the pooled object is returned, by the finally block.
				    itr.destroy();
				    dataOBJ.put("properties", properties) ;
			    	dataOBJ.put("associations", associations);
			    	return dataOBJ;
				}
			catch (LookupError e) {
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			}
			catch(QueryError e){
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			} 
			catch(UnknownAssociation e){
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			}
			catch(UnknownResource e){
				m_log.severe(e.getMessage());
				throw new InvalidRequestException(e.getMessage());
			}
			catch(TransientException e){
				throw e;
			}
			catch(Exception e){
				m_log.severe(e.getMessage());
				throw new TransientException(e.getMessage());
			}
			catch(Throwable t){
				m_log.severe(t.getMessage());
				throw new TransientException(t.getMessage());
			}
			finally {
				if(m_gdaObject != null)
					returnGdaObject(m_gdaObject);			
			}
		
}

	  /**
	   * Only the first description of each input is used, and their values are appended in one new
	   * description, seq1's first. The ID comes from seq2 when it has an entry, otherwise from
	   * seq1. Two null inputs give null, and two empty inputs give a description with a null ID.
	   */
	  public ResourceDescriptionSequence joinResourceDescriptionSequences(ResourceDescriptionSequence seq1, ResourceDescriptionSequence seq2)
	  {
	    ResourceDescriptionSequence seq = null;
	    if((seq1 != null) || (seq2 != null)) {
	      ResourceID instanceID = null;
	      ResourceDescription des = new ResourceDescription();
	      des.setValues(new PropertyValueSequence());
	      seq = new ResourceDescriptionSequence();
	      seq.add(0, des);
	      if ((seq1 != null) && (seq1.size() > 0)) {
	        instanceID = ((ResourceDescription)seq1.get(0)).getId();
	        for (int i = 0; i < ((ResourceDescription)seq1.get(0)).getValues().size(); i++) {
	          seq.get(0).getValues().add(((ResourceDescription)seq1.get(0)).getValues().get(i));
	        }
	      }
	      if ((seq2 != null) && (seq2.size() > 0)) {
	        instanceID = ((ResourceDescription)seq2.get(0)).getId();
	        for (int i = 0; i < ((ResourceDescription)seq2.get(0)).getValues().size(); i++) {
	          seq.get(0).getValues().add(((ResourceDescription)seq2.get(0)).getValues().get(i));
	        }
	      }
	      seq.get(0).setId(instanceID);
	    }
	    return seq;
	  }
	  
	  
	  
	  /**
	   * Resolves the URI to an ID, reads its "rdf:type" values, and turns each referenced resource
	   * back into a URI. When there are several types, the last one wins. A null description falls
	   * through and returns null.
	   */
	  public String getType(String uri) throws InvalidRequestException, TransientException {
		  String type = null;
		  ExtendedGDAObject m_gdaObject = null;
		  try{
			   URISequence uris = new URISequence();
			   
			   m_gdaObject = getGdaObject();
			   uris.add(uri);
			   ResourceIDSequence ret =  m_gdaObject.get_resource_ids(uris);
			   // Only the first ID returned for the single requested URI is used.
			   ResourceID rid = ret.get(0);
			   uris.clear();
			   uris.add("rdf:type");
			   ret =  m_gdaObject.get_resource_ids(uris);
			   
			   ResourceDescription rd1 = m_gdaObject.get_values(rid, ret);
			   if(rd1!=null){
		 			PropertyValueSequence svs = rd1.getValues();
		 			for(int l=0; l<svs.size(); l++){
		 				PropertyValue pv = svs.get(l);
		 				SimpleValue sv = pv.getValue();
		 				// Each type value is read as a resource reference; no type-code check is
		 				// made here, unlike the other readers in this class.
		 				ResourceID rd2 = sv.getV().getResource_value();
		 				ResourceIDSequence ids = new ResourceIDSequence();
		 				ids.add(rd2);
		 				URISequence classuri =  m_gdaObject.get_uris(ids);
		 				type = classuri.get(0);
		 			}
		 			return type;
			   }
		  }
		catch(LookupError e){
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}
		catch(QueryError e){
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}
		catch(UnknownResource e){
			m_log.severe(e.getMessage());
			throw new InvalidRequestException(e.getMessage());
		}
		catch(Exception e){
			m_log.severe(e.getMessage());
			throw new TransientException(e.getMessage());
		}
		catch(Throwable t){
			m_log.severe(t.getMessage());
			throw new TransientException(t.getMessage());
		}
		finally {
			if(m_gdaObject != null)
				returnGdaObject(m_gdaObject);
		}
		  return type;
	  }

}
