/*
 * Adds resource and process management messages to the inherited message table, each template
 * naming the web services, processes or process points involved through numbered placeholders.
 * ListResourceBundle builds its lookup from getContents, which returns the merged table from
 * getCombinedContents, so lookups see both inherited and local entries. The merged table is built
 * once, from the inherited getCombinedContents plus the local rows, and is kept in the inherited
 * combinedContents field.
 */
package com.ibm.frameworks.industrial.messages;

public class RSMMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {
	
	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";
	
	// get the message
	static final Object[][] contents = {
		 {"4500","{0}: BCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC. "},
		 {"webServiceDeleteError", "Web Service: {0} Can not be deleted because it is being used by processes:  {1}"},
		 {"msgAlreadyDefinedError", "Message: {0} is already defined to the system. Please use another name for your message definition. "},
		 {"msgAlreadyUsedInProcessError", "Message: {0} is used in the business process named: {1} "},
		 {"msgAlreadyUsedInProcessPointError", "Message: {0} is used in process point named: {1} "},
		 {"hasDependentProcessError", "Node named: {0} can not be deleted because it has dependent processes. "},
		 {"processPointAlreadyDefinedError", "Process point named: {0} is already defined. "},
		 {"processPointInvalidDataError", "Process point data is already invalid. Name: {0}  processPoint: {1}"},
		 {"enterpriseAreaNotFoundError", "Enterprise area named: {0}  was not found" },
		 {"processPointNotFoundError", "Process point named: {0}  was not found" },
		 {"processPointNotFoundInAreaError", "Process point named: {0}  was not found under enterprise area named: {1}" },
		 {"businessProcessIsUsedError", "Business process named: {0}  can not be changed or deleted because it is being used at process points: {1}" },
		 {"processNotFoundError", "Process named: {0}  was not found " },
		 {"webserviceNotFoundError", "Web service with name or id: {0}  was not found " },
		 {"invalidPreviousOperationError", "The previous operation specfied by id: {0} and type: {1} was not valid with the new operation type: {2} " },
		 {"processStepNotFoundError", "Process operation step with id: {0}  was not found " },
		 {"processPointAlreadMappedToProcessError", "Process point {0} with id: {1}  is already mapped to process named {2} " },
		 {"processPointMappingError", "Process point with id: {1}  is not mapped to process with name: {2} because no match was found" },
		 {"processPointNotMappedToProcessError", "Process point {0} with id: {1}  is not mapped to process with name: {2} " }
	};

	/**
	* Returns array of messages
	*
	* @return :	Messages string array
	*/
	protected Object[][] getContents(){return getCombinedContents();};

	/**
	* Returns the inherited messages followed by this bundle's messages
	*
	* @return :	Messages string array
	*/
	public Object[][] getCombinedContents(){
		// Only the first call builds the table; later calls return the same array without asking
		// the superclass again.
		if ((combinedContents == null)) {
			Object[][] array = super.getCombinedContents(); // this will have the local classes, plus the base bundle
			// The size is the inherited row count plus 19 local rows; with 40 inherited rows, the
			// result has 59 rows and the local ones sit at indexes 40 to 58.
			Object[][] rslt  = new Object[array.length + contents.length][2];  // then add this classes to the end
			// Rows are copied by reference, so each result row is the very array found in the
			// inherited table or in contents.
			for (int i = 0 ; i < array.length; i++)
				rslt[i] = array[i];
			for (int j = 0 ; j < contents.length; j++)
				rslt[j+array.length] = contents[j];
			// Assigned only after every row is filled, so the cached array holds no empty
			// placeholder rows.
			combinedContents = rslt;
		}
		// The same instance comes back on each call, so a change made to it by one caller is seen
		// by all later lookups.
		return combinedContents;
	};
	
	/**
	 * A fixed name rather than one derived from getClass, so a subclass reports this name unless
	 * it overrides the method.
	 */
	protected String getClassName(){return "RSMMessageBundle.properties";};
	
}
