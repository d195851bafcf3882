// Stand-in for ilog.views.util.IlvRuntimeException of the outside diagram library.
package ilog.views.util;

public class IlvRuntimeException extends RuntimeException {
    public IlvRuntimeException(String message) { super(message); }
    public IlvRuntimeException(Throwable cause) { super(cause); }
}
