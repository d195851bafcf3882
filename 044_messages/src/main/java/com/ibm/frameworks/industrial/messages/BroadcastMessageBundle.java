package com.ibm.frameworks.industrial.messages;

public class BroadcastMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface
{
	
	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
"\t */" ;

   static final Object[][] contents = {

   {"4001", "{0}: Broadcast code not valid for process point. "},
   {"4000", "{0}: BCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC. "},
	
   };

   protected Object[][] getContents()
   {
	// ListResourceBundle calls this once and indexes the rows by key, so a later duplicate key
	// replaces an earlier one.
	return getCombinedContents();
   }

   public  Object[][] getCombinedContents()
   {
		//If we didn't already do this, figure it out
		if(combinedContents == null)
		{
			//Get all the base contents
			Object [][] array = super.getCombinedContents() ;

			// Base rows first, then this class's rows, so the keys below override same-named base
			// or translated keys.
			Object[][] rslt = new Object[array.length+contents.length][2] ;
			int i ;

			//Add base stuff
			for(i = 0; i < array.length; i++)
				rslt[i] = array[i] ;
 			//Add it all together
			for( i=0; i<contents.length; i++)
				rslt[i+array.length] = contents[i] ;

			combinedContents = rslt ;
		}

		return combinedContents ;		
   }

   protected String getClassName()
   {
		//Name of the properties file for this bundle
		return "BroadcastMessageBundle.properties" ;
   }


}
