// Stand-in for a data server adapter of the data access service (the adapter bean of a plant data
// server): serves the instance URIs iic://server/adapter/resource/property of its endpoints (rows of
// IIC.DSADAPTER of type PlantData) from the plant model of the GDAJNI stand-in.
package appserver.das;

import com.ibm.iss.iic.das.adapter.ejb.AbstractAdapterBean;
import com.ibm.iss.iic.das.adapter.ejb.IAdapterEndpoint;

public class PlantDataAdapter extends AbstractAdapterBean {

    public IAdapterEndpoint createAdapterEndpoint(String serverId, String adapterId) {
        return new PlantDataEndpoint(serverId, adapterId);
    }

    public String getAdapterType() {
        return "PlantData";
    }
}
