/*
 * Builds SPARQL query and update objects that come with a fixed set of six namespace prefixes
 * already added. Both factory methods create a new object and pass it through addSparqlPrefix
 * before returning it.
 */
package com.ibm.iss.iic.das.adapter.sparql;

import java.util.logging.Logger;

public class SparqlUtilities {

		public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
		private static final String CLASS_NAME = SparqlUtilities.class.getName();
		private static final Logger logger=Logger.getLogger(CLASS_NAME);
		
		/**
		 * A null argument is silently ignored. Each call adds all six prefixes again, so calling
		 * this twice on one object passes every prefix to addPrefix twice.
		 */
		public static void addSparqlPrefix(AbstractSparql sparql){
			if(sparql != null){
				    sparql.addPrefix("rdf:<http://www.w3.org/1999/02/22-rdf-syntax-ns#>");
		        	sparql.addPrefix("owl:<http://www.w3.org/2002/07/owl#>");
		            sparql.addPrefix("rdfs:<http://www.w3.org/2000/01/rdf-schema#>");
		            sparql.addPrefix("cim:<http://iec.ch/TC57/CIM-generic#>");
		            sparql.addPrefix("cdi:<http://ibm.com/iss/iic/model#>");
		            sparql.addPrefix("xsd:<http://www.w3.org/2001/XMLSchema#>");
			}
		}
		
		/**
		 * Returns a new instance on every call, so callers never share prefix or query state.
		 */
		public static SparqlQuery getSparqlQuery(){
			SparqlQuery sparqlQuery = new SparqlQuery();
			addSparqlPrefix(sparqlQuery);
			return sparqlQuery;
		}
		
		public static SparqlUpdate getSparqlUpdate(){
			SparqlUpdate sparqlUpdate = new SparqlUpdate();
			addSparqlPrefix(sparqlUpdate);
			return sparqlUpdate;
		}
		
	
}
