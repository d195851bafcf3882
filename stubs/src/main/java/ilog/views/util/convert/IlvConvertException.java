// Stand-in for ilog.views.util.convert.IlvConvertException of the outside diagram library.
package ilog.views.util.convert;

public class IlvConvertException extends Exception {
    public IlvConvertException(String message) { super(message); }
}
