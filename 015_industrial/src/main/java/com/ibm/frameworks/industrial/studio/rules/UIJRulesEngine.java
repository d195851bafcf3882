package com.ibm.frameworks.industrial.studio.rules;

import com.ibm.frameworks.industrial.studio.rules.xom.UIRuleXOM;

import ilog.rules.engine.IlrParameterMap;

import java.util.ArrayList;

public class UIJRulesEngine extends IIFJRulesEngine {

	private static UIJRulesEngine instance = null;
	
	protected UIRuleXOM uiRuleXOM;
	protected ArrayList ruleResults = new ArrayList();
	/**
	 * Singleton default constructor.
	 * 
	 * @throws Exception on error
	 */
	protected UIJRulesEngine(  ) throws Exception {
		super();
		// Construction fails if the UI rules archive cannot be loaded and parsed.
		reloadRuleSet( );
	}

	/**
	 * Singleton default get instance.
	 * 
	 * @return a instance of the UIJRulesEngine class
	 * 
	 * @throws Exception on error
	 */
	public static UIJRulesEngine getInstance( ) throws Exception  {
		if (instance == null) {
			// Lazy creation without synchronization, as in the tree engine.
			instance = new UIJRulesEngine();
		}
	    return (instance);
	}

	
	public void reloadRuleSet() throws Exception {
		loadRuleSet(IIFJRulesEngine.class.getResourceAsStream("/rules/IndFrwksVizUiRules.jar"));		
	}

    /**
     * Sets the inputs.
     * 
     * @param origSymbolSpec the originating symbol
     * @param origSymbolName the originating symbol type
     * @param connectionSpec the connection
     * @param targetSymbolSpec the target symbol
     * @param targetSymbolName the target symbol type
     * @param connectedPorts the existing connection
     * @param allowedPorts the connected port
     */
	public void setInputs(String origSymbolSpec, String origSymbolName, String connectionSpec, 
							String targetSymbolSpec, String targetSymbolName, 
							String connectedPorts, String allowedPorts) {
		// connectedPorts ends up as existedConnection and allowedPorts as connectedPort.
		this.uiRuleXOM = new UIRuleXOM(origSymbolSpec, origSymbolName, connectionSpec, 
						targetSymbolSpec, targetSymbolName, connectedPorts, allowedPorts);
	}

	/**
	 * @return the uiRuleXOM
	 */
	public UIRuleXOM getUIRuleXOM() {
		return uiRuleXOM;
	}

	/**
	 * @param uiRuleXOM the uiRuleXOM to set
	 */
	public void setUIRuleXOM(UIRuleXOM uiRuleXOM) {
		this.uiRuleXOM = uiRuleXOM;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.studio.rules.IIFJRulesEngine#preExecute()
	 */
	@Override
	public IlrParameterMap preExecute( ) {
		IlrParameterMap rulesEngineParameters = super.preExecute();
		
		// The rules read and write this object under the "equipment" parameter name.
		rulesEngineParameters.setParameter("equipment", uiRuleXOM);
		
		return rulesEngineParameters;
	}
	
	@Override
	public void postExecute(IlrParameterMap result) {
		super.postExecute(result);
		if (result != null){
			UIRuleXOM connRuleResult = (UIRuleXOM) result.getObjectValue("equipment");
			if (connRuleResult != null) {
				// A result with no "equipment" value keeps the earlier contents of ruleResults.
				clearRuleResults();
				ruleResults.add(connRuleResult);
			}
		}
	}

	public void clearRuleResults() {
		if (ruleResults == null){
			ruleResults = new ArrayList();
		}
		ruleResults.clear();
	}

	/**
	 * Holds at most one result, and the list is the engine's own instance.
	 */
	public ArrayList getRuleResults() {
		return ruleResults;
	}
	
}
