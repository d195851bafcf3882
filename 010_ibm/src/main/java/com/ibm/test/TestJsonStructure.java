/*
 * Builds four Query DTOs of different shapes, serializes the array to JSON with JavaToJson and
 * prints it. It then reads the first element back into a Query with JsonToJava and passes a root
 * node's criterion and URI to FilterNodeHelper. Every checked exception from serialization,
 * reflection or filter parsing is caught and only printed.
 */
package com.ibm.test;

import com.ibm.gs.helpers.FilterNodeHelper;
import com.ibm.gs.parser.filter.ParseException;
import com.ibm.gs.util.dto.Navigation;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.RootNode;
import com.ibm.json.JavaToJson;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.jvm.util.ByteArrayOutputStream;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class TestJsonStructure {

  public static void main(String[] args) {
   // Query / RootNode / FilterNode test

	Query[] query = new Query[4];
	query[0] = new Query();
	RootNode root = new RootNode();
	query[0].setRoot(root);

	root.setRootNodeURI("cim:Area");
	String[] properties = {"cim:IdentifiedObject.name",
			                    "rdf:type",
			                    "cim:IdentifiedObject.description"
			                     };
	// With properties[0] the criterion becomes 'cim:IdentifiedObject.name' eq 'Area A', with both
	// the property URI and the value in single quotes.
	String rootCriterion = "'"+properties[0]+"' eq '"+"Area A'";

	root.setProperties(properties);
	root.setRootCriterion(rootCriterion);

    // Five navigation steps; only the first two carry a name criterion, the other three give just
    // association type and URI.
    Navigation[] navigations = new Navigation[5];
    query[0].setNavigations(navigations);
	navigations[0] = new Navigation();
	navigations[0].setAssociationURI("cim:PhysicalEntity.Contains_PhysicalEntity");
	navigations[0].setAssociationType("cim:ProductionUnit");
	navigations[0].setNavCriterion("'cim:IdentifiedObject.name' eq 'Gullfaks B'");

	navigations[1] = new Navigation();
	navigations[1].setAssociationType("cim:ProductionUnit");
	navigations[1].setAssociationURI("cim:PhysicalEntity.Contains_PhysicalEntity");
	navigations[1].setNavCriterion("'cim:IdentifiedObject.name' eq 'System 13'");

	navigations[2] = new Navigation();
	navigations[2].setAssociationType("cim:WorkEquipment");
	navigations[2].setAssociationURI("cim:WorkCenter.Contains_Equipment");

	navigations[3] = new Navigation();
	navigations[3].setAssociationType("cim:Measurement");
	navigations[3].setAssociationURI("cim:WorkEquipment.measurement");

	navigations[4] = new Navigation();
	navigations[4].setAssociationType("cim:MeasurementValue");
	navigations[4].setAssociationURI("cim:Measurement.HasA_MeasurementValue");

    //Query 2
	query[1] = new Query();
	// The same root variable is reused for each later query, so after query 3 it refers to that
	// query's root node, which never got setRootCriterion.
	root = new RootNode();
	query[1].setRoot(root);
	root.setRootNodeURI("2D22E8BB90034346B3733FF0930B8E46\\000001B2");

    //Query 3
	query[2] = new Query();
	root = new RootNode();
	query[2].setRoot(root);
	root.setRootNodeURI("2D22E8BB90034346B3733FF0930B8E46\\000001B2");
	root.setProperties(properties);

    //Query 4
	query[3] = new Query();
	// Query 4 has no root node, only a handle of 1000.
	query[3].setHandle(1000L);

	//Print the Query
	try
	{
		ByteArrayOutputStream baostream = new  ByteArrayOutputStream();
		// The cast expects the serialized Query array back as a JSONArray; a ClassCastException
		// here is not caught by any handler below.
		JSONArray json = (JSONArray)JavaToJson.serialize(query);
		json.serialize(baostream,true);
		String jsonStrg = baostream.toString();
		System.out.println("\nJSON String for Query : \n\n" + jsonStrg);

		// Only element 0 is converted back, and the class is looked up by name, so a missing DTO
		// class lands in the ClassNotFoundException handler.
		Query query1 = (Query)JsonToJava.deserialize((JSONObject)json.get(0), Class.forName("com.ibm.gs.util.dto.Query"));
		//Filter node test
		FilterNodeHelper.convertCriterionToFilter(root.getRootCriterion(), root.getRootNodeURI());
		System.out.println("\n\n Query test");
		System.out.println("Test Complete");
    }
	catch(IllegalArgumentException e)
    {
    	// Each handler prints the stack trace and skips the rest of the try block; main then
    	// returns normally.
    	e.printStackTrace();
    }
    catch(IntrospectionException e)
    {
    	e.printStackTrace();
    }
    catch(IllegalAccessException e)
    {
    	e.printStackTrace();
    }
    catch(InvocationTargetException e)
    {
    	e.printStackTrace();
    }
    catch(ClassNotFoundException e)
    {
    	e.printStackTrace();
    }
    catch(IOException e)
    {
    	e.printStackTrace();
    } catch (ParseException e) {
		e.printStackTrace();
	}
}
}
