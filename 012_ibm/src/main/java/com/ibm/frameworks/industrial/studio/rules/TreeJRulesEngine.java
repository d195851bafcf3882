package com.ibm.frameworks.industrial.studio.rules;

import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;

import ilog.rules.engine.IlrParameterMap;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ilog rule engine for Tree Node impact rule
 *
 */
public class TreeJRulesEngine extends IIFJRulesEngine{
	private static final Logger logger = Logger.getLogger(TreeJRulesEngine.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
	/**
	 * Lazily created singleton with no synchronization; concurrent first calls may construct two
	 * engines.
	 */
	private static TreeJRulesEngine instance;

	protected TreeNodeRuleXOM treeNodeRuleXOM; // Tree node XOM object

	protected boolean connectionValid = false;

	protected ArrayList ruleResults = new ArrayList(); // rule results

	public boolean isConnectionValid() {
		return connectionValid;
	}

	public void setConnectionValid(boolean connectionValid) {
		this.connectionValid = connectionValid;
	}

    /**
     * Singleton constructor.

     * @throws Exception In case of the problem with rule engine.
     */
    protected TreeJRulesEngine() throws Exception {
        super();

    	// Loading the rule set in the constructor means getInstance fetches the jar over the
    	// network and throws if loading fails.
    	this.reloadRuleSet();
    }
	/**
	 * Return rule engine instance
	 * @return rule engine
	 * @throws Exception In case of the problem with rule engine.
	 */
    public static TreeJRulesEngine getInstance() throws Exception {
    	if (instance == null) {
    		instance = new TreeJRulesEngine();
    	}
        return instance;
    }
	
	/**
	 * Load rule file from RSM server, and create a rule session with it.
	 * @throws Exception In case of the problem with rule engine.
	 */
    public void reloadRuleSet() throws Exception{
   		logger.log(Level.INFO, "CDIST0629I");

    	// An empty array is returned when the fetch fails, so loadRuleSet then receives an empty
    	// stream.
    	byte[] data = RulesRequestHelper.getDefaultHelper().getRulesJarFile("IndFrwksVizTreeRules.jar");
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		
		loadRuleSet(bais);
    }
    
	public void setInputs(String nodeType) {
        // Replaces the XOM passed to the next execution; must be called before preExecute or the
        // parameter is null.
        treeNodeRuleXOM = new TreeNodeRuleXOM(nodeType);
	}

	public TreeNodeRuleXOM getTreeNodeRuleXOM() {
		return treeNodeRuleXOM;
	}

	public void setTreeNodeRuleXOM(TreeNodeRuleXOM treeNodeRuleXOM) {
		this.treeNodeRuleXOM = treeNodeRuleXOM;
	}
	
	@Override
	public IlrParameterMap preExecute(){
		IlrParameterMap inParam = super.preExecute();
		
		// Parameter name must match the one read in postExecute and used by the rule set.
		inParam.setParameter("treenode", treeNodeRuleXOM);
		
		return inParam;
	}
	
	@Override
    public void postExecute(IlrParameterMap outputs){
		super.postExecute(outputs);
		
		if(outputs != null){
			TreeNodeRuleXOM nodeXOM = (TreeNodeRuleXOM)outputs.getObjectValue("treenode");
			if(nodeXOM != null){
				// Results are cleared only when a node is returned, so a run without output leaves
				// the previous result in place.
				clearRuleResults();
				ruleResults.add(nodeXOM);
			}
		}
	}
	
    public void clearRuleResults() {
    	// Recreates the list if a subclass or caller set it to null.
    	if (ruleResults == null) ruleResults = new ArrayList();
    	ruleResults.clear();
    }
	
	public ArrayList getRuleResults() {
		return ruleResults;
	}
	
}
