// Stand-in for the invalid parameter fault of the IIF web service TSDA adapter's history read.
package GSAdapaterLib;

public class ReadHistorical_InvalidParameterExceptionMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public ReadHistorical_InvalidParameterExceptionMsg(String message) {
		super(message);
	}
}
