/*
 * Keeps one shared instance holding a tree's root node and a list of strings, reached through
 * getDefault().
 */
package com.ibm.frameworks.industrial.rsm;

import java.util.ArrayList;

public class RSMTreeSingleton {
	private static RSMTreeSingleton idefault = null;
	private ListNodeElement rootNode = null;
	private ArrayList<String> usersQueried = new ArrayList<String>(); 
	
	private RSMTreeSingleton(){
		
	}
	/**
	 * Builds the instance on the first call and returns that same object on every later call;
	 * rootNode stays null until setRootNode runs.
	 */
	public static RSMTreeSingleton getDefault(){
		if(idefault == null){
			idefault = new RSMTreeSingleton();
		}
		
		return idefault;
	}
	public ListNodeElement getRootNode() {
		return rootNode;
	}
	public void setRootNode(ListNodeElement rootNode) {
		this.rootNode = rootNode;
	}
	/**
	 * @return the usersQueried
	 */
	public ArrayList<String> getUsersQueried() {
		// Returns the live list rather than a copy, so callers change the shared contents
		// directly.
		return usersQueried;
	}
	
	
}
