// Stand-in for ilog.rules.engine.IlrExceptionHandler of the outside rules engine.
package ilog.rules.engine;

import java.io.Serializable;

public interface IlrExceptionHandler extends Serializable {
    boolean handleException(IlrUserRuntimeException exception);
}
