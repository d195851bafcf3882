/*
 * Defines the model manager's message catalogue as a java.util.ListResourceBundle. Public string
 * constants name each message key, and a private two-column table pairs each key with its text.
 * The ResourceBundle machinery calls getContents when it first needs a lookup and indexes the rows
 * by key, so callers get a text by passing one of these constants to getString or getObject. Most
 * texts put the key twice before the sentence and hold {n} argument slots in
 * java.text.MessageFormat pattern syntax, which whoever formats the message fills in. Nothing
 * changes after class initialization.
 */
package com.ibm.iss.iic.messages;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection through its implicit public
 * no-argument constructor, so a constructor with parameters added without a no-argument one would
 * stop the bundle from loading.
 */
public class IICModelManagerMessages
	extends	ListResourceBundle
	{
	// constants

	public	static	final	String	COPYRIGHT = 
		"Licensed Materials - Property of Acme" +
		" Acme Integrated Information Core PID 5724-Y59" +
		" (C) Copyright Acme Corp. 2011-2012" +
		" All rights reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure" + 
		" restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Holds the fully qualified name of this class, which is the base name
	 * ResourceBundle.getBundle needs to find this bundle; it has to be edited together with the
	 * package or class name, or lookups by this name stop finding the class.
	 */
	public	static	final	String	CLASS_NAME =
		"com.ibm.iss.iic.messages.IICModelManagerMessages";

	/**
	 * Every key constant here except CDIMS0268E holds its own field name as its value, trailing
	 * letter included, and that exact string is the key in the table. Because these are
	 * compile-time constants, other classes copy their values in when compiled, so changing a
	 * value means recompiling every caller. This text carries the key only once before the
	 * sentence, unlike most rows that repeat it.
	 */
	public	static	final	String	CDIMS0110E = "CDIMS0110E";
	/**
	 * The texts for CDIMS0111I, CDIMS0113I and CDIMS0114I hold no key prefix and no argument slot,
	 * so a command list or file name shown after the colon is not part of the pattern and is added
	 * by the caller.
	 */
	public	static	final	String	CDIMS0111I = "CDIMS0111I";
	/**
	 * Its text ends at "Operation failed:" with no slot, so any detail about the failure goes
	 * outside the formatted pattern.
	 */
	public	static	final	String	CDIMS0112E = "CDIMS0112E";
	public	static	final	String	CDIMS0113I = "CDIMS0113I";
	public	static	final	String	CDIMS0114I = "CDIMS0114I";
	public	static	final	String	CDIMS0117E = "CDIMS0117E";
	/**
	 * CDIMS0121E takes a single argument in {0}, the mapping that could not be exported;
	 * CDIMS0122E takes none.
	 */
	public	static	final	String	CDIMS0121E = "CDIMS0121E";
	public	static	final	String	CDIMS0122E = "CDIMS0122E";
	public	static	final	String	CDIMS0134E = "CDIMS0134E";
	/**
	 * CDIMS0136I to CDIMS0146I are transaction status texts; of these only CDIMS0146I has a slot,
	 * {0}, for the transaction id.
	 */
	public	static	final	String	CDIMS0136I = "CDIMS0136I";
	public	static	final	String	CDIMS0137I = "CDIMS0137I";
	public	static	final	String	CDIMS0138I = "CDIMS0138I";
	public	static	final	String	CDIMS0139I = "CDIMS0139I";
	public	static	final	String	CDIMS0140I = "CDIMS0140I";
	public	static	final	String	CDIMS0141I = "CDIMS0141I";
	public	static	final	String	CDIMS0142I = "CDIMS0142I";
	public	static	final	String	CDIMS0143I = "CDIMS0143I";
	public	static	final	String	CDIMS0144I = "CDIMS0144I";
	public	static	final	String	CDIMS0146I = "CDIMS0146I";
	/**
	 * CDIMS0149E through CDIMS0153E share the same sentence with one URI slot, so the key prefix
	 * is the only part of the output that tells them apart.
	 */
	public	static	final	String	CDIMS0148E = "CDIMS0148E";
	public	static	final	String	CDIMS0149E = "CDIMS0149E";
	public	static	final	String	CDIMS0150E = "CDIMS0150E";
	public	static	final	String	CDIMS0151E = "CDIMS0151E";
	public	static	final	String	CDIMS0152E = "CDIMS0152E";
	public	static	final	String	CDIMS0153E = "CDIMS0153E";
	public	static	final	String	CDIMS0154E = "CDIMS0154E";
	public	static	final	String	CDIMS0155E = "CDIMS0155E";
	public	static	final	String	CDIMS0156E = "CDIMS0156E";
	public	static	final	String	CDIMS0159E = "CDIMS0159E";
	/**
	 * Slot {0} appears twice in this text, and MessageFormat puts the same argument in both
	 * places. For example, the argument "SELECT * WHERE {?s ?p ?o}" would show up once after "for
	 * the SPARQL" and again after "making the SPARQL query".
	 */
	public	static	final	String	CDIMS0160E = "CDIMS0160E";
	/**
	 * Two slots: {0} is the action and {1} the error message, so arguments must be passed in that
	 * order.
	 */
	public	static	final	String	CDIMS0161E = "CDIMS0161E";
	public	static	final	String	CDIMS0162E = "CDIMS0162E";
	public	static	final	String	CDIMS0163E = "CDIMS0163E";
	public	static	final	String	CDIMS0164E = "CDIMS0164E";
	/**
	 * CDIMS0165W has one slot for the parse warning. CDIMS0166W names a repeated error in {0}.
	 * CDIMS0167W puts the count in {1}; if a number is passed, MessageFormat formats it for the
	 * locale, so 1200 prints as 1,200 in English.
	 */
	public	static	final	String	CDIMS0165W = "CDIMS0165W";
	public	static	final	String	CDIMS0166W = "CDIMS0166W";
	public	static	final	String	CDIMS0167W = "CDIMS0167W";
	public	static	final	String	CDIMS0168E = "CDIMS0168E";
	/**
	 * CDIMS0169E to CDIMS0172E each take four arguments: subject URI, property URI, expected and
	 * actual. If only three are passed, MessageFormat leaves the text "{3}" as it is in the output
	 * instead of failing.
	 */
	public	static	final	String	CDIMS0169E = "CDIMS0169E";
	public	static	final	String	CDIMS0170E = "CDIMS0170E";
	public	static	final	String	CDIMS0171E = "CDIMS0171E";
	public	static	final	String	CDIMS0172E = "CDIMS0172E";
	public	static	final	String	CDIMS0173E = "CDIMS0173E";
	/**
	 * CDIMS0174E takes no argument; CDIMS0175E takes the subject URI that held the comma.
	 */
	public	static	final	String	CDIMS0174E = "CDIMS0174E";
	public	static	final	String	CDIMS0175E = "CDIMS0175E";
	/**
	 * The graph name in {0} is printed between literal square brackets, and {1} holds the
	 * underlying error message.
	 */
	public	static	final	String	CDIMS0176E = "CDIMS0176E";
	public	static	final	String	CDIMS0177E = "CDIMS0177E";
	/**
	 * Three slots, in the order truncated value, subject, property; CDIMS0179W that follows takes
	 * a property in {0} and its value in {1}.
	 */
	public	static	final	String	CDIMS0178W = "CDIMS0178W";
	public	static	final	String	CDIMS0179W = "CDIMS0179W";
	/**
	 * Like the cardinality texts above, this takes four arguments, but the last two are the
	 * expected type and value rather than counts.
	 */
	public	static	final	String	CDIMS0180E = "CDIMS0180E";
	public	static	final	String	CDIMS0181E = "CDIMS0181E";
	public	static	final	String	CDIMS0182E = "CDIMS0182E";
	public	static	final	String	CDIMS0183I = "CDIMS0183I";
	public	static	final	String	CDIMS0184W = "CDIMS0184W";
	/**
	 * CDIMS0184W has no slot; CDIMS0185W prints the loaded properties in {0}, which receives
	 * whatever string form the caller's argument has.
	 */
	public	static	final	String	CDIMS0185W = "CDIMS0185W";
	/**
	 * Five slots, with a literal percent sign written straight after {0} and {1}. For example, the
	 * arguments 8, 10, 512, 1024 and 40 give "Free memory percent 8% is smaller than threshold
	 * 10%. Total Memory : 512 Max Memory: 1024 Free Memory: 40."
	 */
	public	static	final	String	CDIMS0186W = "CDIMS0186W";
	/**
	 * CDIMS0187E to CDIMS0191E each take one argument: a transaction id for 0187, 0189 and 0190, a
	 * URI for 0188 and the query text for 0191.
	 */
	public	static	final	String	CDIMS0187E = "CDIMS0187E";
	public	static	final	String	CDIMS0188E = "CDIMS0188E";
	public	static	final	String	CDIMS0189E = "CDIMS0189E";
	public	static	final	String	CDIMS0190E = "CDIMS0190E";
	public	static	final	String	CDIMS0191E = "CDIMS0191E";

	/**
	 * Keys from here up to CDIMS0287E form a second numeric block; CDIMS0201E puts only the remote
	 * URI in {0}, even though its sentence speaks of any null parameter.
	 */
	public	static	final	String	CDIMS0201E = "CDIMS0201E";
	public	static	final	String	CDIMS0202I = "CDIMS0202I";
	public	static	final	String	CDIMS0204I = "CDIMS0204I";
	public	static	final	String	CDIMS0205I = "CDIMS0205I";
	public	static	final	String	CDIMS0206I = "CDIMS0206I";
	public	static	final	String	CDIMS0207I = "CDIMS0207I";
	/**
	 * CDIMS0219E puts the message of the exception thrown during load into {0}.
	 */
	public	static	final	String	CDIMS0219E = "CDIMS0219E";
	public	static	final	String	CDIMS0228I = "CDIMS0228I";
	public	static	final	String	CDIMS0232I = "CDIMS0232I";
	/**
	 * CDIMS0233E and CDIMS0234E take no argument, and CDIMS0235E takes the text that failed to
	 * parse.
	 */
	public	static	final	String	CDIMS0233E = "CDIMS0233E";
	public	static	final	String	CDIMS0234E = "CDIMS0234E";
	public	static	final	String	CDIMS0235E = "CDIMS0235E";
	public	static	final	String	CDIMS0241I = "CDIMS0241I";
	public	static	final	String	CDIMS0242I = "CDIMS0242I";
	public	static	final	String	CDIMS0244I = "CDIMS0244I";
	public	static	final	String	CDIMS0246I = "CDIMS0246I";
	public	static	final	String	CDIMS0247I = "CDIMS0247I";
	public	static	final	String	CDIMS0250I = "CDIMS0250I";
	public	static	final	String	CDIMS0251I = "CDIMS0251I";
	public	static	final	String	CDIMS0253I = "CDIMS0253I";
	public	static	final	String	CDIMS0254I = "CDIMS0254I";
	public	static	final	String	CDIMS0255I = "CDIMS0255I";
	public	static	final	String	CDIMS0256I = "CDIMS0256I";
	public	static	final	String	CDIMS0265E = "CDIMS0265E";
	public	static	final	String	CDIMS0267I = "CDIMS0267I";
	/**
	 * This value ends with a space, so the table key built from it has a trailing space too, and a
	 * lookup with the plain literal "CDIMS0268E" does not match; callers must pass this constant.
	 * Its row's text is this value followed by "CDIMS0268E Unable to format file {0}.", which
	 * gives "CDIMS0268E CDIMS0268E Unable to format file {0}.", the same layout as the other rows.
	 */
	public	static	final	String	CDIMS0268E = "CDIMS0268E ";
	public	static	final	String	CDIMS0269E = "CDIMS0269E";
	/**
	 * CDIMS0273I has literal line breaks around {0}, so the update message is printed on a line of
	 * its own, and the transaction id in {1} follows on the next line.
	 */
	public	static	final	String	CDIMS0272I = "CDIMS0272I";
	public	static	final	String	CDIMS0273I = "CDIMS0273I";
	public	static	final	String	CDIMS0274I = "CDIMS0274I";
	public	static	final	String	CDIMS0275I = "CDIMS0275I";
	public	static	final	String	CDIMS0276I = "CDIMS0276I";
	/**
	 * CDIMS0277I takes the size limit in {0}; CDIMS0278E takes no argument.
	 */
	public	static	final	String	CDIMS0277I = "CDIMS0277I";
	public	static	final	String	CDIMS0278E = "CDIMS0278E";
	public	static	final	String	CDIMS0283E = "CDIMS0283E";
	public	static	final	String	CDIMS0284I = "CDIMS0284I";
	public	static	final	String	CDIMS0287E = "CDIMS0287E";

	/**
	 * In the validator texts the subject comes second: CDIMS0328E takes the class then the
	 * subject, and CDIMS0329E takes the predicate then the subject. CDIMS0325E takes only the
	 * subject in {0}.
	 */
	public	static	final	String	CDIMS0323E = "CDIMS0323E";
	public	static	final	String	CDIMS0324E = "CDIMS0324E";
	public	static	final	String	CDIMS0325E = "CDIMS0325E";
	public	static	final	String	CDIMS0326E = "CDIMS0326E";
	public	static	final	String	CDIMS0328E = "CDIMS0328E";
	public	static	final	String	CDIMS0329E = "CDIMS0329E";

	/**
	 * CDIMS0333I to CDIMS0348I describe transactions run on a remote model server. CDIMS0338I,
	 * CDIMS0339I and CDIMS0348I take the local transaction in {0} and the remote one in {1}.
	 */
	public	static	final	String	CDIMS0333I = "CDIMS0333I";
	/**
	 * {0} is used twice, so a single xml:base argument fills both places.
	 */
	public	static	final	String	CDIMS0334W = "CDIMS0334W";
	public	static	final	String	CDIMS0335I = "CDIMS0335I";
	public	static	final	String	CDIMS0336W = "CDIMS0336W";
	public	static	final	String	CDIMS0337I = "CDIMS0337I";
	public	static	final	String	CDIMS0338I = "CDIMS0338I";
	public	static	final	String	CDIMS0339I = "CDIMS0339I";
	public	static	final	String	CDIMS0340W = "CDIMS0340W";
	public	static	final	String	CDIMS0341I = "CDIMS0341I";
	/**
	 * CDIMS0342E takes the transaction id; CDIMS0343E and CDIMS0344E take no argument.
	 */
	public	static	final	String	CDIMS0342E = "CDIMS0342E";
	public	static	final	String	CDIMS0343E = "CDIMS0343E";
	public	static	final	String	CDIMS0344E = "CDIMS0344E";
	public	static	final	String	CDIMS0345I = "CDIMS0345I";
	public	static	final	String	CDIMS0346W = "CDIMS0346W";
	public	static	final	String	CDIMS0347E = "CDIMS0347E";
	public	static	final	String	CDIMS0348I = "CDIMS0348I";
	public	static	final	String	CDIMS0349E = "CDIMS0349E";
	public	static	final	String	CDIMS0350W = "CDIMS0350W";
	/**
	 * CDIMS0350W prints the chosen graph inside literal angle brackets, and CDIMS0351W prints the
	 * graph with no brackets.
	 */
	public	static	final	String	CDIMS0351W = "CDIMS0351W";
	public	static	final	String	CDIMS0352W = "CDIMS0352W";
	public	static	final	String	CDIMS0353E = "CDIMS0353E";
	public	static	final	String	CDIMS0354E = "CDIMS0354E";
	public	static	final	String	CDIMS0357E = "CDIMS0357E";
	public	static	final	String	CDIMS0358E = "CDIMS0358E";
	/**
	 * The text of CDIMS0359E carries its key once, so its output starts with a single prefix
	 * before "Malformed Query".
	 */
	public	static	final	String	CDIMS0359E = "CDIMS0359E";
	
	// methods

	public	Object	[][]
	getContents ()
		{
		// Returns the one static table each time it is called; ListResourceBundle reads it into
		// its lookup map, so every row needs a non-null String key and a non-null value, and two
		// rows with the same key cannot both be reached. None of the texts contain a single quote,
		// which MessageFormat treats as quoting, so a new text with an apostrophe would need it
		// doubled, and literal braces would need quoting to avoid being read as slots.
		return	CONTENTS;
		}

	// fields

	private	static	final	Object	[][] CONTENTS =
		{
		{ CDIMS0110E, CDIMS0110E + " Incorrect number of parameters provided for command."  },
		{ CDIMS0111I, "Enter one of the following commands:" },
		{ CDIMS0112E, CDIMS0112E + " " + CDIMS0112E + " Operation failed:" },
		{ CDIMS0113I, "Enter command:" },
		{ CDIMS0114I, "Loading file:" },
		{ CDIMS0117E, CDIMS0117E + " " + CDIMS0117E + " Exception when processing a request against the mapping tables." },
		{ CDIMS0121E, CDIMS0121E + " " + CDIMS0121E + " Unable to export mapping {0}." },
		{ CDIMS0122E, CDIMS0122E + " " + CDIMS0122E + " Unable to list mappings." },
		{ CDIMS0134E, CDIMS0134E + " " + CDIMS0134E + " Missing XML namespace for URI: {0} Set xml:base attribute in the import file." },

		{ CDIMS0136I, CDIMS0136I + " " + CDIMS0136I + " Transaction is running." },
		{ CDIMS0137I, CDIMS0137I + " " + CDIMS0137I + " Transaction has successfully finished." },
		{ CDIMS0138I, CDIMS0138I + " " + CDIMS0138I + " An exception occurred while processing the transaction." },
		{ CDIMS0139I, CDIMS0139I + " " + CDIMS0139I + " The transaction failed due to an exception while processing the transaction." },
		{ CDIMS0140I, CDIMS0140I + " " + CDIMS0140I + " No matching transaction was found." },
		{ CDIMS0141I, CDIMS0141I + " " + CDIMS0141I + " Transaction is initialized and waiting to be started." },
		{ CDIMS0142I, CDIMS0142I + " " + CDIMS0142I + " Data rollback is occurring because an exception occurred during transaction processing." },
		{ CDIMS0143I, CDIMS0143I + " " + CDIMS0143I + " The transaction is stopped because the work manager has issued a release." },
		{ CDIMS0144I, CDIMS0144I + " " + CDIMS0144I + " The transaction is marked for retry." },
		{ CDIMS0146I, CDIMS0146I + " " + CDIMS0146I + " A transaction is started for transactionId {0}." },

		{ CDIMS0148E, CDIMS0148E + " " + CDIMS0148E + " Unable to retrieve resource with URI : {0}" },
		{ CDIMS0149E, CDIMS0149E + " " + CDIMS0149E + " Error parsing URI {0} when generating an HTTP request." },
		{ CDIMS0150E, CDIMS0150E + " " + CDIMS0150E + " Error parsing URI {0} when generating an HTTP request." },
		{ CDIMS0151E, CDIMS0151E + " " + CDIMS0151E + " Error parsing URI {0} when generating an HTTP request." },
		{ CDIMS0152E, CDIMS0152E + " " + CDIMS0152E + " Error parsing URI {0} when generating an HTTP request." },
		{ CDIMS0153E, CDIMS0153E + " " + CDIMS0153E + " Error parsing URI {0} when generating an HTTP request." },
		{ CDIMS0154E, CDIMS0154E + " " + CDIMS0154E + " Unable to parse create resources response {0}." },
		{ CDIMS0155E, CDIMS0155E + " " + CDIMS0155E + " Unable to locate service {0} from the model store." },
		{ CDIMS0156E, CDIMS0156E + " " + CDIMS0156E + " Unable to parse response for delete resources {0}" },
		{ CDIMS0159E, CDIMS0159E + " " + CDIMS0159E + " Unable to get storage area for the storage name {0}" },

		{ CDIMS0160E, CDIMS0160E + " " + CDIMS0160E + " Unable to issue query for the SPARQL {0} A failure occurred when making the SPARQL query {0}." },

		{ CDIMS0161E, CDIMS0161E + " " + CDIMS0161E + " Unable to execute the action {0} against the remote model store. Error Message: {1}" },

		{ CDIMS0162E, CDIMS0162E + " " + CDIMS0162E + " Update failed. Ontologies cannot be updated through an update request." },

		{ CDIMS0163E, CDIMS0163E + " " + CDIMS0163E + " Unable to create transaction worker to store RDF data in model store. Cause: {0}." },

		{ CDIMS0164E, CDIMS0164E + " " + CDIMS0164E + " A failure occurred while parsing the RDF file. {0}" },
		
		{ CDIMS0165W, CDIMS0165W + " " + CDIMS0165W + " A warning occurred while parsing the RDF file. {0}" },

		{ CDIMS0166W, CDIMS0166W + " " + CDIMS0166W + " Multiple occurrences of the error {0}. Future occurrences will be suppressed." },
		
		{ CDIMS0167W, CDIMS0167W + " " + CDIMS0167W + " Warning message {0} was reported {1} times." }, 

		{ CDIMS0168E, CDIMS0168E + " " + CDIMS0168E + " Unable to retrieve current reindex status." },

		{ CDIMS0169E, CDIMS0169E + " " + CDIMS0169E + " Maximum cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances." },
		{ CDIMS0170E, CDIMS0170E + " " + CDIMS0170E + " Minimum cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances." },
		{ CDIMS0171E, CDIMS0171E + " " + CDIMS0171E + " Cardinality check failed for subject URI {0} and property URI {1}. Expected {2} instances but had {3} instances." },
		{ CDIMS0172E, CDIMS0172E + " " + CDIMS0172E + " Data type check failed for subject URI {0} and property URI {1}. Expected type {2} but had type {3}." },
		{ CDIMS0173E, CDIMS0173E + " " + CDIMS0173E + " Current user {0} is not authorized to update resources: {1}." },
		{ CDIMS0174E, CDIMS0174E + " " + CDIMS0174E + " Multiple operations were found in one SPARQL update request." },
		{ CDIMS0175E, CDIMS0175E + " " + CDIMS0175E + " A comma was found in the subject URI {0}." },
		{ CDIMS0176E, CDIMS0176E + " " + CDIMS0176E + " Variable in update was not resolved: {0}" },
		{ CDIMS0177E, CDIMS0177E + " " + CDIMS0177E + " Graph [{0}] to be cleared not exist. Error message: {1}" },
		{ CDIMS0178W, CDIMS0178W + " " + CDIMS0178W + " Literal has been truncated to {0} for subject {1} and property {2}." },
		{ CDIMS0179W, CDIMS0179W + " " + CDIMS0179W + " Property {0} has wrong value {1}." },
		{ CDIMS0180E, CDIMS0180E + " " + CDIMS0180E + " Data range check failed for subject URI {0} and property URI {1}. Expected type {2} and value {3}." },
		{ CDIMS0181E, CDIMS0181E + " " + CDIMS0181E + " Cannot get properties reference or no registration information in model repository." },
		{ CDIMS0182E, CDIMS0182E + " " + CDIMS0182E + " Failed to parse SPARQL query: {0}. Exception: {1}." },
		{ CDIMS0183I, CDIMS0183I + " " + CDIMS0183I + " The model is being reindexed." },
		{ CDIMS0184W, CDIMS0184W + " " + CDIMS0184W + " Failed to get configuration properties from cache. Loading directly from DB." },
		{ CDIMS0185W, CDIMS0185W + " " + CDIMS0185W + " Loaded the following model manager configuration from cache: Properties: {0} The configuration properties were reloaded from the database." },
		{ CDIMS0186W, CDIMS0186W + " " + CDIMS0186W + " High memory usage detected while access model manager. Free memory percent {0}% is smaller than threshold {1}%. Total Memory : {2} Max Memory: {3} Free Memory: {4}." },
		{ CDIMS0187E, CDIMS0187E + " " + CDIMS0187E + " Insufficient memory to load into model repository for transaction {0}." },
		{ CDIMS0188E, CDIMS0188E + " " + CDIMS0188E + " Insufficient memory to parse XML file from URI {0}." },
		{ CDIMS0189E, CDIMS0189E + " " + CDIMS0189E + " Insufficient memory to retrieve XML file for transaction {0}." },
		{ CDIMS0190E, CDIMS0190E + " " + CDIMS0190E + " Insufficient memory to start import transaction {0}." },
		{ CDIMS0191E, CDIMS0191E + " " + CDIMS0191E + " Insufficient memory to issue a query to the model repository. Query: {0}." },

		{ CDIMS0201E, CDIMS0201E + " " + CDIMS0201E + " One of the required parameters for load method is null. remoteUri:{0}" },
		{ CDIMS0202I, CDIMS0202I + " " + CDIMS0202I + " RDF file {0} has been parsed into the RDF model."},
		{ CDIMS0204I, CDIMS0204I + " " + CDIMS0204I + " Processing forward difference model." },
		{ CDIMS0205I, CDIMS0205I + " " + CDIMS0205I + " Processing RDF model." },
		{ CDIMS0206I, CDIMS0206I + " ???? - not defined in messages.properties"},
		{ CDIMS0207I, CDIMS0207I + " " + CDIMS0207I + " Processing reverse difference model." },
		{ CDIMS0219E, CDIMS0219E + " " + CDIMS0219E + " Exception with the message {0} thrown during execute load method." },
		{ CDIMS0228I, CDIMS0228I + " " + CDIMS0228I + " SPARQL-Update statement cannot be null."},
		{ CDIMS0232I, CDIMS0232I + " " + CDIMS0232I + " RSM difference model does not contain {0}." },
		{ CDIMS0233E, CDIMS0233E + " " + CDIMS0233E + " Unable to export since the given xmlBase is null." },
		{ CDIMS0234E, CDIMS0234E + " " + CDIMS0234E + " Unable to get resourceId. URI is null." },
		{ CDIMS0235E, CDIMS0235E + " " + CDIMS0235E + " Unable to parse forwardDifferences/reverseDifferences : {0}" },
		{ CDIMS0241I, CDIMS0241I + " " + CDIMS0241I + " Finished processing base rows." },
		{ CDIMS0242I, CDIMS0242I + " " + CDIMS0242I + " Finished adding base rows." },
		{ CDIMS0244I, CDIMS0244I + " " + CDIMS0244I + " Finished adding statements." },
		{ CDIMS0246I, CDIMS0246I + " " + CDIMS0246I + " The loadWorkManager is not available." },
		{ CDIMS0247I, CDIMS0247I + " " + CDIMS0247I + " An async bean has been started for transactionId {0} of type {1}." },
		{ CDIMS0250I, CDIMS0250I + " " + CDIMS0250I + " Data successfully modified." },
		{ CDIMS0251I, CDIMS0251I + " " + CDIMS0251I + " Delete statements." },
		{ CDIMS0253I, CDIMS0253I + " " + CDIMS0253I + " Processing modify model." },
		{ CDIMS0254I, CDIMS0254I + " " + CDIMS0254I + " Deleting model in modify model." },
		{ CDIMS0255I, CDIMS0255I + " " + CDIMS0255I + " Inserting model in modify model." },
		{ CDIMS0256I, CDIMS0256I + " " + CDIMS0256I + " Finished modifying the model." },

		{ CDIMS0265E, CDIMS0265E + " " + CDIMS0265E + " Starting rollback load transaction {0}." },
		{ CDIMS0267I, CDIMS0267I + " " + CDIMS0267I + " Finished exporting file" },
		// the CDIMS0268E key already ends with a space
		{ CDIMS0268E + "", CDIMS0268E + "CDIMS0268E Unable to format file {0}." },
		{ CDIMS0269E, CDIMS0269E + " " + CDIMS0269E + " Unable to merge delete RDF file with insert RDF file {0}." },
		{ CDIMS0272I, CDIMS0272I + " " + CDIMS0272I + " Rollback load transaction completed for ID = {0}." },
		{ CDIMS0273I, CDIMS0273I + " " + CDIMS0273I + " Model update message received: \n{0}\nTransactionId:{1}."},
		{ CDIMS0274I, CDIMS0274I + " " + CDIMS0274I + " Deleting instance with resourceID {0}." },
		{ CDIMS0275I, CDIMS0275I + " " + CDIMS0275I + " Loading incremental RDF file." },
		{ CDIMS0276I, CDIMS0276I + " " + CDIMS0276I + " Another transaction is running. Your request has been stored into the transaction list and will be run automatically." },

		{ CDIMS0277I, CDIMS0277I + " " + CDIMS0277I + " Query size is limited to {0}." },
		{ CDIMS0278E, CDIMS0278E + " " + CDIMS0278E + " There is insufficient free memory to issue the request." },
		{ CDIMS0283E, CDIMS0283E + " " + CDIMS0283E + " Exception when marshalling SPARQL result." },
	  { CDIMS0284I, CDIMS0284I + " " + CDIMS0284I + " Specified SPARQL query statement is null." }, 
	  { CDIMS0287E, CDIMS0287E + " " + CDIMS0287E + " A load failure was caused by the load RDF/OWL {0}" },

		// validator messages
		{ CDIMS0323E, CDIMS0323E + " " + CDIMS0323E + " RDF model validation failed. No such enumeration value {0} for OWL enumerated class (or datatype) {1}." },
		{ CDIMS0324E, CDIMS0324E + " " + CDIMS0324E + " RDF model validation failed. No such enumeration value {0} for UML enumeration class {1}." },
		{ CDIMS0325E, CDIMS0325E + " " + CDIMS0325E + " RDF model validation failed. rdf:type is not specified on the subject resource {0}." },
		{ CDIMS0326E, CDIMS0326E + " " + CDIMS0326E + " RDF model validation failed. URI value {0} for DatatypeProperty {1}." },
		{ CDIMS0328E, CDIMS0328E + " " + CDIMS0328E + " RDF model validation failed. Unknown ontology class : {0} for the subject {1}" },
		{ CDIMS0329E, CDIMS0329E + " " + CDIMS0329E + " RDF model validation failed. The predicate {0} is not allowed for the subject {1}." },

	  { CDIMS0333I, CDIMS0333I + " " + CDIMS0333I + " A transaction is started in remote model server." }, 
	  { CDIMS0334W, CDIMS0334W + " " + CDIMS0334W + " NO XMLBASE defined for {0}. RDF will be loaded locally. No remote server has been configured for xml:base {0}." }, 
	  { CDIMS0335I, CDIMS0335I + " " + CDIMS0335I + " Remote transaction {0} has returned with status {1}." }, 
	  { CDIMS0336W, CDIMS0336W + " " + CDIMS0336W + " RDF is NULL to load callback result from remote server." }, 
	  { CDIMS0337I, CDIMS0337I + " " + CDIMS0337I + " RDF need to synchronize into model store for remote transaction {0}." }, 
	  { CDIMS0338I, CDIMS0338I + " " + CDIMS0338I + " Local transaction {0} need to commit for remote transaction {1} successful return." }, 
	  { CDIMS0339I, CDIMS0339I + " " + CDIMS0339I + " Local transaction {0} rollback for remote transaction {1} failed return." }, 
	  { CDIMS0340W, CDIMS0340W + " " + CDIMS0340W + " No remote transaction information was recorded locally {0}." }, 
	  { CDIMS0341I, CDIMS0341I + " " + CDIMS0341I + " Notification from transaction {0} with status {1} was sent to upstream server." }, 
	  { CDIMS0342E, CDIMS0342E + " " + CDIMS0342E + " Cannot find transaction {0}" }, 
	  { CDIMS0343E, CDIMS0343E + " " + CDIMS0343E + " Requested transaction is to rollback ontology. Only non-ontology data can rollback." }, 
	  { CDIMS0344E, CDIMS0344E + " " + CDIMS0344E + " Only RDF/XML format is supported for a rollback transaction." }, 
	  { CDIMS0345I, CDIMS0345I + " " + CDIMS0345I + " RDF generated and stored into transaction table: \n {0}" }, 
	  { CDIMS0346W, CDIMS0346W + " " + CDIMS0346W + " An exception occurred while running remote update {0}" }, 
	  { CDIMS0347E, CDIMS0347E + " " + CDIMS0347E + " Transaction {0} failed because remote server cannot handle the RDF model {1}" }, 
	  { CDIMS0348I, CDIMS0348I + " " + CDIMS0348I + " Transaction {0} linked with remote transaction {1}" }, 
	  { CDIMS0349E, CDIMS0349E + " " + CDIMS0349E + " FROM default graph not supported." }, 
	  { CDIMS0350W, CDIMS0350W + " " + CDIMS0350W + " SPARQL contains more than one named graph, only the first <{0}> is used." }, 
	  { CDIMS0351W, CDIMS0351W + " " + CDIMS0351W + " No graph-server mapping defined for the graph {0}." }, 
	  { CDIMS0352W, CDIMS0352W + " " + CDIMS0352W + " Unknown transaction type." }, 
	  { CDIMS0353E, CDIMS0353E + " " + CDIMS0353E + " No input was read." }, 
	  { CDIMS0354E, CDIMS0354E + " " + CDIMS0354E + " Cannot call the ModelAccess interface." }, 
	  { CDIMS0357E, CDIMS0357E + " " + CDIMS0357E + " Unable to get connection factory or destination for upstream model server: {0}" }, 	
	  { CDIMS0358E, CDIMS0358E + " " + CDIMS0358E + " Unknown query type." }, 	
	  { CDIMS0359E, CDIMS0359E + " Malformed Query, Do not support parameter: {0}." }
    }; // end CONTENTS[][]

	}
