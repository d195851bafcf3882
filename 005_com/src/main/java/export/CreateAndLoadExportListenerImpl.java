/*
 * Bridges resource adapter callbacks into the inherited SCA inbound invoke path. Each of the four
 * callbacks packs its two arguments, in the order received, into an Object array, sets that array
 * as the native data of a new J2CRecord and passes the record to invoke. The two onMessage
 * variants read the reply's native data as an Object array and return its first element as a
 * Record, while the onNotification variants ignore whatever invoke returns.
 */
package export;

import com.ibm.j2ca.base.ExtendedInboundListener;
import com.ibm.websphere.sca.j2c.data.J2CRecord;
import com.ibm.wsspi.sca.j2c.inbound.InboundListenerImpl;

import commonj.connector.runtime.InboundInteractionSpec;
import commonj.connector.runtime.InboundNativeDataRecord;

import javax.resource.ResourceException;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;

public class CreateAndLoadExportListenerImpl extends InboundListenerImpl implements ExtendedInboundListener {

    private static final long serialVersionUID = 7110175216435025451L;

    /**
     * Headers come first and the interaction spec second here; the InboundInteractionSpec overload
     * reverses that order, so the two packed arrays differ by position.
     */
    public Record onMessage(Record headers, InteractionSpec is) throws ResourceException {
        Object[] invokeArgs = new Object[] { headers, is };

        InboundNativeDataRecord wrapper = (InboundNativeDataRecord) new J2CRecord();
        wrapper.setNativeData(invokeArgs);
        InboundNativeDataRecord result;
        // The reply is cast to a native data record whose payload must be an Object array, or a
        // ClassCastException follows.
        result = (InboundNativeDataRecord) super.invoke((Record) wrapper);
        Object[] returnData = (Object[]) result.getNativeData();

        // Only index 0 is read, so an empty reply array throws ArrayIndexOutOfBoundsException and
        // any later elements are dropped.
        return (Record) returnData[0];
    }

    public Record onMessage(InboundInteractionSpec iis, Record headers) throws ResourceException {

        Object[] invokeArgs = new Object[] { iis, headers };
        InboundNativeDataRecord wrapper = (InboundNativeDataRecord) new J2CRecord();
        wrapper.setNativeData(invokeArgs);
        InboundNativeDataRecord result;
        result = (InboundNativeDataRecord) super.invoke((Record) wrapper);
        Object[] returnData = (Object[]) result.getNativeData();

        return (Record) returnData[0];
    }

    /**
     * Same packing as onMessage, but no reply is unwrapped or returned.
     */
    public void onNotification(Record headers, InteractionSpec is) throws ResourceException {
        Object[] invokeArgs = new Object[] { headers, is };

        InboundNativeDataRecord wrapper = (InboundNativeDataRecord) new J2CRecord();
        wrapper.setNativeData(invokeArgs);
        super.invoke((Record) wrapper);

    }

    public void onNotification(InboundInteractionSpec iis, Record headers) throws ResourceException {
        Object[] invokeArgs = new Object[] { iis, headers };
        InboundNativeDataRecord wrapper = (InboundNativeDataRecord) new J2CRecord();
        wrapper.setNativeData(invokeArgs);
        super.invoke((Record) wrapper);
    }

}
