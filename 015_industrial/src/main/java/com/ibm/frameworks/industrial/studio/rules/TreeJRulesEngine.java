/*
 * Provides one shared engine for the tree ruleset, loaded from the classpath when the instance is
 * first created. setInputs wraps a node type in a TreeNodeRuleXOM, which preExecute passes to the
 * rules under the parameter "treenode". After execute, postExecute reads "treenode" back from the
 * output and keeps it as the single entry of ruleResults. Callers set inputs, call execute, then
 * call getRuleResults.
 */
package com.ibm.frameworks.industrial.studio.rules;

import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;

import ilog.rules.engine.IlrParameterMap;

import java.util.ArrayList;

public class TreeJRulesEngine extends IIFJRulesEngine {

	/**
	 * Created on the first getInstance call.
	 */
	private static TreeJRulesEngine instance = null;
	
	protected TreeNodeRuleXOM treeNodeRuleXOM;
	/**
	 * Only stored and returned through its accessors here; nothing in this class sets it from rule
	 * output.
	 */
	protected boolean connectionValid = false;
	/**
	 * After a run that returns a tree node, this holds exactly that one object; a run without one
	 * leaves the previous contents in place.
	 */
	protected ArrayList ruleResults = new ArrayList();
	
	public boolean isConnectionValid() {
		return connectionValid;
	}

	public void setConnectionValid(boolean connectionValid) {
		this.connectionValid = connectionValid;
	}

	/**
	 * Singleton default constructor.
	 * 
	 * @throws Exception on error
	 */
	protected TreeJRulesEngine(  ) throws Exception {
		super();
		// If loading fails, the exception leaves getInstance without assigning instance, so the
		// next call tries again.
		reloadRuleSet( );
	}

	/**
	 * Singleton default get instance.
	 * 
	 * @return a instance of the TreeJRulesEngine class
	 * 
	 * @throws Exception on error
	 */
	public static TreeJRulesEngine getInstance( ) throws Exception  {
		if (instance == null) {
			instance = new TreeJRulesEngine();
		}
	    return (instance);
	}

	
	public void reloadRuleSet() throws Exception {
		// The resource name is absolute from the classpath root; each reload builds a fresh
		// context that replaces the previous one.
		loadRuleSet(IIFJRulesEngine.class.getResourceAsStream("/rules/IndFrwksVizTreeRules.jar"));		
	}

	public void setInputs(String nodeType) {
		// Only the node type is set on the new object; it replaces any earlier input.
		this.treeNodeRuleXOM = new TreeNodeRuleXOM(nodeType);
	}

	/**
	 * @return the treeNodeRuleXOM
	 */
	public TreeNodeRuleXOM getTreeNodeRuleXOM() {
		return treeNodeRuleXOM;
	}

	/**
	 * @param treeNodeRuleXOM the treeNodeRuleXOM to set
	 */
	public void setTreeNodeRuleXOM(TreeNodeRuleXOM treeNodeRuleXOM) {
		this.treeNodeRuleXOM = treeNodeRuleXOM;
	}

	@Override
	public IlrParameterMap preExecute( ) {
		IlrParameterMap rulesEngineParameters = super.preExecute();
		
		// This name must match the ruleset's parameter and the name read back in postExecute; a
		// null treeNodeRuleXOM is passed as is.
		rulesEngineParameters.setParameter("treenode", treeNodeRuleXOM);
		
		return rulesEngineParameters;
	}
	
	@Override
	public void postExecute(IlrParameterMap result) {
		super.postExecute(result);
		if (result != null){
			// The cast expects the rules to return a TreeNodeRuleXOM under the same parameter
			// name.
			TreeNodeRuleXOM treeNoderesult = (TreeNodeRuleXOM) result.getObjectValue("treenode");
			if (treeNoderesult != null) {
				clearRuleResults();
				ruleResults.add(treeNoderesult);
			}
		}
	}

	/**
	 * Recreates the list if it was set to null, so callers of getRuleResults get a list object
	 * after this call.
	 */
	public void clearRuleResults() {
		if (ruleResults == null){
			ruleResults = new ArrayList();
		}
		ruleResults.clear();
	}

	public ArrayList getRuleResults() {
		return ruleResults;
	}


}
