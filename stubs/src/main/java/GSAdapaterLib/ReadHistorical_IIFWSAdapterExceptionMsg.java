// Stand-in for the adapter failure fault of the IIF web service TSDA adapter's history read.
package GSAdapaterLib;

public class ReadHistorical_IIFWSAdapterExceptionMsg extends Exception {

	private static final long serialVersionUID = 1L;

	public ReadHistorical_IIFWSAdapterExceptionMsg(String message) {
		super(message);
	}
}
