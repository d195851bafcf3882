// Stand-in for the MA HSDA connector web service's read fault (invalid parameter).
package MAAdapterLib;

public class Read_InvalidParameterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public Read_InvalidParameterExceptionMsg(String message) {
        super(message);
    }
}
