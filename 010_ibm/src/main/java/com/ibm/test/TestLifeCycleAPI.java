/*
 * Builds Delete, Insert and Update request DTOs step by step and prints the JSON of each stage
 * through toJSONString, showing how optional parts appear. The Delete JSON is also parsed back
 * into Delete beans. One InstanceDetail serves the Insert while its details and assocs are set,
 * cleared and set again. The Update gets separate new and old details, later replaced through its
 * getters.
 */
package com.ibm.test;

import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.PropValue;
import com.ibm.gs.util.dto.Update;
import com.ibm.json.JavaToJson;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.jvm.util.ByteArrayOutputStream;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class TestLifeCycleAPI {

	public static void main(String[] args) {

	try{
	// Delete operation Input
	System.out.println("Delete Operation Input");

	// All three URIs go into a single Delete, so the JSON array has one element holding all three.
	String[] uri = {"2D22E8BB90034346B3733FF0930B8E46\\000001B2",
			        "2D22E8BB90034346B3733FF0930B8E46\\000001B3",
			        "2D22E8BB90034346B3733FF0930B8E46\\000001B4" };

	Delete[] aString = new Delete[1];
	aString[0] = new Delete();
	aString[0].setInstanceURI(uri);
	String json_Delete = toJSONString(aString);

	System.out.println("Delete String :: \n\n" + json_Delete + "\n");

    JSONArray jsonArray = JSONArray.parse(json_Delete);

    // The array is resized to the parsed element count, one here, so the loop runs once.
    aString = new Delete[jsonArray.size()];

    for (int i=0; i<jsonArray.size(); i++) {
       // Convert the JSON-formatted string to the Java bean.
       aString[i] = (Delete)JsonToJava.deserialize((JSONObject)jsonArray.get(i), Class.forName("com.ibm.gs.util.dto.Delete"));
	   // This reads the original uri array by loop index, not the deserialized bean, so with one
	   // Delete only the first URI is printed.
	   System.out.println ("URI :: " + uri[i]);
    }

    // Insert operation
    System.out.println("Insert Operation Input");

    Insert[] insert = new Insert[1];
    insert[0] = new Insert();

    // At this stage the Insert carries only the class URI and no new details.
    insert[0].setUri("cim:Area");
    String json_Insert = toJSONString(insert);

    System.out.println("Insert String(only class URI) :: \n\n" + json_Insert + "\n");

    InstanceDetail detail = new InstanceDetail();
    insert[0].setNewDetails(detail);
    PropValue[] propVal = new PropValue[2];
  	propVal[0] = new PropValue();
  	propVal[0].setPropertyURI("cim:IdentifiedObject.name");
  	propVal[0].setValue("Area_Test1");

  	propVal[1] = new PropValue();
    propVal[1].setPropertyURI("cim:IdentifiedObject.description");
    propVal[1].setValue("created Test area for practice");

    detail.setDetails(propVal);
    json_Insert = toJSONString(insert);
    System.out.println("Insert String(only property) :: \n\n" + json_Insert + "\n");

    // Clearing the properties lets the next output show the assocs alone; the same propVal array
    // is set again below to show both together.
    detail.setDetails(null);

    PropValue[] assocs = new PropValue[1];
    assocs[0] = new PropValue();
    assocs[0].setPropertyURI("cim:PhysicalEntity.Contains_PhysicalEntity");
    assocs[0].setValue("EBC4178D2D5A4A6AABA86B0473AA1A59\\00000002");

    detail.setAssocs(assocs);
    json_Insert = toJSONString(insert);
    System.out.println("Insert String(only assocs) :: \n\n" + json_Insert + "\n");

    detail.setDetails(propVal);
    json_Insert = toJSONString(insert);
    System.out.println("Insert String(all properties/assocs) :: \n\n" + json_Insert + "\n");

    // Update operation
    System.out.println("Update Operation Input");

    Update[] update = new Update[1];
	update[0] = new Update();

	// New details hold the changed values; detail is then reassigned to a second InstanceDetail
	// for the old values, so later changes go through getNewDetails and getOldDetails.
	detail = new InstanceDetail();

	update[0].setNewDetails(detail);
	propVal = new PropValue[1];
	propVal[0] = new PropValue();
	propVal[0].setPropertyURI("cim:IdentifiedObject.name");
	propVal[0].setValue("Area_Test1 _ updated");

	detail.setDetails(propVal);

	detail = new InstanceDetail();
	update[0].setOldDetails(detail);
	propVal = new PropValue[1];
	propVal[0] = new PropValue();
	propVal[0].setPropertyURI("cim:IdentifiedObject.name");
	propVal[0].setValue("Area_Test1");

	// The Update is keyed by an instance URI of the same form as the Delete URIs.
	update[0].setUri("2D22E8BB90034346B3733FF0930B8E46\\000001B2");
	detail.setDetails(propVal);

	String json_Update = toJSONString(update);
	System.out.println("Update String(only  single properties) :: \n\n" + json_Update + "\n");

	propVal = new PropValue[2];
	propVal[0] = new PropValue();
	propVal[0].setPropertyURI("cim:IdentifiedObject.name");
	propVal[0].setValue("Area_Test1 -- updated");

	propVal[1] = new PropValue();
	propVal[1].setPropertyURI("cim:IdentifiedObject.description");
	propVal[1].setValue("created Test area for practice -- updated");

	// Replacing both arrays moves each side from one property to two, name and description, for
	// the second printout.
	update[0].getNewDetails().setDetails(propVal);

	propVal = new PropValue[2];

	propVal[0] = new PropValue();
	propVal[0].setPropertyURI("cim:IdentifiedObject.name");
	propVal[0].setValue("Area_Test1");

	propVal[1] = new PropValue();
    propVal[1].setPropertyURI("cim:IdentifiedObject.description");
    propVal[1].setValue("created Test area for practice");

    update[0].getOldDetails().setDetails(propVal);

    json_Update = toJSONString(update);
    System.out.println("Update String(multiple properties) :: \n\n" + json_Update + "\n");

	}catch(IllegalArgumentException e){
		e.printStackTrace();
	   }catch(IntrospectionException e){
		 e.printStackTrace();
	}catch(IllegalAccessException e){
		e.printStackTrace();
	}catch(InvocationTargetException e){
		e.printStackTrace();
	}catch(IOException e){
		e.printStackTrace();
	}catch(ClassNotFoundException e){
		e.printStackTrace();
	}

	}

	/**
	 * Serializes a bean or bean array with JavaToJson; the cast needs the result to be a
	 * JSONArray, so callers pass arrays, as main does. Exceptions are declared rather than
	 * handled, leaving them to main's handlers.
	 */
	public static String toJSONString(Object o) throws IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException, IOException{

		 ByteArrayOutputStream baostream = new  ByteArrayOutputStream();
		 JSONArray json = (JSONArray) JavaToJson.serialize(o);
		 json.serialize(baostream,true);
		 String jsonStrg = baostream.toString();

         return jsonStrg;
	}

}
