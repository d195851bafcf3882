/*
 * Converts resource IDs between four decimal parts and a braced form of four hex parts, and back.
 * Both directions split on '-' if the input has one, else on '_', and read exactly four parts, so
 * extra parts are ignored and fewer make nextToken throw NoSuchElementException.
 */
package com.ibm.iif.adapter.utility;

import java.util.StringTokenizer;

public class ResourceIDFormatter {
	// Converts four decimal parts separated by '-' or '_' into "{XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX}"
	public static String convertLONGToHEX(String token)	{
		String resourceID=null;
		String delim="_";
		
		if(token==null)	
			return null;
		
		// A '-' wins over '_', so "1-2_3-4" splits only on '-' and "2_3" then fails to parse as a
		// long.
		if(token.contains("-"))
			delim="-";
		else if(token.contains("_"))
			delim="_";
			
		StringTokenizer st=new StringTokenizer(token, delim);
		long[] tokens=new long[4];

		for(int count=0; count<=3; count++)
		{
			tokens[count]=Long.parseLong(st.nextToken());
		}
		// Each part is padded separately, e.g. "255-16-0-1" gives
		// "{000000ff-00000010-00000000-00000001}" before uppercasing.
		resourceID="{"+zeroPad(Long.toHexString(tokens[0]))+"-"+zeroPad(Long.toHexString(tokens[1]))+"-"+zeroPad(Long.toHexString(tokens[2]))+"-"+zeroPad(Long.toHexString(tokens[3]))+"}";
		// Long.toHexString emits lowercase digits, so uppercasing here gives "{000000FF-...}".
		return resourceID.toUpperCase();
	}
	
	// Left-pads with zeros to at least 8 characters
	private static String zeroPad(String id) {
		int length=id.length();
		// Strings of 8 or more characters are returned unchanged, never truncated.
		for(int i=0; i<8 - length; i++) {
			id = "0"+id;
		}
		return id;
	}

	// Converts a braced hex ID with four parts into "{d-d-d-d}" with decimal parts
	public static String convertHEXToLONG(String token) {
		// Every '{' and '}' anywhere in the string is removed, not only at the ends, and null
		// passes through to the check below.
		token=trimToken(token,"{","}");
		String resourceID=null;
		String delim="_";
		
		if(token==null)	
			return null;
		
		if(token.contains("-"))
			delim="-";
		else if(token.contains("_"))
			delim="_";
			
		StringTokenizer st=new StringTokenizer(token, delim);
		String[] tokens=new String[4];

		for(int count=0; count<=3; count++)
		{
			tokens[count]=st.nextToken();
		}
		
		// Leading zeros drop out, e.g. "{000000FF-...}" gives "{255-...}".
		resourceID="{"+Long.parseLong(tokens[0], 16)+"-"+Long.parseLong(tokens[1], 16)+"-"+Long.parseLong(tokens[2], 16)+"-"+ Long.parseLong(tokens[3], 16)+"}";
		return resourceID;
	}
	
    private static String trimToken(String token,String delim1,String delim2) {
    	if(token==null)
    		return null;
    	String trimmedStr = token.replace(delim1, "");
    	trimmedStr = trimmedStr.replace(delim2, "");
    	return trimmedStr;
	}
}
