package com.ibm.frameworks.industrial.studio.rules;

import com.ibm.frameworks.industrial.studio.rules.xom.UIRuleXOM;

import ilog.rules.engine.IlrParameterMap;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ilog rule engine for UI impact rule
 *
 */
public class UIJRulesEngine extends IIFJRulesEngine{
	private static final Logger logger = Logger.getLogger(UIJRulesEngine.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");
    /**
     * Lazily created singleton with no synchronization; concurrent first calls may construct two
     * engines.
     */
    private static UIJRulesEngine instance;

	protected UIRuleXOM uiRuleXOM; // Equipment XOM object
	protected ArrayList ruleResults = new ArrayList(); // rule results

    /**
     * Singleton constructor.

     * @throws Exception In case of the problem with rule engine.
     */
    protected UIJRulesEngine() throws Exception {
        super();

    	// Loading in the constructor makes getInstance fetch the rules jar and throw when the rule
    	// set cannot be loaded.
    	this.reloadRuleSet();
    }
	/**
	 * Return rule engine instance
	 * @return rule engine
	 * @throws Exception In case of the problem with rule engine.
	 */
    public static UIJRulesEngine getInstance() throws Exception {
    	if (instance == null) {
    		instance = new UIJRulesEngine();
    	}
        return instance;
    }
	
	/**
	 * Load rule file from RSM server, and create a rule session with it.
	 * @throws Exception In case of the problem with rule engine.
	 */
    public void reloadRuleSet() throws Exception{
       	logger.log(Level.INFO, "CDIST0905I");
    	// A failed fetch yields an empty array, which reaches loadRuleSet as an empty stream.
    	byte[] data = RulesRequestHelper.getDefaultHelper().getRulesJarFile("IndFrwksVizUiRules.jar");
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		
		loadRuleSet(bais);
    }

	public void setInputs(String origSymbol, String origType, String link, String targetSymbol, String targetType, String existedConnection, String connectedPort) {
        // Each call builds a new XOM for the next execution; preExecute passes null if this was
        // never called.
        uiRuleXOM = new UIRuleXOM(origSymbol, origType, link, targetSymbol, targetType, existedConnection, connectedPort);
	}

	public UIRuleXOM getUIRuleXOM() {
		return uiRuleXOM;
	}
 
	public void setUIRuleXOM(UIRuleXOM uiRuleXOM) {
		this.uiRuleXOM = uiRuleXOM;
	}
	
	@Override
	public IlrParameterMap preExecute(){
		IlrParameterMap inParam = super.preExecute();

		// The "equipment" name must match the key read back in postExecute and the one the rule
		// set uses.
		inParam.setParameter("equipment", uiRuleXOM);
		
		return inParam;
	}
	
	@Override
    public void postExecute(IlrParameterMap outputs){
		super.postExecute(outputs);
		
		if(outputs != null){
			UIRuleXOM ruleXOM = (UIRuleXOM)outputs.getObjectValue("equipment");
			if(ruleXOM != null){
				// Prior results survive when the engine returns no "equipment" object, since
				// clearing happens only on a non-null result.
				clearRuleResults();
				ruleResults.add(ruleXOM);
			}
		}
	}
	
    public void clearRuleResults() {
    	if (ruleResults == null) ruleResults = new ArrayList();
    	ruleResults.clear();
    }
	
	public ArrayList getRuleResults() {
		return ruleResults;
	}
	
}
