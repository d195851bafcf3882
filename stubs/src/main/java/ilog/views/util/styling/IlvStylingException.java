// Stand-in for ilog.views.util.styling.IlvStylingException of the outside diagram library.
package ilog.views.util.styling;

public class IlvStylingException extends Exception {
    public IlvStylingException(String message) { super(message); }
}
