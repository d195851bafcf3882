// Stand-in for the MA TSDA connector web service's history read fault (adapter failure).
package MAAdapterLib;

public class ReadHistorical_IIFMATSDAAdapterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public ReadHistorical_IIFMATSDAAdapterExceptionMsg(String message) {
        super(message);
    }
}
