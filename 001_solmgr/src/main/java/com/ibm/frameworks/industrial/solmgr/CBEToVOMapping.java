/*
 * Converts a CommonBaseEvent into one of five history or log value objects. Each static method
 * creates its VO, copies header data such as the local instance id and the creation time in
 * milliseconds, then walks the extended data elements and maps them by name to setters. A value
 * split across elements named <key>1..<key>N is joined in order, with N read from a <key>Count
 * element. Any exception is printed, and the VO is returned holding whatever fields were set
 * before the failure. The methods share no state.
 */
package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationParameter;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.SMEventHistoryVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

public class CBEToVOMapping {
    
	/**
	 * Every branch uses equalsIgnoreCase and an else-if chain, so each element fills at most one
	 * field. Element names other than those listed are used only when they end in "1".
	 */
	public static EventHistoryVO getEventVOFromCBE(CommonBaseEvent cbe){
		EventHistoryVO eventVO = new EventHistoryVO();
		java.util.HashMap<String,String> variables = new HashMap<String,String>();
		try{
		
			Timestamp time =null;
			eventVO.setEventid(cbe.getLocalInstanceId());
			
			time =new Timestamp(cbe.getCreationTimeAsLong());
			eventVO.setLogtimestamp(time);
			// If this throws, the catch returns a VO that holds only the event id and the log
			// timestamp.
			eventVO.setEventsource(cbe.getSourceComponentId().getLocation());
			eventVO.setEventname(cbe.getSourceComponentId().getApplication());
			eventVO.setProcessname(cbe.getSourceComponentId().getProcessId());
			
			List l=cbe.getExtendedDataElements();
			for (int j=0; j<l.size(); j++) {
				ExtendedDataElement elements=(ExtendedDataElement)l.get(j);
				String name =elements.getName();
				if (name.equalsIgnoreCase("LogType")){
					eventVO.setLogtype(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("EventType")){
					eventVO.setEventtype(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("EventTimeStamp")){
					 // This event time comes from the element. It is kept apart from the log
					 // timestamp set above, which comes from the event's creation time.
					 time =new Timestamp(elements.getValuesAsDateAsLong());
					eventVO.setEventtimestamp(time);
				}
				else if (name.equalsIgnoreCase("ActorId")){
					eventVO.setActorid(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("ActorType")){
					eventVO.setActortype(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("StartActionSeqNo")){
					Integer StartActionSeqNo = new Integer(elements.getValuesAsInt());
					eventVO.setStartactionseqno(StartActionSeqNo);
				}
				else if (name.equalsIgnoreCase("ReferenceId")){
					eventVO.setReferenceid(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("ProcessVersion")){
					eventVO.setProcessversion(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("EventState")){
					eventVO.setEventstate(elements.getValuesAsString());
				}
				else if(name.endsWith("1")){
					// a value split over <key>1..<key>N elements, N given by <key>Count
					StringBuffer sb = new StringBuffer();
					// Stripping the last character gives the base key. For example,
					// EventData1="ab", EventData2="cd" and EventDataCount=2 produce "abcd". The
					// EventData2 and EventDataCount elements are ignored when the outer loop
					// reaches them. A part named EventData11 also ends in "1", but it looks up
					// "EventData1Count", so it is skipped unless that element exists.
					String keyName = name.substring(0,name.length()-1);
					//get the count variable
					List countList = cbe.getExtendedDataElements(keyName+"Count");
					// If the <key>Count element is absent, the element is skipped.
					if(countList.size() == 0){
						continue;
					}
					ExtendedDataElement additionalElements=(ExtendedDataElement)countList.get(0);
					int count = additionalElements.getValuesAsInt();
					// Parts run from 1 to count inclusive, and a missing part is skipped without a
					// gap marker. A count of zero or less yields an empty string.
					for (int k=1;k<=count;k++){
						List eventDataList = cbe.getExtendedDataElements(keyName+k);
						if(eventDataList.size() > 0){
							ExtendedDataElement elementData=(ExtendedDataElement)eventDataList.get(0);
							sb.append(elementData.getValuesAsString());
						}
					}
					// A joined EventData goes into the event data field. Any other joined key is
					// stored in the variables map under its base name.
					if(keyName.equalsIgnoreCase("EventData")){
						eventVO.setEventdata(sb.toString());
					}else{
						variables.put(keyName, sb.toString());
					}
				}
			}
			// Variables are attached only on this success path. After an exception, the returned
			// VO has no variables map set by this method.
			eventVO.setVariables(variables);
			return eventVO;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return eventVO;
		
	}
	
	
/**
 * Follows the same pattern as getEventVOFromCBE for action records. Both a "Data" element and a
 * joined EventData1..N value write the event data. Whichever comes later in the element list is
 * the one that stays.
 */
public static ActionHistoryVO getActionVOFromCBE(CommonBaseEvent cbe){
		
		ActionHistoryVO actionVO = new ActionHistoryVO();
		java.util.HashMap<String,String> variables = new HashMap<String,String>();
		try{
			actionVO.setEventid(cbe.getLocalInstanceId());
			actionVO.setLogtimestamp(new Timestamp(cbe.getCreationTimeAsLong()));
			List l=cbe.getExtendedDataElements();
			for (int j=0; j<l.size(); j++) {
				ExtendedDataElement elements=(ExtendedDataElement)l.get(j);
				String name =elements.getName();
				elements=(ExtendedDataElement)l.get(j);
				if (name.equalsIgnoreCase("SequenceNumber")){
					actionVO.setSequencenumber(new Integer(elements.getValuesAsInt()));
				}
				else if (name.equalsIgnoreCase("LogType")){
					actionVO.setLogtype(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("ActionName")){
					actionVO.setActionname(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("ActionState")){
					actionVO.setActionstate(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("Data")){
					actionVO.setEventdata(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("OutputMsg")){
					// OutputMsg is stored under the name exactly as it appears in the event, not
					// under a fixed spelling.
					variables.put(name, elements.getValuesAsString());
				}
				else if(name.endsWith("1")){
					StringBuffer sb = new StringBuffer();
					String keyName = name.substring(0,name.length()-1);
					//get the count variable
					List countList = cbe.getExtendedDataElements(keyName+"Count");
					if(countList.size() == 0){
						continue;
					}
					ExtendedDataElement additionalElements=(ExtendedDataElement)countList.get(0);
					int count = additionalElements.getValuesAsInt();
					for (int k=1;k<=count;k++){
						List eventDataList = cbe.getExtendedDataElements(keyName+k);
						if(eventDataList.size() > 0){
							ExtendedDataElement elementData=(ExtendedDataElement)eventDataList.get(0);
							sb.append(elementData.getValuesAsString());
						}
					}
					if(keyName.equalsIgnoreCase("EventData")){
						actionVO.setEventdata(sb.toString());
					}else{
						variables.put(keyName, sb.toString());
					}
				}
			}
			actionVO.setVariables(variables);
			// The finished VO is printed to standard output only when the conversion succeeds.
			System.out.println("ActionVO got from CBE is : "+ actionVO.asString());
			return actionVO;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return actionVO;
		
	}
	
	/**
	 * The mqMsgId first takes the local instance id. An mqMsgId element, if one is present,
	 * overwrites it.
	 */
	public static ApplicationEventVO getApplicationEventVOFromCBE(CommonBaseEvent cbe){
		ApplicationEventVO appVO = new ApplicationEventVO();
		ArrayList<ApplicationParameter> paramsList = new ArrayList<ApplicationParameter>();
		try{
			appVO.setMqMsgId(cbe.getLocalInstanceId());
			appVO.setEventTime(new Timestamp(cbe.getCreationTimeAsLong()));
			appVO.setApplicationName(cbe.getSourceComponentId().getApplication());
			appVO.setDescription(cbe.getMsg());
			List l=cbe.getExtendedDataElements();
			for (int j=0; j<l.size(); j++) {
				ExtendedDataElement elements=(ExtendedDataElement)l.get(j);
				String name =elements.getName();
				elements=(ExtendedDataElement)l.get(j);
				if (name.equalsIgnoreCase("msgId")){
					appVO.setMsgId(elements.getValuesAsInt());
				}
				else if (name.equalsIgnoreCase("Version")){
					appVO.setVersion(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("MethodName")){
					appVO.setMethodName(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("Level")){
					appVO.setLevel(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("UserId")){
					appVO.setUserid(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("mqMsgId")){
					appVO.setMqMsgId(elements.getValuesAsString());
				}
				else {
					// ErrorCode is checked with a plain if, outside the else-if chain. It sits
					// inside the final else, so the same element is also tested for the
					// split-value suffix below.
					if (name.equalsIgnoreCase("ErrorCode")){
						appVO.setErrorCode(elements.getValuesAsString());
					}
					if(name.endsWith("1")){
						StringBuffer sb = new StringBuffer();
						String keyName = name.substring(0,name.length()-1);
						//get the count variable
						List countList = cbe.getExtendedDataElements(keyName+"Count");
						if(countList.size() == 0){
							continue;
						}
						ExtendedDataElement additionalElements=(ExtendedDataElement)countList.get(0);
						int count = additionalElements.getValuesAsInt();
						for (int k=1;k<=count;k++){
							List eventDataList = cbe.getExtendedDataElements(keyName+k);
							if(eventDataList.size() > 0){
								ExtendedDataElement elementData=(ExtendedDataElement)eventDataList.get(0);
								sb.append(elementData.getValuesAsString());
							}
						}
						// Each joined value becomes its own ApplicationParameter, appended in the
						// order its "1" element appears. Duplicate base keys are not merged.
						ApplicationParameter appParam = new ApplicationParameter();
						appParam.setVariableName(keyName);
						appParam.setVariableValue(sb.toString());
						paramsList.add(appParam);
					}
				}
			}
			// The array is sized to the list, so toArray fills it in place. Parameters are set
			// only when the walk finishes without an exception.
			ApplicationParameter par[] = new ApplicationParameter[paramsList.size()];
			
			paramsList.toArray(par);
			appVO.setParms(par);
			return appVO;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return appVO;
		
	}
	
	/**
	 * Unlike the other methods, names here are compared with case-sensitive equals and independent
	 * if statements.
	 */
	public static LogMessageVO getMessageVOFromCBE(CommonBaseEvent cbe){
			
			LogMessageVO messageVO = new LogMessageVO();
			try{
			
				messageVO.setEventid(cbe.getLocalInstanceId());
				messageVO.setMsgtimestamp(new Timestamp(cbe.getCreationTimeAsLong()));
				List l=cbe.getExtendedDataElements();
				for(int j=0; j<l.size(); j++) {
					ExtendedDataElement e=(ExtendedDataElement)l.get(j);
					if(e.getName().equals("Level")){
						messageVO.setLevel(e.getValuesAsString()); 
					}
					if(e.getName().equals("Actor")){
						messageVO.setActor(e.getValuesAsString());
					}
					if(e.getName().equals("MsgId")){
						messageVO.setMsgid(new Integer(e.getValuesAsInt()));
					}
	         	}
				
				StringBuffer sb = new StringBuffer();
				// The message text is always joined from MessageData1..N, with N read from
				// MessageDataCount. If that element is absent, get(0) on the empty list throws.
				// The catch then returns the VO with only the id, timestamp, level, actor and
				// message id set.
				List countList = cbe.getExtendedDataElements("MessageDataCount");
				ExtendedDataElement e=(ExtendedDataElement)countList.get(0);
				int count = e.getValuesAsInt();
				for (int k=1;k<=count;k++){
					List messageDataList = cbe.getExtendedDataElements("MessageData"+k);
					if(messageDataList.size() > 0){
						ExtendedDataElement messageData=(ExtendedDataElement)messageDataList.get(0);
						sb.append(messageData.getValuesAsString());
					}
				}
				messageVO.setMessage(sb.toString());
				return messageVO;
			
			}catch(Exception e){
				e.printStackTrace();
			}
			return messageVO;
			
		}
		
/**
 * Adds the extension name and the CBE message to the usual header fields. Any element not matched
 * by name is stored as a variable according to its declared type.
 */
public static SMEventHistoryVO getSMEventVOFromCBE(CommonBaseEvent cbe){
		
		SMEventHistoryVO SMEventVO = new SMEventHistoryVO();
		java.util.HashMap<String,String> variables = new HashMap<String,String>();
		try{
		
			Timestamp time =null;
			SMEventVO.setEventId(cbe.getLocalInstanceId());
			
			time =new Timestamp(cbe.getCreationTimeAsLong());
			SMEventVO.setLogTimestamp(time);
			SMEventVO.setEventSource(cbe.getSourceComponentId().getLocation());
			SMEventVO.setEventName(cbe.getSourceComponentId().getApplication());
			SMEventVO.setEventExtn(cbe.getExtensionName());
			SMEventVO.setEventMsg(cbe.getMsg());
			
			List l=cbe.getExtendedDataElements();
			for (int j=0; j<l.size(); j++) {
				ExtendedDataElement elements=(ExtendedDataElement)l.get(j);
				String name =elements.getName();
				if (name.equalsIgnoreCase("EventType")){
					SMEventVO.setEventType(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("EventTimeStamp")){
					 time =new Timestamp(elements.getValuesAsDateAsLong());
					SMEventVO.setEventTimestamp(time);
				}
				else if (name.equalsIgnoreCase("ActorId")){
					SMEventVO.setActorId(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("EventState")){
					SMEventVO.setEventState(elements.getValuesAsString());
				}
				else if (name.equalsIgnoreCase("ContextId")){
					SMEventVO.setContextId(elements.getValuesAsString());
				}
				else if(name.endsWith("1") && cbe.getExtendedDataElements(name.substring(0,name.length()-1)+"Count").size() > 0){
					StringBuffer sb = new StringBuffer();
					String keyName = name.substring(0,name.length()-1);
					//get the count variable
					List countList = cbe.getExtendedDataElements(keyName+"Count");
					ExtendedDataElement additionalElements=(ExtendedDataElement)countList.get(0);
					int count = additionalElements.getValuesAsInt();
					for (int k=1;k<=count;k++){
						List eventDataList = cbe.getExtendedDataElements(keyName+k);
						if(eventDataList.size() > 0){
							ExtendedDataElement elementData=(ExtendedDataElement)eventDataList.get(0);
							sb.append(elementData.getValuesAsString());
						}
					}
					// Every joined value, EventData included, is placed in variables. EventData is
					// also copied into the event data field.
					variables.put(keyName, sb.toString());
					if(keyName.equalsIgnoreCase("EventData")){
						SMEventVO.setEventData(sb.toString());
					}else{
						variables.put(keyName, sb.toString());
					}
				}
				else{
					// other elements are stored as variables by their declared type
					if (elements.getType().equalsIgnoreCase("int")){
							variables.put(name, new Integer(elements.getValuesAsInt()).toString());
					}
					if (elements.getType().equalsIgnoreCase("long")){
							variables.put(name, new Long(elements.getValuesAsLong()).toString());
					}
					if (elements.getType().equalsIgnoreCase("float")){
							variables.put(name, new Float(elements.getValuesAsFloat()).toString());
					}
					if (elements.getType().equalsIgnoreCase("double")){
							variables.put(name, new Double(elements.getValuesAsDouble()).toString());
					}
					if (elements.getType().equalsIgnoreCase("date")){
							variables.put(name, elements.getValuesAsDate().toString());
					}
					if (elements.getType().equalsIgnoreCase("boolean")){
						
					}
			
				}
			}
			
			// As in the other methods, variables are attached only when the walk completes without
			// an exception.
			SMEventVO.setVariables(variables);
			return SMEventVO;
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return SMEventVO;
		
	}
	

}
