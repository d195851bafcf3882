package com.ibm.frameworks.industrial.messages;

public class DataCollectionFacadeMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface 
{
	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
"\t */" ;

   static final Object[][] contents = {
   {"3001", "{0}: Vehicle not found for updating."},
   {"102", "{0}: Exception occured executing command"},
   };

   protected Object[][] getContents()
   {
	// The combined array also holds the base rows and whatever the bundle named
	// DataCollectionFacadeMessageBundle supplies.
	return getCombinedContents();
   }

   public  Object[][] getCombinedContents()
   {
		//If we didn't already do this, figure it out
		if(combinedContents == null)
		{
			//Get all the base contents
			Object [][] array = super.getCombinedContents() ;

			// Key "102" is appended after the base rows, so it overrides any base or translated
			// "102".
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
		return "DataCollectionFacadeMessageBundle.properties" ;
   }

}
