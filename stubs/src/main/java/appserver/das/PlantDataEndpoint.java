// Stand-in for the endpoint of a plant data server's adapter: the point of interest (poi) is a
// resource URI of the plant model, the measurement id one of its properties; current values,
// history and writes go to the GDAJNI stand-in's model (gdajni.Items).
package appserver.das;

import com.ibm.iss.iic.das.adapter.common.AdapterReadResult;
import com.ibm.iss.iic.das.adapter.common.IReadResult;
import com.ibm.iss.iic.das.adapter.common.WriteDataDto;
import com.ibm.iss.iic.das.adapter.ejb.AbstractAdapterEndpoint;
import com.ibm.iss.iic.das.props.AdapterPropertyItem;

import gdajni.Items;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PlantDataEndpoint extends AbstractAdapterEndpoint {

    private static final long serialVersionUID = 1L;

    public PlantDataEndpoint(String serverId, String adapterId) {
        super(serverId, adapterId);
    }

    public void setEndpointProperty(AdapterPropertyItem propertyItem) {
    }

    public IReadResult syncRead(String poi, String measurementId) throws Exception {
        AdapterReadResult r = new AdapterReadResult(getServerId(), getAdapterId(), poi, new Date());
        String value = Items.current(poi, measurementId);
        if (value != null) {
            r.addMeasurementValue(measurementId, value);
            r.setQuality(IReadResult.DA_QUALITY_GOOD);
        }
        return r;
    }

    public List<IReadResult> historicalRead(String poi, String measurementId, Date startTime, Date endTime,
            long maximumReturnValues, boolean returnBounds) throws Exception {
        return historicalRead(poi, new String[] { measurementId }, startTime, endTime, maximumReturnValues, returnBounds);
    }

    /** One result a time stamp, with the values of the measurements sampled then (at most max of them). */
    public List<IReadResult> historicalRead(String poi, String[] measurementIds, Date startTime, Date endTime,
            long maximumReturnValues, boolean returnBounds) throws Exception {
        TreeMap<Long, AdapterReadResult> byTime = new TreeMap<Long, AdapterReadResult>();
        for (String measurementId : measurementIds) {
            for (Map.Entry<Long, String> e : Items.history(poi, measurementId, startTime.getTime(), endTime.getTime()).entrySet()) {
                AdapterReadResult r = byTime.get(e.getKey());
                if (r == null) {
                    r = new AdapterReadResult(getServerId(), getAdapterId(), poi, new Date(e.getKey()));
                    r.setQuality(IReadResult.DA_QUALITY_GOOD | IReadResult.HDA_QUALITY_RAW);
                    byTime.put(e.getKey(), r);
                }
                r.addMeasurementValue(measurementId, e.getValue());
            }
        }
        List<IReadResult> list = new ArrayList<IReadResult>(byTime.values());
        return maximumReturnValues > 0 && list.size() > maximumReturnValues ? list.subList(0, (int) maximumReturnValues) : list;
    }

    public boolean synchronousWriteData(WriteDataDto[] writes) throws Exception {
        boolean all = true;
        for (WriteDataDto w : writes) {
            try {
                Items.write(w.getPoi(), w.getMeasurementId(), w.getValue(), System.currentTimeMillis());
                w.setSuccess(true);
            } catch (IllegalArgumentException e) {
                w.setSuccess(false);
                all = false;
            }
            w.setProcessed(true);
        }
        return all;
    }

    public boolean historicalWriteData(WriteDataDto[] writes) throws Exception {
        boolean all = true;
        for (WriteDataDto w : writes) {
            try {
                long time = w.getTimestamp() == null ? System.currentTimeMillis() : w.getTimestamp().getTimeInMillis();
                Items.insert(w.getPoi(), w.getMeasurementId(), w.getValue(), time, w.getOpcQuality());
                w.setSuccess(true);
            } catch (IllegalArgumentException e) {
                w.setSuccess(false);
                all = false;
            }
            w.setProcessed(true);
        }
        return all;
    }
}
