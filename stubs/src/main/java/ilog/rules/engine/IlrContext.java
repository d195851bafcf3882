// Stand-in for ilog.rules.engine.IlrContext of the outside rules engine. No rule language is run
// here: execution hands the in/out parameters back, so the caller's objects come back as the
// rules left them (unchanged).
package ilog.rules.engine;

public class IlrContext {
    private IlrRuleset ruleset;
    private IlrParameterMap parameters = new IlrParameterMap();
    private IlrExceptionHandler handler, ruleflowHandler;

    public IlrContext(IlrRuleset ruleset) throws IlrBadContextException {
        if (ruleset == null) throw new IlrBadContextException("No ruleset.");
        this.ruleset = ruleset;
    }
    public IlrRuleset getRuleset() { return ruleset; }
    public void setExceptionHandler(IlrExceptionHandler h) { handler = h; }
    public void setRuleflowExceptionHandler(IlrExceptionHandler h) { ruleflowHandler = h; }
    public void setParameters(IlrParameterMap p) { parameters = p; }
    /**
     * Unlike the engine, this stub runs no rules; it only copies the parameters back.
     */
    public IlrParameterMap execute() {
        if (ruleset == null) throw new IllegalStateException("The context has ended.");
        IlrParameterMap out = new IlrParameterMap();
        out.putAll(parameters);
        return out;
    }
    public void retractAll() { }
    public void cleanRulesetVariables() { parameters = new IlrParameterMap(); }
    public void resetRuleflow() { }
    public void end() { ruleset = null; handler = null; ruleflowHandler = null; }
}
