// Stand-in for the MA HSDA connector web service's read fault (adapter failure).
package MAAdapterLib;

public class Read_IIFMAHSDAAdapterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public Read_IIFMAHSDAAdapterExceptionMsg(String message) {
        super(message);
    }
}
