// Stand-in for ilog.rules.engine.IlrBadContextException of the outside rules engine.
package ilog.rules.engine;

public class IlrBadContextException extends Exception {
    public IlrBadContextException(String message) { super(message); }
}
