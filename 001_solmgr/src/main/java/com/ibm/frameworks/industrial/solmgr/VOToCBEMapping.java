/*
 * Turns audit, action, application-log and SM event data, held in maps or a LoggerVO, into Common
 * Base Events built through CEIUtils. Each public converter makes a CBE and a
 * ComponentIdentification, copies a fixed set of keys into named fields or extended data elements,
 * then emits every other key as 1024-character string chunks. Each sets an extension name and a
 * generic situation, and calls complete() before returning the event. SMEventToCBE differs: it
 * sends its extra keys through updateAttributeArrayFromCache, which gets a per-attribute data-type
 * map from a distributed cache found over JNDI. The JNDI context it uses is cached in a static
 * field and shared by all calls.
 */
package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CompletionException;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

/**
 * This class is used for mapping the data in the AuditManager VO to Common Base Event.
 * 
 */
public class VOToCBEMapping {
    /**
     * Created lazily by updateAttributeArrayFromCache through getInitContext, then reused by every
     * later call.
     */
    static InitialContext ctx = null;
    /**
     * Cache key under which SMEventToCBE looks up its attribute data-type configuration.
     */
    private static final String SMEventAttributes = "SMEventAttributes";
    private static final String EventAttributes = "EventAttributes";
    private static final String ActionAttributes = "ActionAttributes";

    
    /**
     * Returns the String stored under theKey, or an empty string when the key is missing or its
     * value is not a String (the ClassCastException is caught), so callers never get null.
     */
    private static String getStringValueFromMap(Map theMap,String theKey,int theLength)
    {   
        String rslt = new String();
        try{
            if ((rslt=(String)theMap.get(theKey))!=null)
            {
                // A value longer than theLength keeps only theLength-1 characters; with theLength
                // 64, a 70-character value comes back as 63 characters.
                if (rslt.length()>theLength) rslt = rslt.substring(0,theLength-1);
            }
            else
                rslt = new String(); 
        }
        catch(Exception e)
        { 
            rslt = ""; }
        return rslt;
    }
	
    
    /**
     * Returns the stored Boolean, or false when the key is missing; a non-Boolean value throws
     * during the cast before assignment, so the initial false is returned.
     */
    private static Boolean getBooleanValueFromMap(Map theMap,String theKey)
    {   
        Boolean rslt = new Boolean(false);
        try{
	       if ((rslt=(Boolean)theMap.get(theKey))==null)
		      rslt = new Boolean(false); 
        }
        catch(Exception e)
        { 
        }
        return rslt;
    }
	
    
    
	/**
	 * code for converting stuff in the AuditLog object into CBE.
	 */
	public static CommonBaseEvent eventToCBE(Map eventMap) { 

		// Keys that are mapped to dedicated CBE fields below; the generic loop skips them,
		// comparing case-insensitively.
		String[] ignoreKeys = { "eventid","logtype","eventsource", "eventname",  "eventtype", "eventtimestamp", 
				"actorid", "actortype", "startactionseqno", "referenceid", "processname", "processversion", 
				                        "eventstate"};

		ComponentIdentification sourceComponent = CEIUtils.createComponentIdentification();
		CommonBaseEvent cbe = CEIUtils.createCBE();

		// populate the CBE.
		cbe.setLocalInstanceId(getStringValueFromMap(eventMap,"eventid",64));
		cbe.addExtendedDataElement("LogType", getStringValueFromMap(eventMap,"logtype",8));
        cbe.setCreationTimeAsLong(System.currentTimeMillis());
		sourceComponent.setLocation(getStringValueFromMap(eventMap,"eventsource",32));
		sourceComponent.setLocationType("Unknown");
		sourceComponent.setApplication(getStringValueFromMap(eventMap,"eventname",32));
		cbe.addExtendedDataElement("EventType", getStringValueFromMap(eventMap,"eventtype",32));
		// The map must hold a java.sql.Timestamp here; a missing entry makes t.getTime() throw a
		// NullPointerException.
		Timestamp t = (Timestamp)eventMap.get("eventtimestamp");
		cbe.addExtendedDataElementWithDateAsLongValue("EventTimeStamp",t.getTime());
		cbe.addExtendedDataElement("ActorId", getStringValueFromMap(eventMap,"actorid",16));
		cbe.addExtendedDataElement("ActorType", getStringValueFromMap(eventMap,"actortype",16));

		int intVal;
		try
		{ String tmpnm = getStringValueFromMap(eventMap,"startactionseqno",32);
		  // A missing sequence number arrives as an empty string, which fails to parse and falls
		  // back to 0, as does any non-numeric text.
		  intVal=Integer.parseInt(tmpnm);
		}
    	catch (NumberFormatException nfe)
    	{ intVal=0;}
		cbe.addExtendedDataElementWithIntValue("StartActionSeqNo", intVal);
		cbe.addExtendedDataElement("ReferenceId", getStringValueFromMap(eventMap,"referenceid",32));
		sourceComponent.setProcessId(getStringValueFromMap(eventMap,"processname",32));
		cbe.addExtendedDataElement("ProcessVersion", getStringValueFromMap(eventMap,"processversion",8));
		cbe.addExtendedDataElement("EventState", getStringValueFromMap(eventMap,"eventstate",32));
		// Set the existing sourceComponent in the CBE.
		cbe.setSourceComponentId(sourceComponent);

		/*
		 * Loop through all the event attribute pairs and add them into CBE. apparently they have to be strings.
		 */
		Iterator iter = eventMap.keySet().iterator();
		// Every key not in ignoreKeys becomes string data, whatever its original type; non-String
		// values read as empty strings through the helper.
		while (iter.hasNext())
		{
			String theKey = (String)iter.next();
			int loopcnt=0;
			for(loopcnt=0;loopcnt<ignoreKeys.length;loopcnt++)
				if(theKey.equalsIgnoreCase(ignoreKeys[loopcnt]))break;
			// The inner loop breaks on a match, so loopcnt below ignoreKeys.length means the key
			// was found and is skipped.
			if(loopcnt<ignoreKeys.length)continue;
		
			// The 5000 limit keeps at most 4999 characters, so one key yields at most five chunks.
			String data = getStringValueFromMap(eventMap,theKey,5000);
			int count = 0;
			int length = ((data == null)?0:data.length());
			for(int loop = 0; loop <length; loop += 1024) {
				count++;
				// The chunk end is the smaller of loop+1024 and length. For a 2500-character value
				// the chunks are 0-1024, 1024-2048 and 2048-2500, named key1, key2 and key3.
				int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
				cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
			}
			// Records how many chunks were written so a reader can rebuild the value; an empty
			// value gives key+"Count" of 0 and no chunk elements.
			cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);
		}

		cbe.setExtensionName("event");
		Situation eventSitn = CEIUtils.getEventFactory().createSituation();
		eventSitn.setCategoryName("OtherSituation");
		eventSitn.setReportSituation("WPS","TEST");
		cbe.setSituation(eventSitn);

		// complete() fills in remaining required CBE properties; a CompletionException is printed
		// and the event is still returned.
		try{
			cbe.complete();
		}catch(CompletionException e){
			e.printStackTrace();
		}
		return cbe;
	}


	
	/**
	 * code for converting stuff in the AuditLog object into CBE.
	 */
	public static CommonBaseEvent actionToCBE(Map actionMap) { 
		
		// Keys handled explicitly below. "data" is not in this list, so besides the truncated
		// "Data" element it is also emitted by the loop as data1 and onward with dataCount.
		String[] ignoreKeys = { "eventid", "sequencenumber", "logtype", "actionname", "actionstate" };

		ComponentIdentification sourceComponent = CEIUtils.createComponentIdentification();
		CommonBaseEvent cbe = CEIUtils.createCBE();

		// populate the CBE.
		cbe.setLocalInstanceId(getStringValueFromMap(actionMap,"eventid",64));
		int intVal;
		try
		{ String tmpnm = getStringValueFromMap(actionMap,"sequencenumber",32);
		  intVal=Integer.parseInt(tmpnm);
		}
    	catch (NumberFormatException nfe)
    	{ intVal=0;}
		cbe.addExtendedDataElementWithIntValue("SequenceNumber", intVal);
		cbe.addExtendedDataElement("LogType", getStringValueFromMap(actionMap,"logtype",8));
		// Compared case-sensitively with the stored value; any log type other than "Entry" or
		// "Exit" adds neither message element.
		if(getStringValueFromMap(actionMap,"logtype",8).equals("Entry"))
			cbe.addExtendedDataElement("InputMsg","InputMsgValue");
		else if(getStringValueFromMap(actionMap,"logtype",8).equals("Exit"))
			cbe.addExtendedDataElement("OutputMsg","OutputMsgValue");
		// Limit 1023 keeps at most 1022 characters, which fits in one string element.
		cbe.addExtendedDataElement("Data", getStringValueFromMap(actionMap,"data",1023));
		cbe.setCreationTimeAsLong(System.currentTimeMillis());
		cbe.addExtendedDataElement("ActionName", getStringValueFromMap(actionMap,"actionname",32));
		cbe.addExtendedDataElement("ActionState", getStringValueFromMap(actionMap,"actionstate",32));

		/*
		 * Loop through all the action attribute pairs and add them into CBE. apparently they have to be strings.
		 */
		Iterator iter = actionMap.keySet().iterator();
		while (iter.hasNext())
		{
			String theKey = (String)iter.next();
			int loopcnt=0;
			for(loopcnt=0;loopcnt<ignoreKeys.length;loopcnt++)
				if(theKey.equalsIgnoreCase(ignoreKeys[loopcnt]))break;
			if(loopcnt<ignoreKeys.length)continue;
		
			String data = getStringValueFromMap(actionMap,theKey,5000);
			int count = 0;
			// The helper never returns null, so length is 0 for missing or non-String values and
			// the loop writes nothing.
			int length = data.length();   
			for(int loop = 0; loop <length; loop += 1024) {
				count++;
				int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
				cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
			}
			cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);
	
		}

		// Set the existing sourceComponent in the CBE.
		sourceComponent.setLocation("C5");
		// Location is fixed here rather than taken from the map, unlike eventToCBE.
		sourceComponent.setLocationType("Unknown");
		cbe.setSourceComponentId(sourceComponent);

		cbe.setExtensionName("action");
		Situation eventSitn = CEIUtils.getEventFactory().createSituation();
		eventSitn.setCategoryName("OtherSituation");
		eventSitn.setReportSituation("WPS","TEST");
		cbe.setSituation(eventSitn);

		// The event is printed only when completion succeeds; a failure prints a notice and the
		// stack trace, and the event is returned anyway.
		try{
			cbe.complete();
			System.out.println("The action data is " + cbe.toString());
		}catch(CompletionException e){
			System.out.println("Exception in completion");
			e.printStackTrace();
		}
		return cbe;
	}
	
	//log for applications
	/**
	 * code for converting stuff in the AuditLog object into CBE.
	 */
	public static CommonBaseEvent applicationLogToCBE(Map applicationMap) { 

		ComponentIdentification sourceComponent = CEIUtils.createComponentIdentification();
		CommonBaseEvent cbe = CEIUtils.createCBE();
		// Listed keys get dedicated elements; "applicationName" is absent, so it is also emitted
		// as chunked data by the loop.
		String[] ignoreKeys = {"version","methodName","level","userId","msgid","errorCode","descriptionOfLoggedItem"};

		// populate the CBE.
		cbe.setLocalInstanceId(Long.toHexString(System.currentTimeMillis()));
        // The instance id above and this creation time come from two separate clock reads, so they
        // can differ by a few milliseconds.
        long startTime = System.currentTimeMillis();
		cbe.setCreationTimeAsLong(startTime);
		sourceComponent.setApplication(getStringValueFromMap(applicationMap,"applicationName",64));
		sourceComponent.setLocation("C5");
		sourceComponent.setLocationType("Unknown");
       // Set the existing sourceComponent in the CBE.
		cbe.setSourceComponentId(sourceComponent);
		cbe.addExtendedDataElement("Version",getStringValueFromMap(applicationMap,"version",8));
		cbe.addExtendedDataElement("MethodName",getStringValueFromMap(applicationMap,"methodName",64));
		cbe.addExtendedDataElement("Level",getStringValueFromMap(applicationMap,"level",16));
		cbe.addExtendedDataElement("UserId",getStringValueFromMap(applicationMap,"userId",32));
		int intVal;
		try
		{ String tmpnm = getStringValueFromMap(applicationMap,"msgid",64);
		  intVal=Integer.parseInt(tmpnm);
		}
    	catch (NumberFormatException nfe)
    	{ intVal=0;}
		cbe.addExtendedDataElementWithIntValue("MsgId",intVal);
		// intVal is reassigned in both the try and the catch, so a bad errorCode yields 0 rather
		// than the msgid value.
		try
		{ String tmpnm = getStringValueFromMap(applicationMap,"errorCode",64);
		  intVal=Integer.parseInt(tmpnm);
		}
    	catch (NumberFormatException nfe)
    	{ intVal=0;}
		cbe.addExtendedDataElementWithIntValue("ErrorCode",intVal);
		cbe.setMsg(getStringValueFromMap(applicationMap,"descriptionOfLoggedItem",512));

		/*
		 * Loop through all the event attribute pairs and add them into CBE. apparently they have to be strings.
		 */
		Iterator iter = applicationMap.keySet().iterator();
		while (iter.hasNext())
		{
			String theKey = (String)iter.next();
			int loopcnt=0;
			for(loopcnt=0;loopcnt<ignoreKeys.length;loopcnt++)
				if(theKey.equalsIgnoreCase(ignoreKeys[loopcnt]))break;
			if(loopcnt<ignoreKeys.length)continue;
			
			// Chunked exactly as in eventToCBE: up to 4999 characters in 1024-character pieces
			// plus a Count element.
			String data = getStringValueFromMap(applicationMap,theKey,5000);
			
			int count = 0;
			int length = data.length();   
			for(int loop = 0; loop <length; loop += 1024) {
				count++;
				int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
				cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
			}
			cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);
		}

		cbe.setExtensionName("applicationLogs");
		Situation eventSitn = CEIUtils.getEventFactory().createSituation();
		eventSitn.setCategoryName("OtherSituation");
		eventSitn.setReportSituation("WPS","TEST");
		cbe.setSituation(eventSitn);

		try{
			cbe.complete();
		}catch(CompletionException e){
			e.printStackTrace();
		}
		return cbe;
	}
	
	/**
	 * Builds an application-log CBE from a LoggerVO's getters instead of a map; the ErrorCode is
	 * stored as a string element here, whereas the map version stores an int.
	 */
	public static CommonBaseEvent applicationLogToCBE(LoggerVO vo) { 

		ComponentIdentification sourceComponent = CEIUtils.createComponentIdentification();

		CommonBaseEvent cbe = CEIUtils.createCBE();

		// populate the CBE.
		cbe.setLocalInstanceId(Long.toHexString(System.currentTimeMillis()));
        long startTime = System.currentTimeMillis();
		cbe.setCreationTimeAsLong(startTime);

		sourceComponent.setApplication((vo.getApplicationName()));
		sourceComponent.setLocation("C5");
		sourceComponent.setLocationType("Unknown");

		
		
		

// Set the existing sourceComponent in the CBE.

		cbe.setSourceComponentId(sourceComponent);
		cbe.addExtendedDataElement("Version",vo.getVersion());
		cbe.addExtendedDataElement("MethodName",vo.getMethodName());
		cbe.addExtendedDataElement("Level",vo.getLevel());
		cbe.addExtendedDataElement("UserId",vo.getUserId());
		// getErrorCode() is converted with Integer.toString, so the VO's error code is an int and
		// no parse fallback is needed.
		cbe.addExtendedDataElement("ErrorCode",Integer.toString(vo.getErrorCode()));
		cbe.setMsg(vo.getDescriptionOfLoggedItem());

		/*
		 * Loop through all the event attribute pairs and add them into CBE. apparently they have to be strings.
		 */
		Iterator iter = vo.getVariables().keySet().iterator();
		// Every key in the variables map is emitted because no ignore list applies; getVariables()
		// is called again inside the loop and must return the same map.
		while (iter.hasNext())
		{
			String theKey = (String)iter.next();
			// Non-String variable values read as empty strings and produce only a Count element of
			// 0.
			String data = getStringValueFromMap(vo.getVariables(),theKey,5000);
			
			int count = 0;
			int length = data.length();   
			for(int loop = 0; loop <length; loop += 1024) {
				count++;
				int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
				cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
			}
			cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);
		}

		cbe.setExtensionName("applicationLogs");
		Situation eventSitn = CEIUtils.getEventFactory().createSituation();
		eventSitn.setCategoryName("OtherSituation");
		eventSitn.setReportSituation("WPS","TEST");
		cbe.setSituation(eventSitn);

		try{
			cbe.complete();
		}catch(CompletionException e){
			e.printStackTrace();
		}
		return cbe;
	}

	
	/**
	 * code for converting the SMEventLog object into CBE.
	 */
	public static CommonBaseEvent SMEventToCBE(Map eventMap) { 

			String SMEventGrp = "SMEvents";
			String SMEventextension = "SMEvent";
			// These fixed keys are handled directly below and are passed to
			// updateAttributeArrayFromCache as the keys it skips when it logs everything.
			String[] fixedKeys = {"eventId",
						"eventSource", 
						"eventName", 
						"eventType", 
						"eventTimestamp", 
						"actorId",
						"eventState","eventExtn","contextId"};

			ComponentIdentification sourceComponent = CEIUtils.createComponentIdentification();
			CommonBaseEvent cbe = CEIUtils.createCBE();
			System.out.println("IN CONVERT VO TO CBE");

			// populate the CBE.
			cbe.setLocalInstanceId(getStringValueFromMap(eventMap,"eventId",64));
	        cbe.setCreationTimeAsLong(System.currentTimeMillis());
			sourceComponent.setLocation(getStringValueFromMap(eventMap,"eventSource",32));
			sourceComponent.setLocationType("Unknown");
			sourceComponent.setApplication(getStringValueFromMap(eventMap,"eventName",32));
			cbe.addExtendedDataElement("EventType", getStringValueFromMap(eventMap,"eventType",32));
			cbe.addExtendedDataElement("ContextId", getStringValueFromMap(eventMap,"contextId",32));
			// Key names here are camel-case ("eventTimestamp"), unlike the lower-case keys of
			// eventToCBE; the value must be a Timestamp or getTime() throws.
			Timestamp t = (Timestamp)eventMap.get("eventTimestamp");
			cbe.addExtendedDataElementWithDateAsLongValue("EventTimeStamp",t.getTime());

			cbe.addExtendedDataElement("ActorId", getStringValueFromMap(eventMap,"actorId",16));
			cbe.addExtendedDataElement("EventState", getStringValueFromMap(eventMap,"eventState",32));

			// Set the existing sourceComponent in the CBE.
			cbe.setSourceComponentId(sourceComponent);
			
			/* We need to fetch the Data Type of every attribute from the Cache*/
		   	cbe = updateAttributeArrayFromCache(SMEventAttributes,cbe,eventMap,fixedKeys);
			
			// An empty or missing eventExtn selects the default extension name "SMEvent";
			// otherwise the extension name is the stored value, truncated by the 32 limit.
			if(getStringValueFromMap(eventMap,"eventExtn",32)==null || getStringValueFromMap(eventMap,"eventExtn",32).equals(""))
			{   System.out.println("TESTED DEFAULT EVENTTYPE for SMEVENT");
				cbe.setExtensionName("SMEvent");
			}
			else
				cbe.setExtensionName(getStringValueFromMap(eventMap,"eventExtn",32));
			Situation eventSitn = CEIUtils.getEventFactory().createSituation();
			eventSitn.setCategoryName("OtherSituation");
			eventSitn.setReportSituation("WPS","TEST");
			cbe.setSituation(eventSitn);

			// After completion, the event is printed twice, as a canonical XML document and as a
			// canonical XML string.
			try{
				cbe.complete();
                System.out.println("Printing the CBE....");
                System.out.println(EventFormatter.toCanonicalXMLDocString(cbe));
                String xmlData = EventFormatter.toCanonicalXMLString(cbe);
                System.out.println(xmlData);
			}catch(CompletionException e){
				e.printStackTrace();
			}
		return cbe;
	}
	


	/**
	 * Adds typed extended data elements for eventMap entries, using the attribute-to-type map
	 * cached under cacheObjName. Without that entry it logs all non-ignored keys as strings or
	 * none, depending on a configured flag, and returns early. The same cbe is modified and
	 * returned.
	 */
	private static CommonBaseEvent updateAttributeArrayFromCache(String cacheObjName,CommonBaseEvent cbe,Map eventMap,String[] ignoreKeys){

                HashMap dataTypeMap = new HashMap();
                com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig evtAttrCacheObj = 
				new com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig();
		        String theKey="";
				ArrayList bizKeysList = new ArrayList();
					//Adding an attribute for logging all data in the absence of the cache
				    String str="";
					// Defaults to true, but the lookup below overwrites it with the configured
					// value before it is read.
					boolean LogAllInAbsenceOfCache = new Boolean(true);
				  try{
						// The context is built only once and kept in the static field for later
						// calls.
						if(ctx==null)ctx = getInitContext();
						DistributedObjectCache dm1 = null;   
						// A lookup failure throws NamingException, which skips the rest of the try
						// block and leaves bizKeysList empty.
						dm1=(DistributedObjectCache)ctx.lookup("service/cache/SolMgrCache");							
						System.out.println("dm has "+ dm1.size() + " mappings");
						
						str = MessageHelper.getFormattedMessage(MessageHelper.solMgr,"logAllInAbsenceOfCache",null);
             			// new Boolean(String) is true only for "true" ignoring case, so any other
             			// configured text, including a missing message, disables logging
             			// everything.
             			LogAllInAbsenceOfCache = new Boolean(str).booleanValue();
						System.out.println("LogAll is "+ LogAllInAbsenceOfCache);

						// Only when the cache holds a configuration for this object name are its
						// attribute names collected; they decide which map keys get typed elements
						// below.
						if (dm1.size()>0 && dm1.containsKey(cacheObjName))
				{ System.out.println("dm has class EventAttributeCacheConfig for "+cacheObjName);
				  evtAttrCacheObj = (EventAttributeCacheConfig)dm1.get(cacheObjName);
				  dataTypeMap = evtAttrCacheObj.getAttribDataTypeHM();
				  Iterator iter = dataTypeMap.keySet().iterator();
				  while (iter.hasNext())
					{
						String bizKey = (String)iter.next();
						bizKeysList.add(bizKey);
					}
	    		}
		else
	    	{
			// Fallback path: every key except the fixed ones becomes chunked string data, the same
			// as the generic loops in the other converters, and the method returns before the
			// typed loop.
			if(LogAllInAbsenceOfCache)
			{
				System.out.println("YOU ASKED TO LOG ALL!!!");
				Iterator iter = eventMap.keySet().iterator();
				while (iter.hasNext())
				{
					theKey = (String)iter.next();
					int loopcnt=0,length=0;
					for(loopcnt=0;loopcnt<ignoreKeys.length;loopcnt++)
					if(theKey.equalsIgnoreCase(ignoreKeys[loopcnt]))break;
					if(loopcnt<ignoreKeys.length)continue; // Word is in the keyset, but not the data, so skip this.
				
					String data = getStringValueFromMap(eventMap,theKey,5000);			
					int count = 0;
					length = ((data == null)?0:data.length());
					for(int loop = 0; loop <length; loop += 1024) {
							count++;
							int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
							cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
					}
					cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);
				}
			return cbe;
			}

        else{
			System.out.println("Flag is set to false");
			// With logging-all disabled and no cache entry, no extra elements are added and the
			// event message records that.
			cbe.setMsg("No Filters in Cache, so no extended data element fields were logged");
            return cbe;
            }
			}
					}//try
				catch (NamingException ne)
				{
					// After a naming failure control falls through to the typed loop, which adds
					// nothing because bizKeysList is still empty.
					System.out.println("Naming Exception while getting SolMgrCache");
					ne.fillInStackTrace();
				}
					// Only keys that exactly match a cached attribute name (case-sensitive here)
					// get elements; fixed keys are not filtered on this path, so a cached
					// attribute with a fixed key's name is added again.
					Iterator iter = eventMap.keySet().iterator();
					while (iter.hasNext())
					{
					theKey = (String)iter.next();
					int numAttrKeys = bizKeysList.size();
					for (int loopcnt=0; loopcnt < numAttrKeys;loopcnt++)
				{ 
					if (theKey.equals(((String)bizKeysList.get(loopcnt))))
					{
					System.out.println(theKey);
					String dataType=(String)dataTypeMap.get(theKey);			
					System.out.println("the dataType is " + dataType +" for the key "+theKey);
					// The type name is matched case-insensitively; a type other than the seven
					// handled here adds no element for that key.
					if(dataType.equalsIgnoreCase("string"))
					{
					System.out.println("Found a String type");
					String data = getStringValueFromMap(eventMap,theKey,5000);			
					int count = 0;
					int length = ((data == null)?0:data.length());
					for(int loop = 0; loop <length; loop += 1024) {
							count++;
							int subStrLength=(length>(loop+1024)?(loop+1024):length) ;
							cbe.addExtendedDataElement(theKey + count,data.substring(loop,subStrLength));
					}
					cbe.addExtendedDataElementWithIntValue(theKey + "Count",count);										
					}// string ends
					else if(dataType.equalsIgnoreCase("int"))
					{
					System.out.println("Found an int type");								int intVal;
						try
					{ String tmpnm = getStringValueFromMap(eventMap,theKey,32);
		  			  // Each numeric branch falls back to 0 on unparsable text; the int and long
		  			  // branches read at most 31 characters and the double branch at most 63.
		  			  intVal=Integer.parseInt(tmpnm);
					}
					catch (NumberFormatException nfe)
					{ intVal=0;}
					cbe.addExtendedDataElementWithIntValue(theKey, intVal);
					} //int end						
					else if(dataType.equalsIgnoreCase("date"))
					{					
					System.out.println("Found a Date type");
					// The value must be a String in java.sql.Timestamp escape format (yyyy-mm-dd
					// hh:mm:ss[.f...]); other text makes Timestamp.valueOf throw
					// IllegalArgumentException, which this method does not catch.
					cbe.addExtendedDataElementWithDateAsLongValue(theKey,(Timestamp.valueOf(getStringValueFromMap(eventMap,theKey,100))).getTime());					
					}// date ends
					else if(dataType.equalsIgnoreCase("boolean"))
					{
					// Takes the stored Boolean directly; a missing or non-Boolean value becomes
					// false.
					System.out.println("Found a Boolean type");								cbe.addExtendedDataElementWithBooleanValue(theKey,getBooleanValueFromMap(eventMap,theKey));										
					} // boolean ends	
					else if(dataType.equalsIgnoreCase("double"))
					{
					System.out.println("Found a double type");								double doubleVal;
						try
					{ String tmpnm = getStringValueFromMap(eventMap,theKey,64);
		  			  doubleVal=Double.parseDouble(tmpnm);
					}
					catch (NumberFormatException nfe)
					{ doubleVal=0;}
					cbe.addExtendedDataElementWithDoubleValue(theKey, doubleVal);
					} //double end	
					else if(dataType.equalsIgnoreCase("float"))
					{
					System.out.println("Found a float type");								float floatVal;
						try
					{ String tmpnm = getStringValueFromMap(eventMap,theKey,32);
		  			  floatVal=Float.parseFloat(tmpnm);
					}
					catch (NumberFormatException nfe)
					{ floatVal=0;}
					cbe.addExtendedDataElementWithFloatValue(theKey,floatVal);										
		            } //float end	
					else if(dataType.equalsIgnoreCase("long"))
					{
					System.out.println("Found a long type");								long longVal;
						try
					{ String tmpnm = getStringValueFromMap(eventMap,theKey,32);
		  			  longVal=Long.parseLong(tmpnm);
					}
					catch (NumberFormatException nfe)
					{ longVal=0;}
					cbe.addExtendedDataElementWithLongValue(theKey,longVal);										
		            } //long end						
												
					
					} // if the key matches
					} // attr key match for
				} // while iter
				// Reached only on the cached-configuration or naming-failure paths; both fallback
				// paths return earlier.
				return cbe;
		} // update ecb Array from cache		

    /**
     * Builds a WebSphere JNDI context whose provider URL is read from the solMgr message bundle
     * entry "serverInitContext".
     */
    private static InitialContext getInitContext()
	{
		InitialContext ic = null;
		String value = null;
		value = MessageHelper.getFormattedMessage(MessageHelper.solMgr,"serverInitContext",null);
		Hashtable<String,String> jndiHash = new Hashtable<String,String>();
		// The WebSphere initial context factory is named explicitly, so lookups go to the server
		// named by the configured provider URL rather than to default JNDI settings.
		jndiHash.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.websphere.naming.WsnInitialContextFactory");
		jndiHash.put(Context.PROVIDER_URL, value);
		try
		{		
			ic = new InitialContext(jndiHash);
		}
		catch(Exception e)
		{
			// Creation failures are only printed, so this method returns null and the caller
			// stores that null in ctx.
			e.printStackTrace();
		} 
		return ic;
	}
	

};
