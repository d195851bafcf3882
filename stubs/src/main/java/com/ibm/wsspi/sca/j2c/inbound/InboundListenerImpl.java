// Stand-in for the service component runtime's inbound listener of an adapter export: invoke takes
// a record whose native data holds the event's record and interaction spec (either order), calls
// the operation the spec names (its function name) on the component the export is wired to, with
// the event record's native data as input, and returns a record whose native data is one record
// holding the operation's output. The export is named by the listener's class (XExportListenerImpl
// is export XExport); ServiceManager finds its wire (appserver/sca.properties).
package com.ibm.wsspi.sca.j2c.inbound;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.resource.ResourceException;
import javax.resource.cci.Record;

import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.j2c.data.J2CRecord;

import commonj.connector.runtime.InboundNativeDataRecord;

public class InboundListenerImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    public Record invoke(Record request) throws ResourceException {
        Object[] args = (Object[]) ((InboundNativeDataRecord) request).getNativeData();
        String operation = null;
        Object input = null;
        for (Object a : args) {
            if (a instanceof Record) {
                input = a instanceof InboundNativeDataRecord ? ((InboundNativeDataRecord) a).getNativeData() : a;
            } else if (a != null) {
                operation = functionName(a);
            }
        }
        if (operation == null) {
            throw new ResourceException("no function name in the interaction spec of the event");
        }
        String export = getClass().getSimpleName().replaceFirst("ListenerImpl$", "");
        Service target = (Service) ServiceManager.INSTANCE.locateService(export);
        if (target == null) {
            throw new ResourceException("export " + export + " is wired to no component (appserver/sca.properties)");
        }
        J2CRecord output = new J2CRecord();
        output.setNativeData(target.invoke(operation, input));
        J2CRecord result = new J2CRecord();
        result.setNativeData(new Object[] { output });
        return result;
    }

    private static String functionName(Object spec) throws ResourceException {
        try {
            Method m = spec.getClass().getMethod("getFunctionName");
            m.setAccessible(true);
            return (String) m.invoke(spec);
        } catch (Exception e) {
            throw new ResourceException("interaction spec " + spec + " names no function: " + e);
        }
    }
}
