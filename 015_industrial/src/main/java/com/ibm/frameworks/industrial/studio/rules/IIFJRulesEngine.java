/*
 * Loads a JRules ruleset archive from a stream, builds an IlrContext on it, and runs the rules
 * through a fixed sequence of steps. First preExecute builds the input parameter map, then
 * doExecute sets it on the context and executes, then postExecute receives the output map, and
 * finally the context's facts, ruleset variables and ruleflow are reset. loadRuleSet must succeed
 * before execute is called, and end releases both the ruleset and the context. Subclasses supply
 * inputs and collect results by overriding preExecute and postExecute.
 */
package com.ibm.frameworks.industrial.studio.rules;

import ilog.rules.archive.IlrJarArchiveLoader;
import ilog.rules.engine.IlrBadContextException;
import ilog.rules.engine.IlrContext;
import ilog.rules.engine.IlrExceptionHandler;
import ilog.rules.engine.IlrParameterMap;
import ilog.rules.engine.IlrRuleset;
import ilog.rules.engine.IlrRulesetArchiveParser;
import ilog.rules.engine.IlrUserRuntimeException;

import java.io.InputStream;
import java.util.jar.JarInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for the JRules engines loaded from a ruleset archive.
 */
public abstract class IIFJRulesEngine {

	/**
	 * Set from the parsed archive by loadRuleSet; it is null before loading and after end, and
	 * execute refuses to run while it is null.
	 */
	protected IlrRuleset ruleset;

	// Rule engines
	protected IlrContext rulesEngineContext;
	
	/** The logger. */
	private static Logger logger = Logger.getLogger(IIFJRulesEngine.class.getName());
	
	/**
	 * Subclass hooks reach the engine through this getter; it returns null until buildEngine has
	 * run, and again after end.
	 */
	protected IlrContext getRulesEngine() {
		return rulesEngineContext;
	}

	/**
	 * The stream is read as a jar archive; on success it replaces both the ruleset and the context
	 * fields, and any failure is logged and rethrown to the caller.
	 */
	protected void loadRuleSet(InputStream rulesetArchiveInputStream) throws Exception {

		IlrRulesetArchiveParser parser;
		try {
			JarInputStream jarInputStream = new JarInputStream(rulesetArchiveInputStream);

			IlrJarArchiveLoader loader = new IlrJarArchiveLoader(jarInputStream);

			parser = new  IlrRulesetArchiveParser();
			// A false result becomes an Exception whose message is the parser errors, one per line
			// (errors "a" and "b" give "a\nb\n"), or the default text when getErrors returns null.
			if (!parser.parseArchive(loader)) {
				String message = "The ruleset archive was not able to be parsed.";
				String[] errors = parser.getErrors();
				if (errors != null) {
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < errors.length ; i++) {
						buf.append(errors[i]).append('\n');
					}
					message = buf.toString();
				}
				Exception e = new Exception(message);
				logger.log(Level.SEVERE, "The ruleset was not parsed. ", e);
				throw e;
			}
			// This must come before buildEngine, because the new context is created on this
			// ruleset.
			ruleset = parser.getRuleset();
			
			buildEngine();

		} catch (Exception e) {
			logger.log(Level.SEVERE, "The ruleset was not parsed. ", e);
			throw e;
		}

	}

	protected IlrRuleset getRuleSet( ) {
		return ruleset;
	}

	/**
	 * Creates the rules engine context for the loaded ruleset. Exceptions raised in
	 * rule conditions are ignored, all others are rethrown.
	 */
	public void buildEngine( ) throws IlrBadContextException {
		
		rulesEngineContext = new IlrContext(ruleset);
		IlrExceptionHandler olrExceptionHandler = new IlrExceptionHandler() {
			private static final long serialVersionUID = 1798928627551174662L;

			public boolean handleException(IlrUserRuntimeException exception) {
				if (exception.isInConditions()) {
					return false;
				}
				else {
					throw exception;
				}
			}
		};
		// The same handler object is set for rule execution and for ruleflow tasks, so both follow
		// the same split between condition and action exceptions.
		rulesEngineContext.setExceptionHandler(olrExceptionHandler);
        rulesEngineContext.setRuleflowExceptionHandler(olrExceptionHandler);

    }
	
	/**
	 * The base class returns an empty map; subclasses call super and add their named inputs to it.
	 */
	public IlrParameterMap preExecute( ) {
		IlrParameterMap rulesEngineParameters = new IlrParameterMap(  );
		
		return rulesEngineParameters;
	}
	
	/**
	 * Steps run pre, do, post, then reset; an exception from doExecute or postExecute propagates
	 * before resetRulesEngine is reached.
	 */
	public void execute( ) throws Exception {
		if (ruleset == null) {
			Exception e = new Exception("The ruleset was null.");
			logger.log(Level.SEVERE, "The ruleset was null. ", e);
			throw e;
		}

		postExecute(doExecute(preExecute()));
	
		resetRulesEngine();
	
	}

	/**
	 * Returns the context's output parameter map, from which postExecute reads results by
	 * parameter name.
	 */
	protected IlrParameterMap doExecute(IlrParameterMap rulesEngineParameters){

		getRulesEngine().setParameters(rulesEngineParameters);

		// Execute the rules and extract the result.

		IlrParameterMap result = getRulesEngine().execute();
		
		return result;
	}

	public void postExecute(IlrParameterMap result) {
		// Do any post rule processing here.
	}
	
	/**
	 * Does nothing when no context has been built; otherwise it clears run state so the next
	 * execute starts without facts or variables left from the previous run.
	 */
	public void resetRulesEngine() {
	    if (rulesEngineContext != null) {
	        rulesEngineContext.retractAll( );
            rulesEngineContext.cleanRulesetVariables();
            rulesEngineContext.resetRuleflow();
	    }
	}
	
	/**
	 * After this, execute throws until loadRuleSet is called again.
	 */
	public void end() {
		ruleset = null;
		if (rulesEngineContext != null) {
			rulesEngineContext.end( );
			rulesEngineContext = null;
		}
	}
	

}
