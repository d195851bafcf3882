/*
 * Supplies the Event Manager message texts and two settings as a ListResourceBundle whose table is
 * the base class's combined rows followed by this class's own rows. The table is built once per
 * instance on the first getContents call and reused after that.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * Declares its own static contentsOne, which hides the base field of the same name, so unqualified
 * uses in this class see only its 29 rows.
 */
public class EventManagerMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface
{

	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
"\t */" ;

   /** The messages for Event Manager.*/
   static final Object[][] contentsOne = {

	{"CDIEV5000", "{0}: PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP"},
	{"CDIEV5001", "{0}: No output message found for process"},
	{"CDIEV5002", "{0}: No input message found for process"},

	{"CDIEV5003", "{0}: Process not valid for eventsource"},
	{"CDIEV5004", "{0}: No process found"},

	{"CDIEV5005", "{0}: No output message found for process"},

	{"CDIEV5006", "{0}: Process is disabled at process point"},

	{"CDIEV5007", "{0}: Exception in EventListenerBean.onMessage(): "},
	{"CDIEV5008", "{0}: Exception in AdminEventListenerBean onMessage(): "},
	{"CDIEV5009", "{0}: Sequence number is null"},
	{"CDIEV5010", "{0}: Tracking number is null"},
	{"CDIEV5011", "{0}: Process Point name is null"},
	{"CDIEV5012", "{0}: Event Action Manager cache is null."},

	{"CDIEV5101", "{0}: Process Point not found in Industrial Framework Workbench (IFW) configuration"},
	{"CDIEV5102", "{0}: Process Point is currently disabled"},

	{"CDIEV5103", "{0}: No input message found for process point"},
	{"CDIEV5104", "{0}: No input found for input parameter: "},
	{"CDIEV5105", "{0}: No output message found for process point"},
	{"CDIEV5106", "{0}: Non-Integer received for int type on message field: "},
	{"CDIEV5107", "{0}: Non-Float received for float type on message field: "},
	{"CDIEV5108", "{0}: Non-Double received for double type on message field: "},
	{"CDIEV5109", "{0}: Non-Long received for long type on message field: "},
	{"CDIEV5110", "{0}: Non-Short received for short type on message field: "},
	{"CDIEV5111", "{0}: Non-Byte received for byte type on message field: "},
     {"CDIEV5112", "{0}: BpelRequestListener Application not found: "},

    {"CDIEV5113", "{0}: JMS Functions Application not found: "},
    {"CDIEV5114", "{0}: Deployment Application not found: "},

		{"dataSourceName","jdbc/PPB"},
		{"CallBpelAsService","false"},	
	  };

   protected Object[][] getContents()
   {
	// Delegates to getCombinedContents so that the lookup table ListResourceBundle builds includes
	// the base rows as well as this class's rows.
	return getCombinedContents();
   }

   public  Object[][] getCombinedContents()
   {
		//If we didn't already do this, figure it out
		if(combinedContents == null)
		{
			//Get all the base contents
			Object [][] array = super.getCombinedContents() ;

			// Sized as base rows plus own rows: with no translated bundle found, 28 + 29 = 57
			// rows. The inner arrays made here are replaced by references to the existing rows
			// below.
			Object[][] rslt = new Object[array.length+contentsOne.length][2] ;
			int i ;

			//Add base stuff
			for(i = 0; i < array.length; i++)
				rslt[i] = array[i] ;
 			//Add it all together
			for( i=0; i<contentsOne.length; i++)
				rslt[i+array.length] = contentsOne[i] ;

			// Storing the result in the inherited field means later calls skip both the merge and
			// the bundle lookup.
			combinedContents = rslt ;
		}

		return combinedContents ;		
   }

}
