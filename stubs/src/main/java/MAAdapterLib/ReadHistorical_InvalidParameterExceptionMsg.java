// Stand-in for the MA TSDA connector web service's history read fault (invalid parameter).
package MAAdapterLib;

public class ReadHistorical_InvalidParameterExceptionMsg extends Exception {

    private static final long serialVersionUID = 1L;

    public ReadHistorical_InvalidParameterExceptionMsg(String message) {
        super(message);
    }
}
