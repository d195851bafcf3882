package com.ibm.frameworks.industrial.messages;

public class MAAdapterMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface
{
	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
"\t */" ;

   public static void main(String[] args)
   {
	   // Prints the array reference, not its rows, and fails if no bundle named
	   // MAAdapterMessageBundle exists.
	   MAAdapterMessageBundle sb = new MAAdapterMessageBundle() ;
	   System.out.println(sb.getContents()) ;
   }

   /** The messages for the manufacturing adapter module.*/
   static final Object[][] contents = {
   };

   protected Object[][] getContents()
   {
	return getCombinedContents();
   }

   public  Object[][] getCombinedContents()
   {
		//If we didn't already do this, figure it out
		if(combinedContents == null)
		{
			//Get all the base contents
			Object [][] array = super.getCombinedContents() ;

			// With contents empty, this is a same-size copy of the base array.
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
		return "MAAdapterMessageBundle.properties" ;
   }

}
