package com.ibm.frameworks.industrial.events.adapters;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * Message-Driven Bean implementation class for: JsonAdapterBean
 * 
 * 
 */
public class JsonAdapterBean implements MessageDrivenBean, MessageListener
{
	private MessageDrivenContext fMessageDrivenCtx = null;
	
	private Level logLevel = Level.ALL;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Constructor. A MessageDrivenBeans instances exist in a pool. Clients
	 * do not obtain a reference to a specific instance.
	 * 
	 */
	public JsonAdapterBean()
	{
	}

	/**
	 * Returns a reference to the MessageDrivenContext interface, which
	 * provides access to information about the container.
	 * 
	 * @return MessageDrivenContext
	 */
	public MessageDrivenContext getMessageDrivenContext()
	{
		return fMessageDrivenCtx;
	}

	/**
	 * Sets the MessageDrivenContext interface, providing the bean with 
	 * access to information about the container.
	 * 
	 * @return void
	 */
	public void setMessageDrivenContext(MessageDrivenContext ctx)
	{
		this.fMessageDrivenCtx = ctx;
	}

	/**
	 * The ejbCreate() method initializes the object. This method corresponds to 
	 * the ejbCreatexxx() method in entity or stateful session beans.
	 * 
	 * @return void
	 */
	public void ejbCreate()
	{
		// Initialization
	}

	public void ejbRemove()
	{
		// Cleanup
	}

	/**
	 * Removes the double quote in front of the "data" object value and
	 * the second to last character of the string.
	 * 
	 * @param strInput 
	 * 
	 */
	public String cleanseString(String strInput) 
	{
		// Find "\"data\":\"{" and delete the double quote before the '{'
		// Then delete the second to last character of the string
		StringBuffer strRevised = new StringBuffer(strInput);
		
		int startIndex = strInput.indexOf("\"data\":\"{", 0);
		// The index points at the opening quote of "data":"{ so +7 is the quote before '{'; if the
		// marker is absent indexOf gives -1 and this deletes index 6 of the input instead.
		strRevised.deleteCharAt(startIndex + 7);
		
		// Assumes the text ends with a quote and one closing brace, so the second to last
		// character is that quote; with input shorter than two characters this throws.
		int endIndex = strRevised.length() - 2;
		
		strRevised.deleteCharAt(endIndex);
		
		System.out.println("Revised String " + strRevised.toString());
		
		return strRevised.toString();
	}
	
	
	public String getValidDataString(String strInput) 
	{
		// Find "\"data\":\"{", drop everything before it and delete the double quote before the '{'
		// Then delete the second to last character and wrap the rest in a new object
		
		int startIndex = strInput.indexOf("\"data\":\"{", 0);
		
		if (startIndex!= -1)
		{
			// Everything before the "data" key is dropped here, so any other top-level fields
			// ahead of it are lost from the result.
			String strData =strInput.substring(startIndex);
			StringBuffer strRevised = new StringBuffer(strData);
			int dataStartIndex = strData.indexOf("\"data\":\"{", 0);
			// The substring starts at the marker, so dataStartIndex is always 0 and this removes
			// the quote at index 7.
			strRevised.deleteCharAt(dataStartIndex + 7);
			int endIndex = strRevised.length() - 2;
			strRevised.deleteCharAt(endIndex);
			// Re-adds the opening brace that was cut off with the leading text, e.g.
			// "data":"{..}"} becomes {"data":{..}}.
			strRevised.insert(0, '{');
			return strRevised.toString();
		}
		else
		{
			System.out.println("String did not need to be revised, returning");
			return strInput;
		}
		
	}

	
	// Removes every backslash from the input.
	private String fixTheString(String input)
	{
		String result = "";
		int startIndex;
		// Drops every backslash, escaped ones included, so an escaped backslash in a value is lost
		// along with the escapes around embedded JSON.
		while ((startIndex = input.indexOf("\\")) > -1)
		{
			result = result + input.substring(0, startIndex);
			input  = input.substring(startIndex+1);
		}

		input = result + input;
		return input;
	}
	
	
	public void sendMessageToEAM(String strInputJsonFormat)
	{

		boolean isAmitMessage = true;
		String scenarioInstanceID = null;
		JSONObject objInputJson;
		
		try 
		{
			// Backslashes must go first; otherwise the quotes inside the embedded "data" string
			// stay escaped and the reshaped text does not parse.
			String strRevisedString = getValidDataString(fixTheString(strInputJsonFormat));
			
			objInputJson = JSONObject.parse(strRevisedString);

			if (objInputJson != null) 
			{

				// Throws ClassCastException if "data" is not an object and NullPointerException if
				// it is missing; neither is caught here.
				HashMap objMapData = (HashMap) objInputJson.get("data");
				
				Set objKeySet = objMapData.keySet(); 
				Iterator objIterator = objKeySet.iterator(); 
				while(objIterator.hasNext())
				{
					String strKey = (String) objIterator.next(); 
					System.out.println("Key Data " + strKey);
					// A "UOM" key marks a message that is not forwarded; the loop stops at once,
					// so a scenarioInstanceID later in the iteration is never read.
					if (strKey.equals("UOM"))
					{
						isAmitMessage = false;
						break;
					}	
					// The key here is spelled with a capital D, unlike "scenarioInstanceId" read
					// in JMSUtil.sendData.
					if (strKey.equals("scenarioInstanceID")) scenarioInstanceID = (String) objMapData.get(strKey);
				}
			
				if (isAmitMessage)
					{
					JMSUtil objUtil = new JMSUtil();
					try {
					
					// Forwards the whole reshaped JSON text, not only the data object; a failed
					// send returns null rather than throwing.
					String msgID = objUtil.sendTextData(objUtil.getQCFName(),
							objUtil.getQueueName(), null, strRevisedString, scenarioInstanceID, null, true);
					
					System.out.println("Sending AMiT event to EAM In Queue Message ID: "
							+ msgID);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
				}
				
			}
		}
		catch (IOException ioex) 
		{
			logger.log(logLevel, "Exception while creating the Json object");
			ioex.printStackTrace();
		}
		
	}

	public HashMap fromJsonToHashMap(String strInputJsonFormat)
	{
		
		HashMap hmJsonValues = new HashMap();
		boolean isAmitMessage = true;
		try 
		{
			JSONObject objInputJson = JSONObject.parse(strInputJsonFormat);
			if (objInputJson != null) 
			{
				HashMap objMapData = (HashMap) objInputJson.get("data");
				
				Set objKeySet = objMapData.keySet(); 
				Iterator objIterator = objKeySet.iterator(); 
				while(objIterator.hasNext())
				{
					String strKey = (String) objIterator.next(); 
					if (strKey.equals("UOM"))
					{
						isAmitMessage = false;
						break;
					}
					else if(strKey.equals("scheduledTime"))
					{
						// scheduledTime is expected as an object holding a numeric "time"; its
						// Long value is stored as a Double string, e.g. 1500 becomes "1500.0".
						JSONObject schedTimeObject = (JSONObject)objMapData.get(strKey);
						if(schedTimeObject != null && schedTimeObject.containsKey("time"))
						{
							Long schedTimeValue = (Long)schedTimeObject.get("time");
							
							System.out.println("Scheduled Time " + schedTimeValue.longValue());
							Double dEquivSchedTime = new Double(schedTimeValue.doubleValue());
							System.out.println("Scheduled Time, double format " + dEquivSchedTime.doubleValue());
							System.out.println("Scheduled Time, double format(toString) " + dEquivSchedTime.toString());
							
							hmJsonValues.put(strKey, dEquivSchedTime.toString());
						}
						
						continue;
					}
					else if(strKey.equals("detectionTime") ||
							strKey.equals("certainty")||
							strKey.equals("occurenceTime"))
					{
						// These attributes are skipped.
						continue;
					}					
										
					else if(isAmitMessage)
					{
						// Every other value is stored as its text form, e.g. a number or boolean.
						Object objValue = objMapData.get(strKey);
						String strValue = (objValue == null) ? null : objValue.toString();
						System.out.println("Key Data " + strKey);
						System.out.println("Key Value " + strValue);
						hmJsonValues.put(strKey, strValue);
					}
				}
			
				// The map is only sent when no "UOM" key was seen; the partly filled map is still
				// returned either way.
				if (isAmitMessage)
					{
					JMSUtil objUtil = new JMSUtil();
					try {
					
					String msgID = objUtil.sendData(objUtil.getQCFName(),
							objUtil.getQueueName(), null, hmJsonValues, null, true);
					
					System.out.println("Sending AMiT event to EAM In Queue Message ID: "
							+ msgID);
					System.out.println("Hashmap size" + hmJsonValues.size());
					// sendData reports a failed send by returning null.
					if (msgID == null && fMessageDrivenCtx != null)
					{
						fMessageDrivenCtx.setRollbackOnly();
					}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
						if (fMessageDrivenCtx != null)
						{
							fMessageDrivenCtx.setRollbackOnly();
						}
					}
					
				}
				
			}
		}
		catch (IOException ioex) 
		{
			logger.log(logLevel, "Exception while creating the Json object");
			ioex.printStackTrace();
		}
		
		return hmJsonValues;
	}

	
	/**
	 * 
	 * 
	 * @see MessageListener#onMessage(Message)
	 */
	public void onMessage(Message message)
	{

		HashMap hmEventValues = new HashMap ();
		
		try
		{
			// Non-text messages are acknowledged and ignored without rollback.
			if (!(message instanceof TextMessage))
			{
				return;
			}

			TextMessage txtMsg = (TextMessage) message;
			hmEventValues = fromJsonToHashMap(txtMsg.getText());
		}
		catch (JMSException e)
		{
			e.printStackTrace(System.err);
			// Marks the container transaction for rollback so the message can be redelivered.
			fMessageDrivenCtx.setRollbackOnly();
		}
		catch (ClassCastException e)
		{
			e.printStackTrace(System.err);
			fMessageDrivenCtx.setRollbackOnly();
		}
	}
}
