package com.ibm.frameworks.industrial.messages;

import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BaseMessageBundle extends ListResourceBundle implements IndFrwksMessageBundleInterface
{
	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
    "\t */" ;

   /** The messages common to all bundles.*/
   
   //Each class's contents are combined with contentsOne.  Classes can override getCombinedContents() (which contains 
   //the logic to combine the two contents) to dictate different functionality or call getCombinedContents() in the super 
   //class and add new contents to the array.
   
   static final Object[][] contentsOne = {
   {"ProviderURL", "corbaloc:iiop:appserver.example:2809"},
   {"JndiPrefix", "cell/nodes/appserver.example/servers/server1/"},

   // Template Schema for CU Message 
   {"TemplateSchema","ADMIN"},
   
   {"ExportDisplayID","203.0.113.10"},
   
	//Common messages for all components.
	   {"CDIIC100", "{0}: Entering Method"}, //Trace
	   {"CDIIC101", "{0}: Exiting Method"}, //Trace
	   {"CDIIC102", "{0}: Exception occured executing command"}, //Error
	   {"CDIIC103", "{0}: Naming exception getting {1}"}, //Error
	   {"CDIIC104", "{0}: Error creating remote interface"}, //Error
	   {"CDIIC105", "{0}: Remote error"}, //Error
	   {"CDIIC106", "{0}: Service not found exception getting {1}"}, //Error
	   {"CDIIC107", "{0}: SQL Exception"},//Error
	   {"CDIIC110", "{0}: Null input results collection of {3} in Portlet {1} Action {2}"},
	   {"CDIIC111", "{0}: Exception occurred sending the event to ICS in Portlet {1} Action {2}"},
  	   {"CDIIC112", "{0}: Create exception on EJB.create()"},//Error
  	   
  	
  	   {"CDIIC120", "{0}: Successful completion. "},//Trace
  	   {"CDIIC200", "{0}: SQL Exception in executeBatchUpdate" },//Error
  	   {"CDIIC201", "{0}: SQL Exception in setting updateBatch statement." },//Error
  	   {"CDIIC202", "{0}: SQL Exception in close batch Statement." },//Error
  	 	{"CDIIC203", "{0}: SQL Exception in commit Statement." },//Error
		{"CDIIC204", "{0}: SQL Exception in extract result Statement." },
		{"CDIIC205", "{0}: SQL Exception in execute query Statement." },//Error
		{"CDIIC206", "{0}: SQL Exception in close Statement." },//Error		
		{"CDIIC207", "{0}: SQL Exception in prepare Statement." },//Error	
		{"CDIIC208", "{0}: SQL Exception in setResultSetAttributes Statement." },//Error	
		{"CDIIC209", "{0}: SQL Exception in delete Statement." },//Error
  	   
  	   //400 status
	{"CDIIC400", "{0}: AAAAAAAAAAAAAAAAAAAAAAA"},	//Status	
	//500 warning   
	{"CDIIC500", "{0}: BBBBBBBBBBBBBBBBBBBBBB"}, //Warning    

   };
   
   protected  Object[][] combinedContents = null; 
	protected Object[][] getContents()
    {
	    return contentsOne;
    }

	/*
	*  This method will be called on the classes that build upon this base.
	*  In the base, if the subclass has a bundle related to it, it will automatically
	*  add all the translated messages to the contents of the subclasse's bundle.
	*/
   public Object[][] getCombinedContents()
   {
		String str = this.getClass().getName() ;
		//Use the simple class name as the bundle name of the translated messages file
		int cnt = str.lastIndexOf(".") ;
		// Keeps only the simple class name, so a bundle of that name must be on the classpath
		// root, not in this package.
		str = str.substring(cnt+1) ;
		// A missing bundle throws MissingResourceException; rb then stays null and only the
		// base/constant stuff is returned.
		ResourceBundle rb = null ;
		try {
			rb = ResourceBundle.getBundle(str) ;
		} catch (MissingResourceException e) {
			rb = null ;
		}

		Object [][] rslt = null ;

		if(rb != null)
		{
			// Sized for every key in the bundle and its parents plus the common rows; e.g. 5 keys
			// and 21 common rows give 26 rows.
			rslt = new Object[rb.keySet().size()+contentsOne.length][2] ;

			//Add the contents of the base/constant stuff
			for(int i=0; i<contentsOne.length; i++)
				rslt[i] = contentsOne[i] ;
			cnt=contentsOne.length ;

			//Add the translated stuff
			Iterator iter = rb.keySet().iterator() ;
			while(iter.hasNext())
			{
				str = iter.next().toString() ;
				// Writes into the fresh two-slot row made by the allocation above, so only rows
				// past the common ones are written here.
				rslt[cnt][0] = str ;
				rslt[cnt][1] = rb.getString(str) ;
				cnt++ ;				
			}


		}
		else
            rslt = contentsOne;

		// Not cached here; each call reloads the bundle and builds a new array.
		return rslt ;
   }

   public String getCategory() 
   {
	  String className = "" ; 
	  String category = "" ; 
	  className = getClass().getName();
	  // With no package separator, lastIndexOf gives -1 and the whole name is kept.
	  category = className.substring(className.lastIndexOf(".")+1) ; 
	  // Throws StringIndexOutOfBoundsException if the simple name lacks "MessageBundle"; e.g.
	  // BroadcastMessageBundle gives "Broadcast", then "BROADCAST".
	  category = category.substring(0,category.indexOf("MessageBundle")); 
	  category = category.toUpperCase() ;
	  return category ;
   }


}
