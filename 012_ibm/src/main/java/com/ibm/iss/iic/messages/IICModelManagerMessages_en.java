/*
 * Supplies English message texts to the Java ResourceBundle lookup by extending
 * ListResourceBundle. Each CDIMS constant names a message key, and the private CONTENTS table
 * pairs each of those keys with its display text. When a caller asks ResourceBundle for a key, the
 * bundle calls getContents once, copies the pairs into an internal map, and answers later lookups
 * from that map. The texts may hold {0}, {1} and similar markers, which this class returns
 * unchanged, so any substitution is left to the caller.
 */
package com.ibm.iss.iic.messages;

import java.util.ListResourceBundle;

/**
 * The messages and text to be displayed for the Model Server and administration
 * client. English text.
 */
public class IICModelManagerMessages_en extends ListResourceBundle {

	/**
	 * Built only from string literals joined with single spaces, so it is a compile-time constant
	 * that the compiler copies into every class that reads it; changing the text means recompiling
	 * those readers as well. It has no row in CONTENTS, so getString cannot return it, and it is
	 * seen only where code reads the field directly.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM" + " " //$NON-NLS-1$
			+ "IBM Integrated Information Core" + " " //$NON-NLS-1$
			+ "PID 5724-Y59" + " " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2011-2012 All rights reserved." + " " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted" //$NON-NLS-1$
			+ " "
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The template name for this message file
	 */
	public static final String CLASS_NAME = "com.ibm.iss.iic.messages.IICModelManagerMessages_en"; //$NON-NLS-1$

	/**
	 * Most key constants hold their own name as their value, so code can pass CDIMS0110E instead
	 * of typing the string, and a misspelled constant fails at compile time. CONTENTS uses these
	 * same constants as its first column, so editing a value here moves the lookup key for both
	 * the table and callers that use the constant, while callers that pass the literal string
	 * would then miss. Example: the CDIMS0110E row builds its text as the constant, plus a space,
	 * plus the description, giving "CDIMS0110E Incorrect number of parameters provided for
	 * command."
	 */
	public static final String CDIMS0110E = "CDIMS0110E"; //$NON-NLS-1$
	public static final String CDIMS0111I = "CDIMS0111I"; //$NON-NLS-1$
	/**
	 * The CDIMS0112E text ends in a colon and carries no placeholder, so any failure detail has to
	 * be added by the caller after lookup.
	 */
	public static final String CDIMS0112E = "CDIMS0112E"; //$NON-NLS-1$
	public static final String CDIMS0113I = "CDIMS0113I"; //$NON-NLS-1$
	public static final String CDIMS0114I = "CDIMS0114I"; //$NON-NLS-1$
	public static final String CDIMS0117E = "CDIMS0117E"; //$NON-NLS-1$
	/**
	 * The two mapping keys differ in arguments: CDIMS0121E expects one value for {0}, the mapping
	 * being exported, while CDIMS0122E takes none.
	 */
	public static final String CDIMS0121E = "CDIMS0121E"; //$NON-NLS-1$
	public static final String CDIMS0122E = "CDIMS0122E"; //$NON-NLS-1$
	/**
	 * The CDIMS0134E text tells the user to set xml:base in the import file, and it takes the URI
	 * that lacked a namespace as {0}.
	 */
	public static final String CDIMS0134E = "CDIMS0134E"; //$NON-NLS-1$
	/**
	 * Keys CDIMS0136I through CDIMS0144I pair with fixed texts describing transaction states such
	 * as running, finished, failed, not found, waiting, rolling back, stopped and marked for
	 * retry. None of them take arguments. CDIMS0146I, by contrast, takes the transaction id as
	 * {0}.
	 */
	public static final String CDIMS0136I = "CDIMS0136I"; //$NON-NLS-1$
	public static final String CDIMS0137I = "CDIMS0137I"; //$NON-NLS-1$
	public static final String CDIMS0138I = "CDIMS0138I"; //$NON-NLS-1$
	public static final String CDIMS0139I = "CDIMS0139I"; //$NON-NLS-1$
	public static final String CDIMS0140I = "CDIMS0140I"; //$NON-NLS-1$
	public static final String CDIMS0141I = "CDIMS0141I"; //$NON-NLS-1$
	public static final String CDIMS0142I = "CDIMS0142I"; //$NON-NLS-1$
	public static final String CDIMS0143I = "CDIMS0143I"; //$NON-NLS-1$
	public static final String CDIMS0144I = "CDIMS0144I"; //$NON-NLS-1$
	public static final String CDIMS0146I = "CDIMS0146I"; //$NON-NLS-1$
	/**
	 * CDIMS0148E through CDIMS0156E take a single URI, response or service name as {0}. The five
	 * keys CDIMS0149E to CDIMS0153E share identical text, so a reader of the output can tell these
	 * sites apart only by the key printed in front.
	 */
	public static final String CDIMS0148E = "CDIMS0148E"; //$NON-NLS-1$
	public static final String CDIMS0149E = "CDIMS0149E"; //$NON-NLS-1$
	public static final String CDIMS0150E = "CDIMS0150E"; //$NON-NLS-1$
	public static final String CDIMS0151E = "CDIMS0151E"; //$NON-NLS-1$
	public static final String CDIMS0152E = "CDIMS0152E"; //$NON-NLS-1$
	public static final String CDIMS0153E = "CDIMS0153E"; //$NON-NLS-1$
	public static final String CDIMS0154E = "CDIMS0154E"; //$NON-NLS-1$
	public static final String CDIMS0155E = "CDIMS0155E"; //$NON-NLS-1$
	public static final String CDIMS0156E = "CDIMS0156E"; //$NON-NLS-1$
	/**
	 * In the CDIMS0160E text the marker {0} appears twice, so the single argument passed is
	 * printed in both places. CDIMS0161E needs two arguments, the action as {0} and the error
	 * message as {1}.
	 */
	public static final String CDIMS0159E = "CDIMS0159E"; //$NON-NLS-1$
	public static final String CDIMS0160E = "CDIMS0160E"; //$NON-NLS-1$
	public static final String CDIMS0161E = "CDIMS0161E"; //$NON-NLS-1$
	public static final String CDIMS0162E = "CDIMS0162E"; //$NON-NLS-1$
	public static final String CDIMS0163E = "CDIMS0163E"; //$NON-NLS-1$
	public static final String CDIMS0164E = "CDIMS0164E"; //$NON-NLS-1$
	/**
	 * CDIMS0165W and CDIMS0166W take one argument each. CDIMS0167W takes the message as {0} and a
	 * count as {1}. Example: with arguments "X" and 5 it reads "Warning message X was reported 5
	 * times."
	 */
	public static final String CDIMS0165W = "CDIMS0165W"; //$NON-NLS-1$
	public static final String CDIMS0166W = "CDIMS0166W"; //$NON-NLS-1$
	public static final String CDIMS0167W = "CDIMS0167W"; //$NON-NLS-1$
	/**
	 * CDIMS0169E to CDIMS0172E all take four arguments in the same order: subject URI {0},
	 * property URI {1}, the expected value {2} and the actual value {3}. Callers must keep that
	 * order, since swapping {2} and {3} would report the expected and found counts or types
	 * backwards.
	 */
	public static final String CDIMS0168E = "CDIMS0168E"; //$NON-NLS-1$
	public static final String CDIMS0169E = "CDIMS0169E"; //$NON-NLS-1$
	public static final String CDIMS0170E = "CDIMS0170E"; //$NON-NLS-1$
	public static final String CDIMS0171E = "CDIMS0171E"; //$NON-NLS-1$
	/**
	 * CDIMS0173E takes the user as {0} and the resources as {1}. CDIMS0175E, CDIMS0176E and
	 * CDIMS0177E take the subject URI, the variable or the graph as {0}. CDIMS0177E also takes the
	 * error message as {1} and prints {0} inside square brackets.
	 */
	public static final String CDIMS0172E = "CDIMS0172E"; //$NON-NLS-1$
	public static final String CDIMS0173E = "CDIMS0173E"; //$NON-NLS-1$
	public static final String CDIMS0174E = "CDIMS0174E"; //$NON-NLS-1$
	public static final String CDIMS0175E = "CDIMS0175E"; //$NON-NLS-1$
	public static final String CDIMS0176E = "CDIMS0176E"; //$NON-NLS-1$
	public static final String CDIMS0177E = "CDIMS0177E"; //$NON-NLS-1$
	/**
	 * CDIMS0178W takes three arguments: the truncated literal {0}, the subject {1} and the
	 * property {2}. CDIMS0179W takes the property and its value, and CDIMS0180E follows the
	 * four-argument subject, property, type, value order.
	 */
	public static final String CDIMS0178W = "CDIMS0178W"; //$NON-NLS-1$
	public static final String CDIMS0179W = "CDIMS0179W"; //$NON-NLS-1$
	public static final String CDIMS0180E = "CDIMS0180E"; //$NON-NLS-1$
	public static final String CDIMS0181E = "CDIMS0181E"; //$NON-NLS-1$
	public static final String CDIMS0182E = "CDIMS0182E"; //$NON-NLS-1$
	/**
	 * CDIMS0183I is a fixed reindexing notice with no arguments, while CDIMS0182E needs the query
	 * as {0} and the exception as {1}.
	 */
	public static final String CDIMS0183I = "CDIMS0183I"; //$NON-NLS-1$
	public static final String CDIMS0184W = "CDIMS0184W"; //$NON-NLS-1$
	public static final String CDIMS0185W = "CDIMS0185W"; //$NON-NLS-1$
	/**
	 * CDIMS0186W takes five arguments: the free percent {0}, the threshold {1}, then total {2},
	 * max {3} and free {4} memory. The percent signs are literal text after {0} and {1}, so
	 * callers pass bare numbers. Example: passing 8 and 10 yields "Free memory percent 8% is
	 * smaller than threshold 10%".
	 */
	public static final String CDIMS0186W = "CDIMS0186W"; //$NON-NLS-1$
	/**
	 * CDIMS0187E through CDIMS0191E are the insufficient-memory texts. Each takes one argument, a
	 * transaction id, a URI or a query, depending on the key.
	 */
	public static final String CDIMS0187E = "CDIMS0187E"; //$NON-NLS-1$
	public static final String CDIMS0188E = "CDIMS0188E"; //$NON-NLS-1$
	public static final String CDIMS0189E = "CDIMS0189E"; //$NON-NLS-1$
	public static final String CDIMS0190E = "CDIMS0190E"; //$NON-NLS-1$
	public static final String CDIMS0191E = "CDIMS0191E"; //$NON-NLS-1$
	/**
	 * CDIMS0201E puts the remote URI straight after a colon with no space. CDIMS0202I takes the
	 * parsed file name as {0}.
	 */
	public static final String CDIMS0201E = "CDIMS0201E"; //$NON-NLS-1$
	public static final String CDIMS0202I = "CDIMS0202I"; //$NON-NLS-1$
	/**
	 * CDIMS0204I, CDIMS0205I and CDIMS0207I are fixed progress texts for processing the forward
	 * difference, plain RDF and reverse difference models, and they take no arguments.
	 */
	public static final String CDIMS0204I = "CDIMS0204I"; //$NON-NLS-1$
	public static final String CDIMS0205I = "CDIMS0205I"; //$NON-NLS-1$
	public static final String CDIMS0206I = "CDIMS0206I"; //$NON-NLS-1$
	public static final String CDIMS0207I = "CDIMS0207I"; //$NON-NLS-1$
	/**
	 * CDIMS0219E takes the exception message as {0}, and CDIMS0228I reports a null update
	 * statement with no arguments.
	 */
	public static final String CDIMS0219E = "CDIMS0219E"; //$NON-NLS-1$
	public static final String CDIMS0228I = "CDIMS0228I"; //$NON-NLS-1$
	public static final String CDIMS0232I = "CDIMS0232I"; //$NON-NLS-1$
	/**
	 * CDIMS0233E and CDIMS0234E are fixed texts. CDIMS0235E takes the content that could not be
	 * parsed as {0}.
	 */
	public static final String CDIMS0233E = "CDIMS0233E"; //$NON-NLS-1$
	public static final String CDIMS0234E = "CDIMS0234E"; //$NON-NLS-1$
	public static final String CDIMS0235E = "CDIMS0235E"; //$NON-NLS-1$
	/**
	 * CDIMS0241I through CDIMS0256I are fixed progress and completion texts for adding rows and
	 * statements and for modifying the model. CDIMS0247I alone takes arguments: the transaction id
	 * {0} and the type {1}.
	 */
	public static final String CDIMS0241I = "CDIMS0241I"; //$NON-NLS-1$
	public static final String CDIMS0242I = "CDIMS0242I"; //$NON-NLS-1$
	public static final String CDIMS0244I = "CDIMS0244I"; //$NON-NLS-1$
	public static final String CDIMS0246I = "CDIMS0246I"; //$NON-NLS-1$
	public static final String CDIMS0247I = "CDIMS0247I"; //$NON-NLS-1$
	public static final String CDIMS0250I = "CDIMS0250I"; //$NON-NLS-1$
	public static final String CDIMS0251I = "CDIMS0251I"; //$NON-NLS-1$
	public static final String CDIMS0253I = "CDIMS0253I"; //$NON-NLS-1$
	public static final String CDIMS0254I = "CDIMS0254I"; //$NON-NLS-1$
	public static final String CDIMS0255I = "CDIMS0255I"; //$NON-NLS-1$
	public static final String CDIMS0256I = "CDIMS0256I"; //$NON-NLS-1$
	/**
	 * CDIMS0265E and CDIMS0272I bracket a rollback, and both take the transaction id as {0}.
	 * CDIMS0268E and CDIMS0269E take the file as {0}.
	 */
	public static final String CDIMS0265E = "CDIMS0265E"; //$NON-NLS-1$
	public static final String CDIMS0267I = "CDIMS0267I"; //$NON-NLS-1$
	public static final String CDIMS0268E = "CDIMS0268E "; //$NON-NLS-1$
	public static final String CDIMS0269E = "CDIMS0269E"; //$NON-NLS-1$
	/**
	 * The CDIMS0273I text contains literal newline escapes, so the message body {0} prints on its
	 * own line and the transaction id {1} follows on the next line.
	 */
	public static final String CDIMS0272I = "CDIMS0272I"; //$NON-NLS-1$
	public static final String CDIMS0273I = "CDIMS0273I"; //$NON-NLS-1$
	/**
	 * CDIMS0275I and CDIMS0276I are fixed texts. CDIMS0277I takes the query size limit as {0}.
	 */
	public static final String CDIMS0274I = "CDIMS0274I"; //$NON-NLS-1$
	public static final String CDIMS0275I = "CDIMS0275I"; //$NON-NLS-1$
	public static final String CDIMS0276I = "CDIMS0276I"; //$NON-NLS-1$
	public static final String CDIMS0277I = "CDIMS0277I"; //$NON-NLS-1$
	/**
	 * CDIMS0278E, CDIMS0283E and CDIMS0284I are fixed texts. CDIMS0287E takes the RDF or OWL
	 * source that caused the load failure as {0}.
	 */
	public static final String CDIMS0278E = "CDIMS0278E"; //$NON-NLS-1$
	public static final String CDIMS0283E = "CDIMS0283E"; //$NON-NLS-1$
	public static final String CDIMS0284I = "CDIMS0284I"; //$NON-NLS-1$
	public static final String CDIMS0287E = "CDIMS0287E"; //$NON-NLS-1$
	/**
	 * CDIMS0323E through CDIMS0329E all begin with "RDF model validation failed." In the
	 * two-argument texts, {0} is the offending value, class or predicate, and {1} is the class,
	 * property or subject it was checked against. CDIMS0325E takes only the subject.
	 */
	public static final String CDIMS0323E = "CDIMS0323E"; //$NON-NLS-1$
	public static final String CDIMS0324E = "CDIMS0324E"; //$NON-NLS-1$
	public static final String CDIMS0325E = "CDIMS0325E"; //$NON-NLS-1$
	public static final String CDIMS0326E = "CDIMS0326E"; //$NON-NLS-1$
	public static final String CDIMS0328E = "CDIMS0328E"; //$NON-NLS-1$
	public static final String CDIMS0329E = "CDIMS0329E"; //$NON-NLS-1$
	/**
	 * CDIMS0333I through CDIMS0341I trace a transaction handed to a remote server. CDIMS0338I and
	 * CDIMS0339I take the local id as {0} and the remote id as {1}, and CDIMS0335I and CDIMS0341I
	 * take an id and a status. In CDIMS0334W the same {0} appears twice.
	 */
	public static final String CDIMS0333I = "CDIMS0333I"; //$NON-NLS-1$
	public static final String CDIMS0334W = "CDIMS0334W"; //$NON-NLS-1$
	public static final String CDIMS0335I = "CDIMS0335I"; //$NON-NLS-1$
	public static final String CDIMS0336W = "CDIMS0336W"; //$NON-NLS-1$
	public static final String CDIMS0337I = "CDIMS0337I"; //$NON-NLS-1$
	public static final String CDIMS0338I = "CDIMS0338I"; //$NON-NLS-1$
	public static final String CDIMS0339I = "CDIMS0339I"; //$NON-NLS-1$
	public static final String CDIMS0340W = "CDIMS0340W"; //$NON-NLS-1$
	public static final String CDIMS0341I = "CDIMS0341I"; //$NON-NLS-1$
	/**
	 * CDIMS0342E takes the missing transaction id. CDIMS0343E and CDIMS0344E are fixed texts that
	 * state the limits on rollback, which covers only non-ontology data and only RDF/XML.
	 */
	public static final String CDIMS0342E = "CDIMS0342E"; //$NON-NLS-1$
	public static final String CDIMS0343E = "CDIMS0343E"; //$NON-NLS-1$
	public static final String CDIMS0344E = "CDIMS0344E"; //$NON-NLS-1$
	/**
	 * The CDIMS0345I text places the generated RDF {0} after a newline and a space. CDIMS0346W to
	 * CDIMS0348I take transaction ids, and CDIMS0347E also takes the model as {1}.
	 */
	public static final String CDIMS0345I = "CDIMS0345I"; //$NON-NLS-1$
	public static final String CDIMS0346W = "CDIMS0346W"; //$NON-NLS-1$
	public static final String CDIMS0347E = "CDIMS0347E"; //$NON-NLS-1$
	public static final String CDIMS0348I = "CDIMS0348I"; //$NON-NLS-1$
	/**
	 * CDIMS0349E is a fixed text. CDIMS0350W prints {0} inside angle brackets as the first named
	 * graph kept, and CDIMS0351W takes the graph that has no server mapping.
	 */
	public static final String CDIMS0349E = "CDIMS0349E"; //$NON-NLS-1$
	public static final String CDIMS0350W = "CDIMS0350W"; //$NON-NLS-1$
	public static final String CDIMS0351W = "CDIMS0351W"; //$NON-NLS-1$
	public static final String CDIMS0352W = "CDIMS0352W"; //$NON-NLS-1$
	public static final String CDIMS0353E = "CDIMS0353E"; //$NON-NLS-1$
	public static final String CDIMS0354E = "CDIMS0354E"; //$NON-NLS-1$
	/**
	 * CDIMS0357E takes the upstream server as {0}. CDIMS0353E, CDIMS0354E and CDIMS0358E are fixed
	 * texts.
	 */
	public static final String CDIMS0357E = "CDIMS0357E"; //$NON-NLS-1$
	public static final String CDIMS0358E = "CDIMS0358E"; //$NON-NLS-1$
	/**
	 * Adding a message needs both a constant here and a row in CONTENTS. A key with no row makes
	 * getString fall through to any parent bundle and then throw MissingResourceException. A row
	 * whose key or value is null makes ListResourceBundle throw NullPointerException when it loads
	 * the table.
	 */
	public static final String CDIMS0359E = "CDIMS0359E"; //$NON-NLS-1$

	/**
	 * The translations for these messages
	 */
	private static final Object[][] CONTENTS = {
			// LOCALIZE THE TRANSLATIONS FOR THE FOLLOWING MESSAGES
			// The token has to be added in front of the translated description.
/*CDIMS0110E*/{CDIMS0110E, CDIMS0110E + " Incorrect number of parameters provided for command."}, //$NON-NLS-1$
/*CDIMS0111I*/{CDIMS0111I, "Enter one of the following commands:"}, //$NON-NLS-1$
/*CDIMS0112E*/{CDIMS0112E, "CDIMS0112E CDIMS0112E Operation failed:"}, //$NON-NLS-1$	
/*CDIMS0113I*/{CDIMS0113I, "Enter command:"}, //$NON-NLS-1$
/*CDIMS0114I*/{CDIMS0114I, "Loading file:"}, //$NON-NLS-1$		
/*CDIMS0117E*/{CDIMS0117E, "CDIMS0117E CDIMS0117E Exception when processing a request against the mapping tables."}, //$NON-NLS-1$
/*CDIMS0121E*/{CDIMS0121E, "CDIMS0121E CDIMS0121E Unable to export mapping {0}."}, //$NON-NLS-1$
/*CDIMS0122E*/{CDIMS0122E, "CDIMS0122E CDIMS0122E Unable to list mappings."}, //$NON-NLS-1$		 	
/*CDIMS0134E*/{CDIMS0134E, "CDIMS0134E CDIMS0134E Missing XML namespace for URI: {0} Set xml:base attribute in the import file."}, //$NON-NLS-1$
/*CDIMS0136I*/{CDIMS0136I, "CDIMS0136I CDIMS0136I Transaction is running."}, //$NON-NLS-1$
/*CDIMS0137I*/{CDIMS0137I, "CDIMS0137I CDIMS0137I Transaction has successfully finished."}, //$NON-NLS-1$
/*CDIMS0138I*/{CDIMS0138I, "CDIMS0138I CDIMS0138I An exception occurred while processing the transaction."}, //$NON-NLS-1$
/*CDIMS0139I*/{CDIMS0139I, "CDIMS0139I CDIMS0139I The transaction failed due to an exception while processing the transaction."}, //$NON-NLS-1$
/*CDIMS0140I*/{CDIMS0140I, "CDIMS0140I CDIMS0140I No matching transaction was found."}, //$NON-NLS-1$
/*CDIMS0141I*/{CDIMS0141I, "CDIMS0141I CDIMS0141I Transaction is initialized and waiting to be started."}, //$NON-NLS-1$
/*CDIMS0142I*/{CDIMS0142I, "CDIMS0142I CDIMS0142I Data rollback is occurring because an exception occurred during transaction processing."}, //$NON-NLS-1$
/*CDIMS0143I*/{CDIMS0143I, "CDIMS0143I CDIMS0143I The transaction is stopped because the work manager has issued a release."}, //$NON-NLS-1$
/*CDIMS0144I*/{CDIMS0144I, "CDIMS0144I CDIMS0144I The transaction is marked for retry."}, //$NON-NLS-1$
/*CDIMS0146I*/{CDIMS0146I, "CDIMS0146I CDIMS0146I A transaction is started for transactionId {0}."},	 //$NON-NLS-1$	
/*CDIMS0148E*/{CDIMS0148E, "CDIMS0148E CDIMS0148E Unable to retrieve resource with URI : {0}"}, //$NON-NLS-1$	
/*CDIMS0149E*/{CDIMS0149E, "CDIMS0149E CDIMS0149E Error parsing URI {0} when generating an HTTP request."}, //$NON-NLS-1$	
/*CDIMS0150E*/{CDIMS0150E, "CDIMS0150E CDIMS0150E Error parsing URI {0} when generating an HTTP request."}, //$NON-NLS-1$	
/*CDIMS0151E*/{CDIMS0151E, "CDIMS0151E CDIMS0151E Error parsing URI {0} when generating an HTTP request."}, //$NON-NLS-1$	
/*CDIMS0152E*/{CDIMS0152E, "CDIMS0152E CDIMS0152E Error parsing URI {0} when generating an HTTP request."}, //$NON-NLS-1$	
/*CDIMS0153E*/{CDIMS0153E, "CDIMS0153E CDIMS0153E Error parsing URI {0} when generating an HTTP request."}, //$NON-NLS-1$	
/*CDIMS0154E*/{CDIMS0154E, "CDIMS0154E CDIMS0154E Unable to parse create resources response {0}."}, //$NON-NLS-1$
/*CDIMS0155E*/{CDIMS0155E, "CDIMS0155E CDIMS0155E Unable to locate service {0} from the model store."}, //$NON-NLS-1$
/*CDIMS0156E*/{CDIMS0156E, "CDIMS0156E CDIMS0156E Unable to parse response for delete resources {0}"}, //$NON-NLS-1$
/*CDIMS0159E*/{CDIMS0159E, "CDIMS0159E CDIMS0159E Unable to get storage area for the storage name {0}"}, //$NON-NLS-1$
/*CDIMS0160E*/{CDIMS0160E, "CDIMS0160E CDIMS0160E Unable to issue query for the SPARQL {0} A failure occurred when making the SPARQL query {0}."}, //$NON-NLS-1$
/*CDIMS0161E*/{CDIMS0161E, "CDIMS0161E CDIMS0161E Unable to execute the action {0} against the remote model store. Error Message: {1}"}, //$NON-NLS-1$
/*CDIMS0162E*/{CDIMS0162E, "CDIMS0162E CDIMS0162E Update failed. Ontologies cannot be updated through an update request."}, //$NON-NLS-1$
/*CDIMS0163E*/{CDIMS0163E, "CDIMS0163E CDIMS0163E Unable to create transaction worker to store RDF data in model store. Cause: {0}."}, //$NON-NLS-1$
/*CDIMS0164E*/{CDIMS0164E, "CDIMS0164E CDIMS0164E A failure occurred while parsing the RDF file. {0}"}, //$NON-NLS-1$
/*CDIMS0165W*/{CDIMS0165W, "CDIMS0165W CDIMS0165W A warning occurred while parsing the RDF file. {0}"}, //$NON-NLS-1$
/*CDIMS0166W*/{CDIMS0166W, "CDIMS0166W CDIMS0166W Multiple occurrences of the error {0}. Future occurrences will be suppressed."}, //$NON-NLS-1$
/*CDIMS0167W*/{CDIMS0167W, "CDIMS0167W CDIMS0167W Warning message {0} was reported {1} times."}, //$NON-NLS-1$
/*CDIMS0168E*/{CDIMS0168E, "CDIMS0168E CDIMS0168E Unable to retrieve current reindex status."}, //$NON-NLS-1$
/*CDIMS0169E*/{CDIMS0169E, "CDIMS0169E CDIMS0169E Maximum cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances."}, //$NON-NLS-1$
/*CDIMS0170E*/{CDIMS0170E, "CDIMS0170E CDIMS0170E Minimum cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances."}, //$NON-NLS-1$
/*CDIMS0171E*/{CDIMS0171E, "CDIMS0171E CDIMS0171E Cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances."}, //$NON-NLS-1$
/*CDIMS0172E*/{CDIMS0172E, "CDIMS0172E CDIMS0172E Data type check failed for subject URI {0} and property URI {1}. Expected type {2} but had type {3}."}, //$NON-NLS-1$
/*CDIMS0173E*/{CDIMS0173E, "CDIMS0173E CDIMS0173E Current user {0} is not authorized to update resources: {1}."}, //$NON-NLS-1$
/*CDIMS0174E*/{CDIMS0174E, "CDIMS0174E CDIMS0174E Multiple operations were found in one SPARQL update request."}, //$NON-NLS-1$
/*CDIMS0175E*/{CDIMS0175E, "CDIMS0175E CDIMS0175E A comma was found in the subject URI {0}."}, //$NON-NLS-1$
/*CDIMS0176E*/{CDIMS0176E, "CDIMS0176E CDIMS0176E Variable in update was not resolved: {0}"}, //$NON-NLS-1$
/*CDIMS0177E*/{CDIMS0177E, "CDIMS0177E CDIMS0177E Graph [{0}] to be cleared not exist. Error message: {1}"}, //$NON-NLS-1$
/*CDIMS0178W*/{CDIMS0178W, "CDIMS0178W CDIMS0178W Literal has been truncated to {0} for subject {1} and property {2}."}, //$NON-NLS-1$
/*CDIMS0179W*/{CDIMS0179W, "CDIMS0179W CDIMS0179W Property {0} has wrong value {1}."}, //$NON-NLS-1$
/*CDIMS0180E*/{CDIMS0180E, "CDIMS0180E CDIMS0180E Data range check failed for subject URI {0} and property URI {1}. Expected type {2} and value {3}."}, //$NON-NLS-1$
/*CDIMS0181E*/{CDIMS0181E, "CDIMS0181E CDIMS0181E Cannot get properties reference or no registration information in model repository."}, //$NON-NLS-1$
/*CDIMS0182E*/{CDIMS0182E, "CDIMS0182E CDIMS0182E Failed to parse SPARQL query: {0}. Exception: {1}."}, //$NON-NLS-1$
/*CDIMS0183I*/{CDIMS0183I, "CDIMS0183I CDIMS0183I The model is being reindexed."}, //$NON-NLS-1$
/*CDIMS0184W*/{CDIMS0184W, "CDIMS0184W CDIMS0184W Failed to get configuration properties from cache. Loading directly from DB."}, //$NON-NLS-1$
/*CDIMS0185W*/{CDIMS0185W, "CDIMS0185W CDIMS0185W Loaded the following model manager configuration from cache: Properties: {0} The configuration properties were reloaded from the database."}, //$NON-NLS-1$
/*CDIMS0186W*/{CDIMS0186W, "CDIMS0186W CDIMS0186W High memory usage detected while access model manager. Free memory percent {0}% is smaller than threshold {1}%. Total Memory : {2} Max Memory: {3} Free Memory: {4}."}, //$NON-NLS-1$
/*CDIMS0187E*/{CDIMS0187E, "CDIMS0187E CDIMS0187E Insufficient memory to load into model repository for transaction {0}."}, //$NON-NLS-1$
/*CDIMS0188E*/{CDIMS0188E, "CDIMS0188E CDIMS0188E Insufficient memory to parse XML file from URI {0}."}, //$NON-NLS-1$
/*CDIMS0189E*/{CDIMS0189E, "CDIMS0189E CDIMS0189E Insufficient memory to retrieve XML file for transaction {0}."}, //$NON-NLS-1$
/*CDIMS0190E*/{CDIMS0190E, "CDIMS0190E CDIMS0190E Insufficient memory to start import transaction {0}."}, //$NON-NLS-1$
/*CDIMS0191E*/{CDIMS0191E, "CDIMS0191E CDIMS0191E Insufficient memory to issue a query to the model repository. Query: {0}."}, //$NON-NLS-1$

/*CDIMS0201E*/{CDIMS0201E, "CDIMS0201E CDIMS0201E One of the required parameters for load method is null. remoteUri:{0}"}, //$NON-NLS-1$
/*CDIMS0202I*/{CDIMS0202I, "CDIMS0202I CDIMS0202I RDF file {0} has been parsed into the RDF model."}, //$NON-NLS-1$
/*CDIMS0204I*/{CDIMS0204I, "CDIMS0204I CDIMS0204I Processing forward difference model."}, //$NON-NLS-1$
/*CDIMS0205I*/{CDIMS0205I, "CDIMS0205I CDIMS0205I Processing RDF model."}, //$NON-NLS-1$
/*CDIMS0206I*/{CDIMS0206I, "CDIMS0206I ???? - not defined in messages.properties"}, //$NON-NLS-1$
/*CDIMS0207I*/{CDIMS0207I, "CDIMS0207I CDIMS0207I Processing reverse difference model."}, //$NON-NLS-1$
/*CDIMS0219E*/{CDIMS0219E, "CDIMS0219E CDIMS0219E Exception with the message {0} thrown during execute load method."}, //$NON-NLS-1$
/*CDIMS0228I*/{CDIMS0228I, "CDIMS0228I CDIMS0228I SPARQL-Update statement cannot be null."}, //$NON-NLS-1$
/*CDIMS0232I*/{CDIMS0232I, "CDIMS0232I CDIMS0232I RSM difference model does not contain {0}."}, //$NON-NLS-1$
/*CDIMS0233E*/{CDIMS0233E, "CDIMS0233E CDIMS0233E Unable to export since the given xmlBase is null."}, //$NON-NLS-1$
/*CDIMS0234E*/{CDIMS0234E, "CDIMS0234E CDIMS0234E Unable to get resourceId. URI is null."}, //$NON-NLS-1$
/*CDIMS0235E*/{CDIMS0235E, "CDIMS0235E CDIMS0235E Unable to parse forwardDifferences/reverseDifferences : {0}"}, //$NON-NLS-1$
/*CDIMS0241I*/{CDIMS0241I, "CDIMS0241I CDIMS0241I Finished processing base rows."}, //$NON-NLS-1$
/*CDIMS0242I*/{CDIMS0242I, "CDIMS0242I CDIMS0242I Finished adding base rows."}, //$NON-NLS-1$
/*CDIMS0244I*/{CDIMS0244I, "CDIMS0244I CDIMS0244I Finished adding statements."}, //$NON-NLS-1$
/*CDIMS0246I*/{CDIMS0246I, "CDIMS0246I CDIMS0246I The loadWorkManager is not available."}, //$NON-NLS-1$
/*CDIMS0247I*/{CDIMS0247I, "CDIMS0247I CDIMS0247I An async bean has been started for transactionId {0} of type {1}."}, //$NON-NLS-1$
/*CDIMS0250I*/{CDIMS0250I, "CDIMS0250I CDIMS0250I Data successfully modified."}, //$NON-NLS-1$
/*CDIMS0251I*/{CDIMS0251I, "CDIMS0251I CDIMS0251I Delete statements."}, //$NON-NLS-1$
/*CDIMS0253I*/{CDIMS0253I, "CDIMS0253I CDIMS0253I Processing modify model."}, //$NON-NLS-1$
/*CDIMS0254I*/{CDIMS0254I, "CDIMS0254I CDIMS0254I Deleting model in modify model."}, //$NON-NLS-1$
/*CDIMS0255I*/{CDIMS0255I, "CDIMS0255I CDIMS0255I Inserting model in modify model."}, //$NON-NLS-1$
/*CDIMS0256I*/{CDIMS0256I, "CDIMS0256I CDIMS0256I Finished modifying the model."}, //$NON-NLS-1$
/*CDIMS0265E*/{CDIMS0265E, "CDIMS0265E CDIMS0265E Starting rollback load transaction {0}."}, //$NON-NLS-1$
/*CDIMS0267I*/{CDIMS0267I, "CDIMS0267I CDIMS0267I Finished exporting file"}, //$NON-NLS-1$
/*CDIMS0268E*/{CDIMS0268E, "CDIMS0268E CDIMS0268E Unable to format file {0}."}, //$NON-NLS-1$
/*CDIMS0269E*/{CDIMS0269E, "CDIMS0269E CDIMS0269E Unable to merge delete RDF file with insert RDF file {0}."}, //$NON-NLS-1$
/*CDIMS0272I*/{CDIMS0272I, "CDIMS0272I CDIMS0272I Rollback load transaction completed for ID = {0}."}, //$NON-NLS-1$
/*CDIMS0273I*/{CDIMS0273I, "CDIMS0273I CDIMS0273I Model update message received: \n{0}\nTransactionId:{1}."}, //$NON-NLS-1$
/*CDIMS0274I*/{CDIMS0274I, "CDIMS0274I CDIMS0274I Deleting instance with resourceID {0}."},  //$NON-NLS-1$
/*CDIMS0275I*/{CDIMS0275I, "CDIMS0275I CDIMS0275I Loading incremental RDF file."},  //$NON-NLS-1$	
/*CDIMS0276I*/{CDIMS0276I, "CDIMS0276I CDIMS0276I Another transaction is running. Your request has been stored into the transaction list and will be run automatically."},  //$NON-NLS-1$
/*CDIMS0277I*/{CDIMS0277I, "CDIMS0277I CDIMS0277I Query size is limited to {0}."},  //$NON-NLS-1$
/*CDIMS0278E*/{CDIMS0278E, "CDIMS0278E CDIMS0278E There is insufficient free memory to issue the request."},  //$NON-NLS-1$
/*CDIMS0283E*/{CDIMS0283E, "CDIMS0283E CDIMS0283E Exception when marshalling SPARQL result."},  //$NON-NLS-1$
/*CDIMS0284I*/{CDIMS0284I, "CDIMS0284I CDIMS0284I Specified SPARQL query statement is null."},  //$NON-NLS-1$
/*CDIMS0287E*/{CDIMS0287E, "CDIMS0287E CDIMS0287E A load failure was caused by the load RDF/OWL {0}"},  //$NON-NLS-1$	

/*CDIMS0323E*/{CDIMS0323E, "CDIMS0323E CDIMS0323E RDF model validation failed. No such enumeration value {0} for OWL enumerated class (or datatype) {1}."}, //$NON-NLS-1$
/*CDIMS0324E*/{CDIMS0324E, "CDIMS0324E CDIMS0324E RDF model validation failed. No such enumeration value {0} for UML enumeration class {1}."}, //$NON-NLS-1$
/*CDIMS0325E*/{CDIMS0325E, "CDIMS0325E CDIMS0325E RDF model validation failed. rdf:type is not specified on the subject resource {0}."}, //$NON-NLS-1$
/*CDIMS0326E*/{CDIMS0326E, "CDIMS0326E CDIMS0326E RDF model validation failed. URI value {0} for DatatypeProperty {1}."}, //$NON-NLS-1$
/*CDIMS0328E*/{CDIMS0328E, "CDIMS0328E CDIMS0328E RDF model validation failed. Unknown ontology class : {0} for the subject {1}"}, //$NON-NLS-1$
/*CDIMS0329E*/{CDIMS0329E, "CDIMS0329E CDIMS0329E RDF model validation failed. The predicate {0} is not allowed for the subject {1}."}, //$NON-NLS-1$
/*CDIMS0333I*/{CDIMS0333I, "CDIMS0333I CDIMS0333I A transaction is started in remote model server."}, //$NON-NLS-1$
/*CDIMS0334W*/{CDIMS0334W, "CDIMS0334W CDIMS0334W NO XMLBASE defined for {0}. RDF will be loaded locally. No remote server has been configured for xml:base {0}."}, //$NON-NLS-1$
/*CDIMS0335I*/{CDIMS0335I, "CDIMS0335I CDIMS0335I Remote transaction {0} has returned with status {1}."},	 //$NON-NLS-1$	
/*CDIMS0336W*/{CDIMS0336W, "CDIMS0336W CDIMS0336W RDF is NULL to load callback result from remote server."},	 //$NON-NLS-1$	
/*CDIMS0337I*/{CDIMS0337I, "CDIMS0337I CDIMS0337I RDF need to synchronize into model store for remote transaction {0}."},	 //$NON-NLS-1$	
/*CDIMS0338I*/{CDIMS0338I, "CDIMS0338I CDIMS0338I Local transaction {0} need to commit for remote transaction {1} successful return."},	 //$NON-NLS-1$	
/*CDIMS0339I*/{CDIMS0339I, "CDIMS0339I CDIMS0339I Local transaction {0} rollback for remote transaction {1} failed return."},	 //$NON-NLS-1$
/*CDIMS0340W*/{CDIMS0340W, "CDIMS0340W CDIMS0340W No remote transaction information was recorded locally {0}."},	 //$NON-NLS-1$
/*CDIMS0341I*/{CDIMS0341I, "CDIMS0341I CDIMS0341I Notification from transaction {0} with status {1} was sent to upstream server."},	 //$NON-NLS-1$
/*CDIMS0342E*/{CDIMS0342E, "CDIMS0342E CDIMS0342E Cannot find transaction {0}"},	 //$NON-NLS-1$
/*CDIMS0343E*/{CDIMS0343E, "CDIMS0343E CDIMS0343E Requested transaction is to rollback ontology. Only non-ontology data can rollback."},	 //$NON-NLS-1$
/*CDIMS0344E*/{CDIMS0344E, "CDIMS0344E CDIMS0344E Only RDF/XML format is supported for a rollback transaction."},	 //$NON-NLS-1$
/*CDIMS0345I*/{CDIMS0345I, "CDIMS0345I CDIMS0345I RDF generated and stored into transaction table: \n {0}"},	 //$NON-NLS-1$
/*CDIMS0346W*/{CDIMS0346W, "CDIMS0346W CDIMS0346W An exception occurred while running remote update {0}"},	 //$NON-NLS-1$
/*CDIMS0347E*/{CDIMS0347E, "CDIMS0347E CDIMS0347E Transaction {0} failed because remote server cannot handle the RDF model {1}"},	 //$NON-NLS-1$
/*CDIMS0348I*/{CDIMS0348I, "CDIMS0348I CDIMS0348I Transaction {0} linked with remote transaction {1}"},	 //$NON-NLS-1$
/*CDIMS0349E*/{CDIMS0349E, "CDIMS0349E CDIMS0349E FROM default graph not supported."},	 //$NON-NLS-1$
/*CDIMS0350W*/{CDIMS0350W, "CDIMS0350W CDIMS0350W SPARQL contains more than one named graph, only the first <{0}> is used."},	 //$NON-NLS-1$
/*CDIMS0351W*/{CDIMS0351W, "CDIMS0351W CDIMS0351W No graph-server mapping defined for the graph {0}."},	 //$NON-NLS-1$
/*CDIMS0352W*/{CDIMS0352W, "CDIMS0352W CDIMS0352W Unknown transaction type."},	 //$NON-NLS-1$
/*CDIMS0353E*/{CDIMS0353E, "CDIMS0353E CDIMS0353E No input was read."},	 //$NON-NLS-1$
/*CDIMS0354E*/{CDIMS0354E, "CDIMS0354E CDIMS0354E Cannot call the ModelAccess interface."},	 //$NON-NLS-1$
/*CDIMS0357E*/{CDIMS0357E, "CDIMS0357E CDIMS0357E Unable to get connection factory or destination for upstream model server: {0}"},	 //$NON-NLS-1$
/*CDIMS0358E*/{CDIMS0358E, "CDIMS0358E CDIMS0358E Unknown query type."},	 //$NON-NLS-1$
/*CDIMS0359E*/{CDIMS0359E, "CDIMS0359E Malformed Query, Do not support parameter: {0}."},	 //$NON-NLS-1$
	};

	/**
	 * ListResourceBundle calls this lazily on the first lookup and builds its key map from the
	 * returned pairs. Row order does not matter to lookups, and if a key appeared twice, the later
	 * row would replace the earlier one.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the shared static array itself on every call rather than a new one. The
		// bundle copies the pairs into its own map only once, so a change made to the array after
		// the first lookup would not reach getString.
		return CONTENTS;
	}

}
