package com.ibm.frameworks.industrial.solmgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class will be responsible for converting
 * a String coming from SolMgr into an object easily 
 * searchable by Logging.
 *
 * This is expected to be String of the format:
 *	Key1=Value1#Key2=Value2#Key3=Value3
 */
public class EventDataStringConverter {
	
	public EventDataStringConverter() {
		super();
	}
	
	public static void main(String[] args) {
		EventDataStringConverter tester = new EventDataStringConverter();	
		String str = "Key: assemblyLine - Value: Line1 Key: VIN - Value: 5FNRL38787B423500 Key: broadcastCode - Value: Key: processPoint - Value: Body shop WIP Tracking ";
		
		EventBusinessData eD = new EventBusinessData();		
		// This overwrites the sample string above, so only the empty input is converted.
		str="";
		if (str != null)
		{
			System.out.println("!");
			// An empty string gives no tokens, so the item array has length zero.
			eD = tester.convertStringToEventData(str);		
		}
		
		System.out.println("!end");
	}
	
	/**
	 * Take the inStr String and
	 * convert it into an HashMap.
	 * 
	 * String of the format:
	 *	Key1=Value1#Key2=Value2#Key3=Value3
	 * 
	 * Key Value Pairs of the String must be tokenized
	 * by the '#' character.
	 * 
	 * The String of the pair must have the
	 * first occurrence of the '=' character to
	 * be the delimiter.
	 * 
	 * 
	 * @param inStr String formed similar the format above
	 * @return HashMap object same as the input String with the Key's and Values stored as Strings in the HashMap
	 */
	public HashMap convertStringToHM(String inStr)
	{
		HashMap hm = new HashMap();
			// Each "Key:" marker becomes a '#' token boundary; the text before the first marker
			// becomes a token of its own.
			inStr = inStr.replace("Key:", "#");
			// The "- Value:" marker becomes '=', so each token reads "name = value".
			inStr = inStr.replace("- Value:", "=");			
			
			// Each call prints the rewritten string to standard output.
			System.out.println(inStr);
			StringTokenizer st = new StringTokenizer(inStr, "#");
			
			int numPairs = 0;
			String keyVal = "";
			// numPairs is counted but not used below.
			numPairs = st.countTokens();
			while (st.hasMoreTokens())
			{
				keyVal = st.nextToken();
				System.out.println("Key Val is "+keyVal);
				// A token without '=' makes addToHM throw StringIndexOutOfBoundsException; a
				// duplicate key keeps the last value.
				hm = addToHM(keyVal, hm);					
			}				
		return hm;
	}

	/**
	 * Take the inStr String and
	 * convert it into an EventBusinessData object.
	 * 
	 * String of the format:
	 *	Key: assemblyLine - Value: Line1 Key: VIN - Value: 5FNRL38787B423500 Key: broadcastCode - Value: Key: processPoint - Value: Body shop WIP Tracking 
	 * 
	 * where the key value pairs are separated by the 'Key: ' string 
	 * and the key and value is separated by the '- Value: ' string at the end of the key
	 * 
	 * The String of the pair must have the
	 * first occurrence of the '=' character to
	 * be the delimiter.
	 * 
	 * 
	 * @param inStr String formed similar the format above
	 * @return EventBusinessData object holding one EventDataItem per key value pair of the input String
	 */
	public EventBusinessData convertStringToEventData(String inStr)
	{
		EventBusinessData eBData = new EventBusinessData();
		// Null input gives an EventBusinessData whose item list stays null, not an empty array.
		if (inStr != null)
		{
			inStr = inStr.replace("Key:", "#");
			inStr = inStr.replace("- Value:", "=");			
			
			System.out.println(inStr);
			StringTokenizer st = new StringTokenizer(inStr, "#");
			
			int numPairs = 0;
			String keyVal = "";
			numPairs = st.countTokens();
			// countTokens is read before any token is taken, so the array holds exactly one slot
			// per token.
			EventDataItem[] items = new EventDataItem[numPairs];
			int ctr = 0;
			while (st.hasMoreTokens())
			{
				keyVal = st.nextToken();
				System.out.println("Key Val is "+keyVal);
				// Example: " assemblyLine = Line1 " gives key "assemblyLine", value "Line1"; an
				// empty value such as " broadcastCode = " gives "".
				items[ctr] = createEventBusinessData(keyVal);				
				ctr++;
			}
			eBData.setEvtDataItmList(items);			
		}		
		return eBData;
	}	

	/**
	 * For the passed in key and value for the object, return 
	 * it as an EventDataItem
	 * @param keyVal String representing the key and value pair for the object
	 * @return EventDataItem object representing the key and value as an object
	 */
	private EventDataItem createEventBusinessData(String keyVal) {
		EventDataItem item = new EventDataItem();		
			String key = "";
			String val = "";
			int eqlPosn = 0;
			
			// Only the first '=' splits, so any later '=' stays in the value.
			eqlPosn = keyVal.indexOf("=");
			// A token without '=' still yields an item, with key and value left unset.
			if (eqlPosn != -1)
			{
				key = keyVal.substring(0, eqlPosn);
				key = key.trim();
				val = keyVal.substring(eqlPosn+1);
				val = val.trim();
				item.setKey(key);
				item.setValue(val);
			}
		
		return item;
	}	

	/**
	 * For the passed in key and value for the object, take the first
	 * occurrence of the '=' to be the delimiter and store the key and
	 * value in the HashMap.
	 * 
	 * @param keyVal String representing the key and value pair for the object
	 * @param hm HashMap to which the key value pair contained in the input string will be added
	 * @return HashMap final updated HashMap
	 */
	private HashMap addToHM(String keyVal, HashMap hm) {
		String key = "";
		String val = "";		
		
		// indexOf returns -1 when '=' is missing, and substring(0, -1) then throws.
		key = keyVal.substring(0,keyVal.indexOf("="));
		key = key.trim();
		val = keyVal.substring(keyVal.indexOf("=")+1);
		val = val.trim();	
		hm.put(key, val);
		
		return hm;
	}

	/**
	 * Take the provided input Map and 
	 * convert it into a String as follows:
	 * 
	 * #Key1=Value1#Key2=Value2#Key3=Value3
	 * 
	 *
	 * @param varMap Map to be converted into a String object
	 * @return String of the same format as the input Map pair as described
	 */
	public String convertHMtoString(Map varMap)
	{
		String result = "";		
		// keySet() of a Map does not return null, so this test always passes; a null varMap throws
		// before it.
		if (varMap.keySet()!= null)
		{
			Iterator it = varMap.keySet().iterator();
			while (it.hasNext())
			{
				// Keys and values are cast to String; other types throw ClassCastException.
				String key = (String)it.next();
				String value = (String)varMap.get(key);
				// Each entry starts with '#', e.g. {a=1, b=2} gives "#a=1#b=2" in the map's
				// iteration order; an empty map gives "".
				result += "#"+key+"="+value;
			}		
		}
		return result;
	}
}
