/*
 * Gives one shared, lazily created instance holding two String-keyed maps of UOMDefinition
 * entries, which callers fill and read through the returned maps.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import java.util.HashMap;

public class UOMSingleton {
	private static UOMSingleton idefault=null;
	private HashMap<String,UOMDefinition> hm=new HashMap();
	private HashMap<String,UOMDefinition> hmMapping=new HashMap();
	public static UOMSingleton getDefault() {
		if (idefault==null) idefault=new UOMSingleton();
		return idefault;
	}
	/**
	 * Private, so getDefault is the only way to get an instance.
	 */
	private UOMSingleton() {
		
	}
	public HashMap<String, UOMDefinition> getHm() {
		return hm;
	}
	
	public HashMap<String, UOMDefinition> getHmMapping() {
		return hmMapping;
	}

}
