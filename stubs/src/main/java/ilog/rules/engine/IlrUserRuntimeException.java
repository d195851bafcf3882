// Stand-in for ilog.rules.engine.IlrUserRuntimeException of the outside rules engine: an error
// raised by rule code, in a condition or in an action.
package ilog.rules.engine;

public class IlrUserRuntimeException extends RuntimeException {
    private final boolean inConditions;

    public IlrUserRuntimeException(String message, boolean inConditions) { super(message); this.inConditions = inConditions; }
    public boolean isInConditions() { return inConditions; }
}
