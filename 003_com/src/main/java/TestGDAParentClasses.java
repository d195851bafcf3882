/*
 * Looks up the class cim:RSM_WorkEquipment and the property rdfs:subClassOf on a GDA server
 * reached through a JNDI lookup web service, then fetches that class's values for that one
 * property and prints them. main drives the whole flow against a single GDA object.
 * resourceIDtoString and uToHex render each ResourceID as four uppercase hex groups for the
 * printout.
 */
import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.ULongLong;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAExtensions.ExtendedGDAObject;

public class TestGDAParentClasses {

	public static void main(String[] args) {

		String rsm_class = "cim:RSM_WorkEquipment";
		String endPoint = "http://" + System.getProperty("gda.host", "localhost") + ":9080/SIBXJndiLookup/services/JndiLookup";
		
		// Must run before the first GDA call; System.loadLibrary searches java.library.path for
		// it.
		System.loadLibrary("GDAJNI");

		System.out.println("Connecting to endpoint: " + endPoint);
		// init using jndi url
		ExtendedGDAObject m_gdaObject = ExtendedGDAObject.getXMSInstance(endPoint, "{2187210E-F4254FB2-967E2F55-524BA4FF}",
				"GDAServerSMS", "");

		ResourceID entRid = null;
		URISequence uris = new URISequence();			
		try {
			ResourceIDSequence ret = null;
			uris.add(rsm_class);
			ret = m_gdaObject.get_resource_ids(uris);
			System.out.println(rsm_class + " ResourceID = [" +  resourceIDtoString(ret.get(0)) + "]");
			// Only the first returned id is used, and it is kept as the subject resource for
			// get_values below.
			entRid = ret.get(0);			
			
			// The sequence is reused, so it is cleared first; without this ret.get(0) would again
			// be the class id rather than the subClassOf id.
			uris.clear();
			uris.add("rdfs:subClassOf");			
			ret = m_gdaObject.get_resource_ids(uris);
			System.out.println("rdfs:subClassOf ResourceID = [" +  resourceIDtoString(ret.get(0)) + "]");
			
			ResourceDescription rd = null;
			
			// ret now holds only the subClassOf id and serves as the property list, so the
			// description carries only that property's values for the class.
			rd = m_gdaObject.get_values(entRid, ret);

			System.out.println("ResourceDescription.id = [" + resourceIDtoString(rd.getId()) + "]");
			PropertyValueSequence pvs = rd.getValues();
			if (pvs != null) {
				System.out.println("ResourceDescription.values.size = [" + pvs.size() + "]");
				for (int i = 0; i < pvs.size(); i++) {
					PropertyValue pv = pvs.get(i);
					System.out.println("   PropertyValue[" + i + "] = [");
					System.out.println("      property = [" + resourceIDtoString(pv.getProperty()) + "]");
					
					SimpleValue val = pv.getValue();
					System.out.println("      value (" + val.getClass() + "):");
					System.out.println("         type = [" + val.getType() + "]");
					
					SimpleValue_tagV tagv = val.getV();
					// 1: single resource value, 101: sequence of resource values
					if ( val.getType() == 1 ) {
						System.out.println("         tagV.getResource_value = [" + tagv.getResource_value() + "]");
					} else if ( val.getType() == 101 ) {
						ResourceID[] vals = tagv.getResource_values();
						if ( vals != null && vals.length > 0 ) {
							System.out.println("         tagV.getResource_values.length = [" + vals.length + "]");
							for ( int j = 0; j < vals.length; j++ ) {
								ResourceID rid = tagv.getResource_values()[j];
								System.out.println("         tagV.getResource_values[" + j + "] = [" 
													+ resourceIDtoString(rid) + "]");
							}
						} else {
							System.out.println("         tagV.getResource_values = [null]");
						}
						
					}

					System.out.println("      ]");
					System.out.println("   ]");
				}
			}
			// The success path returns here, so the destroy call below runs only after one of the
			// three caught errors.
			return;
		} catch (QueryError e) {
			e.printStackTrace();
		} catch (UnknownResource e) {
			e.printStackTrace();
		} catch (LookupError e) {
			e.printStackTrace();
		}

		m_gdaObject.DestroyExtendedGDAObject();
	}

	/**
	 * Joins the high and low halves in hex with a dash and uppercases the result; for example high
	 * 255 and low 16 give "FF-10".
	 */
	protected static String uToHex( ULongLong in ) {
		return ((Long.toHexString(in.getHigh())).toString() + "-" + (Long.toHexString(in.getLow())).toString()).toUpperCase();
	}

	/**
	 * Container first, then fragment, giving four groups such as "0-1-A-FF".
	 */
	protected static String resourceIDtoString( ResourceID rid ) {
		return (uToHex(rid.getContainer())).toString() + "-" + (uToHex(rid.getFragment())).toString();
	}
}
