/*
 * Connects to a GDA server through ExtendedGDAObject, looks up resource ids for URIs and writes
 * property changes back as a DifferenceModel. main loads the native library, calls
 * createGDAObject, resolves "cim:Area" to its class ResourceID, takes a fixed instance id from
 * getCreatedInstance and passes it to updateInstanceProperties, then destroys the object. Each
 * update method builds ResourceDescriptions whose PropertyValues pair a property id with a typed
 * SimpleValue, and sends them with apply_updates. The ResourceID helpers compare, copy and
 * validate the four container and fragment halves of an id. createGDAObject must set m_gdaObject
 * before any other instance method is called.
 */
import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.ULongLong;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.PreconditionFailed;
import com.ibm.DAFUpdate.UpdateError;
import com.ibm.GDAExtensions.ExtendedGDAObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TestCreateUpdate {
	/**
	 * Set only by createGDAObject; every lookup and update method calls through it.
	 */
	public ExtendedGDAObject m_gdaObject;

	/**
	 * Returns false only when getInstance yields null; the host comes from the gda.host property,
	 * default localhost, and the other arguments are fixed strings.
	 */
	public boolean createGDAObject(){
		boolean ret = true;
		m_gdaObject = ExtendedGDAObject.getInstance(System.getProperty("gda.host", "localhost"), "uib.server",
				"UIB", "{2187210E-F4254FB2-967E2F55-524BA4FF}",
				"///UIB/GDASERVER46F42010022F0020");
		if(m_gdaObject == null)
			ret = false;
		return ret;
	}

	/**
	 * Must follow a successful createGDAObject, since it calls through m_gdaObject.
	 */
	public void destroyGDAObject(){
		m_gdaObject.DestroyExtendedGDAObject();
	}

	/**
	 * Two ids are equal only if all four halves match; e.g. container 5-0 with fragment 0-0
	 * differs from container 5-0 with fragment 0-1.
	 */
	public boolean checkEqualresourceIDs(ResourceID id1, ResourceID id2){
		boolean ret = false;
		if(id1.getContainer().getHigh() == id2.getContainer().getHigh()
				&& id1.getContainer().getLow() == id2.getContainer().getLow()
				&& id1.getFragment().getHigh() == id2.getFragment().getHigh()
				&& id1.getFragment().getLow() == id2.getFragment().getLow()){
			ret = true;
		}
		return ret;
	}

	/**
	 * Searches the description's PropertyValues in order and returns the value of the first whose
	 * property id equals rid, or null when none match or the list is empty.
	 */
	public SimpleValue findValue(ResourceDescription resDesc, ResourceID rid){
		SimpleValue v = null;

		for(int i=0;i<resDesc.getValues().size();i++)
		{
			if(checkEqualresourceIDs(rid,resDesc.getValues().get(i).getProperty())){
				v = resDesc.getValues().get(i).getValue();
				break;
			}
		}
		return v;
	}
	/**
	 * An id whose four halves are all zero counts as invalid; any nonzero half makes it valid.
	 */
	public boolean checkValidResourceID(ResourceID id){
		boolean ret = true;
		if(id.getContainer().getHigh() == 0 && id.getContainer().getLow() == 0
				&& id.getFragment().getHigh() == 0 && id.getFragment().getLow() == 0 ){
			ret = false;
		}
		return ret;
	}
	/**
	 * Returns false at the first all-zero id; an empty sequence counts as valid.
	 */
	public boolean checkValidIdSeq(ResourceIDSequence idSeq){
		boolean ret = true;
		for(int i=0;i<idSeq.size();i++){
			ResourceID rid = idSeq.get(i);
			if(!checkValidResourceID(rid)){
				ret = false;
				break;
			}
		}
		return ret;
	}
	/**
	 * Sends a one-URI sequence to get_resource_ids and returns its first id, or null when that id
	 * is all zero or a LookupError is caught.
	 */
	public ResourceID getClassResourceID(String classURI){
		ResourceID classID = null;
		try {
			URISequence uriSeq = new URISequence();
			uriSeq.add(0, classURI);

			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriSeq);

			if(checkValidIdSeq(idSeq)){
				classID = idSeq.get(0);
				System.out.println("Got Class ID");
			} else {
				System.out.println("getClassResourceID : Invalid resource Id");
			}

		} catch (LookupError e) {
			e.printStackTrace();
		}
		return classID;
	}
	/**
	 * Asks the server for one new id of class classID; returns null if that id comes back all zero
	 * or UnknownResource is thrown.
	 */
	public ResourceID createOneInstance(ResourceID classID){
		ResourceID instanceID = null;
		try {
			ResourceIDSequence idseq = m_gdaObject.create_resource_ids(classID, 1);
			if(checkValidIdSeq(idseq)){
				instanceID = idseq.get(0);
				System.out.println("Created Class instance");
			}else{
				System.out.println("getClassResourceID : Invalid resource Id");
			}
		} catch (UnknownResource e) {
			e.printStackTrace();
		}
		return instanceID;

	}
	/**
	 * Copies each of the four halves into a new ResourceID instead of returning source itself.
	 */
	public ResourceID copyResourceId(ResourceID source){
		ResourceID target = new ResourceID();
		target.getContainer().setHigh(source.getContainer().getHigh());
		target.getContainer().setLow(source.getContainer().getLow());
		target.getFragment().setHigh(source.getFragment().getHigh());
		target.getFragment().setLow(source.getFragment().getLow());
		return target;

	}
	/**
	 * Wraps a string as the value of property propID; type is the SimpleValue tag, and callers
	 * here pass 3, the tag SampleTSDA's printresults reads as a string.
	 */
	public PropertyValue createStringPropertyValue(ResourceID propID, int type, String value){
		PropertyValue property = new PropertyValue();
		property.setProperty(propID);
		SimpleValue val = new SimpleValue();
		property.setValue(val);
		val.setType(type);

		SimpleValue_tagV  v = new SimpleValue_tagV();
		val.setV(v);
		v.setString_value(value);
		return property;
	}

	/**
	 * Same shape as createStringPropertyValue but sets the resource member of V; callers pass tag
	 * 1, which printresults reads as a resource id.
	 */
	public PropertyValue createResourcePropertyValue(ResourceID propID, int type, ResourceID value){
		PropertyValue property = new PropertyValue();
		property.setProperty(propID);
		SimpleValue val = new SimpleValue();
		property.setValue(val);
		val.setType(type);

		SimpleValue_tagV  v = new SimpleValue_tagV();
		val.setV(v);
		v.setResource_value(value);
		return property;
	}

	/**
	 * Sends only forward differences, setting rid's rdf:ID to className plus a timestamp suffix;
	 * returns true only if apply_updates completes without one of the three caught exceptions.
	 */
	public boolean updateExternalID(ResourceID rid, String className){
		boolean retVal = false;
		System.out.println("ClassName  : " + className);

		try {
			DifferenceModel dModel = new DifferenceModel();
			ResourceDescriptionSequence fwdDifference = new ResourceDescriptionSequence();
			dModel.setForwardDifferences(fwdDifference);
			ResourceDescription fwdDesc = new ResourceDescription();
			fwdDifference.add(0, fwdDesc);
			fwdDesc.setId(rid);
			PropertyValueSequence fwdPVS = new PropertyValueSequence();
			fwdDesc.setValues(fwdPVS);

			URISequence uriseq = new URISequence();
			uriseq.add("rdf:ID");
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriseq);

			SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
			// The suffix is an underscore, the eight-digit local date, another underscore and the
			// six-digit time, so calls made in different seconds give different IDs.
			className = className.concat(sdf.format((Calendar.getInstance().getTime())));

			// type 3: string value
			PropertyValue property = createStringPropertyValue(idSeq.get(0), 3, className);
			fwdPVS.add(0, property);

			System.out.println("ExternalID Updates.... Applying");
			m_gdaObject.apply_updates(dModel);
			System.out.println("ExternalID Updates applied");
			retVal = true;
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (PreconditionFailed e) {
			e.printStackTrace();
		} catch (UpdateError e) {
			e.printStackTrace();
		}

		return retVal;

	}
	/**
	 * Resolves nine URIs in one call; only index 0 (rdf:type), 1 (cim:IdentifiedObject.name) and 6
	 * (cim:Area) are used below, so the order of the adds fixes which id each index means.
	 */
	public boolean updateInstanceProperties(ResourceID rid){
		boolean retval = false;

		try {

			URISequence uriseq = new URISequence();
			uriseq.add(0, "rdf:type");
			uriseq.add(1, "cim:IdentifiedObject.name");
			uriseq.add(2, "cim:PhysicalEntity.TypeOfPhysicalEntityValue");
			uriseq.add(3, "cim:IdentifiedObject.description");
			uriseq.add(4, "cim:PhysicalEntity.ContainedBy_OrganizationalEntity");
			uriseq.add(5, "F2CF44B090204653A06BEDB2BD4ABFAC\\00000B91");
			uriseq.add(6, "cim:Area");
			uriseq.add(7, "cim:PhysicalEntity.Contains_PhysicalEntity");
			uriseq.add(8, "1062E18901004F62AF28387211F93440\\000018EE");
			ResourceIDSequence idSeq = m_gdaObject.get_resource_ids(uriseq);

			DifferenceModel dModel = new DifferenceModel();
			ResourceDescriptionSequence fwdDifference = new ResourceDescriptionSequence();
			dModel.setForwardDifferences(fwdDifference);

			ResourceDescription fwdDesc = new ResourceDescription();
			fwdDifference.add(0, fwdDesc);
			fwdDesc.setId(rid);

			// The reverse description holds only the rdf:type value, while the forward one holds
			// rdf:type and the name, so the name is the only property that differs between them.
			ResourceDescriptionSequence revDifference = new ResourceDescriptionSequence();
			dModel.setReverseDifferences(revDifference);
			ResourceDescription revDesc = new ResourceDescription();
			revDifference.add(0, revDesc);
			revDesc.setId(rid);
			PropertyValueSequence revPVS = new PropertyValueSequence();
			revDesc.setValues(revPVS);
			// type 1: resource value, type 3: string value
			PropertyValue property = createResourcePropertyValue(idSeq.get(0), 1, idSeq.get(6));
			revPVS.add(0, property);

			PropertyValueSequence fwdPVS = new PropertyValueSequence();
			fwdDesc.setValues(fwdPVS);
			property = createResourcePropertyValue(idSeq.get(0), 1, idSeq.get(6));
			fwdPVS.add(0, property);

			property = createStringPropertyValue(idSeq.get(1), 3, "TestArea_14_06");
			fwdPVS.add(1, property);

			System.out.println("ExternalID Updates.... Applying");
			m_gdaObject.apply_updates(dModel);
			System.out.println("ExternalID Updates applied");
			retval = true;
		} catch (LookupError e) {
			e.printStackTrace();
		} catch (PreconditionFailed e) {
			e.printStackTrace();
		} catch (UpdateError e) {
			e.printStackTrace();
		}

		return retval;

	}

	/**
	 * Builds a fixed ResourceID whose only nonzero half is container high, so it passes
	 * checkValidResourceID; fresh ULongLong halves are set before their setters are used.
	 */
	public ResourceID getCreatedInstance(){
		ResourceID rid = new ResourceID();
		rid.setContainer(new ULongLong());
		rid.setFragment(new ULongLong());

		rid.getContainer().setHigh(0x0BBA);
		rid.getContainer().setLow(0x0);

		rid.getFragment().setHigh(0x0);
		rid.getFragment().setLow(0x0);
		return rid;
	}
	public static void main(String[] args) {
		String className = "Area";

		System.loadLibrary("GDAJNI");
		System.out.println("Library Loaded");
		TestCreateUpdate test = new TestCreateUpdate();
		if(test.createGDAObject()){
			// With className "Area" this resolves the URI "cim:Area".
			ResourceID classID = test.getClassResourceID("cim:".concat(className));
			if(classID != null){
				System.out.println("got Class ID");
				ResourceID instanceID = test.getCreatedInstance();
				System.out.println(instanceID.getContainer().getHigh()+":"+instanceID.getContainer().getLow()+":"+
						instanceID.getFragment().getHigh()+":"+instanceID.getFragment().getLow());
				if(instanceID != null){
					System.out.println("Instance Creation and External ID updation completes");
					test.updateInstanceProperties(instanceID);
					System.out.println("Properties Update compltes");
				}
			}
			// Runs whenever createGDAObject succeeded, even if the class lookup returned null.
			test.destroyGDAObject();
		}else{
			System.out.println("GDAObject failed to create");
		}
	}

}
