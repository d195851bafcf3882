// Stand-in for the MA TSDA connector web service's item list fault.
package MAAdapterLib;

public class GetListOfItemIds_IIFMATSDAAdapterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public GetListOfItemIds_IIFMATSDAAdapterExceptionMsg(String message) {
        super(message);
    }
}
