// Stand-in for the MA HSDA connector web service's item list fault.
package MAAdapterLib;

public class GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public GetListOfItemIds_IIFMAHSDAAdapterExceptionMsg(String message) {
        super(message);
    }
}
