/*
 * Supplies order-management error message texts, keyed by numeric codes, as a ListResourceBundle.
 * getContents returns the merged table from getCombinedContents, which puts the base class's rows
 * first and this class's 33 rows after them. The table is built on the first call and kept in the
 * inherited combinedContents field.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * Inherits getCategory, which strips the MessageBundle suffix from the simple class name and
 * upper-cases the rest, giving ORDERMANAGEMENT for this class.
 */
public class OrderManagementMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface
{	
	private static final String copyWriteStmt =
	"/** \n" +
	"\t * (C)Copyright Example Vendor Ltd 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
"\t */" ;

   /** The messages for order management.*/
   static final Object[][] contents = {

   {"3000", "{0}: An exception has occurred while attempting to retrieve all plant floor orders"},

   {"3000A", "{0}: AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"},
   {"3001", "{0}: An exception has occurred while attempting to receive plantfloor orders - order object is null"},
   {"3002", "{0}: An exception has occurred while attempting to receive plantfloor orders - model type order object is null"},
   {"3003", "{0}: An exception has occurred while attempting to receive plantfloor orders -> "},
   {"3004", "{0}: An exception has occurred while looking up static in deployment descriptor -> "},
  
   {"3101","{0}: An exception has occurred while attempting to find a VIN sequence number by line - Line not found "},
   {"3102","{0}: An exception has occurred while attempting to find VIN content by line, model, modelYear - Data not found "},
   {"3103","{0}: An exception has occurred while attempting to find LINE for ORDERID - Data not found "},
   {"3104","{0}: An exception has occurred while attempting to update the VIN sequence number "},
   {"3105","{0}: An exception has occurred while attempting to find a productID "},
   
   {"3200", "{0}: An exception has occurred while attempting to find model type information by process point. "},
   {"3201", "{0}: An exception has occurred while attempting to find plant floor orders by model type. "},
   {"3202", "{0}: An exception has occurred while attempting to find order details. "},
   {"3203", "{0}: An exception has occurred while attempting to find all vehicles for a plant floor order. "},
   {"3204", "{0}: An exception has occurred while attempting to find all models for a plant floor order. "},
   {"3205", "{0}: An exception has occurred while attempting to find all vehicles for an MTO. "},
   {"3206", "{0}: An exception has occurred while attempting to find all option details for a vehicle. "},
   {"3207", "{0}: An exception has occurred while attempting to find all option details by model type. "},
   {"3208", "{0}: An exception has occurred while attempting to find all option famlies. "},
   {"3209", "{0}: An exception has occurred while attempting to find all option details by ption code and type. "},
   {"3210", "{0}: An exception has occurred while attempting to release an order. "},
   {"3211", "{0}: An exception has occurred while attempting to update an order. "},
   {"3212", "{0}: An exception has occurred while attempting to remove completed WIP. "},
  	{"3213", "{0}: An exception has occurred while attempting to remove completed order data. "},
  	{"3214", "{0}: An exception has occurred while attempting to find vwhicle by vehicle id. "},
  	{"3215", "{0}: An exception has occurred while attempting to find line by order id. "},
  	{"3216", "{0}: An exception has occurred while attempting to find VIN sequence by line. "},
  	{"3217", "{0}: An exception has occurred while attempting to find VIN Content by line, model and model year. "},
 	{"3218", "{0}: An exception has occurred while attempting to find option data by family name. "},
  	{"3219", "{0}: An exception has occurred while attempting to create process point option. "},
 	{"3220", "{0}: An exception has occurred while attempting to delete process point option. "},
  	{"3221", "{0}: An exception has occurred while attempting to find all process point options. "},

   };
   
   protected Object[][] getContents()
   {
	// ListResourceBundle builds its key lookup from the array returned here, so callers can look
	// up the merged table and not only this class's rows.
	return getCombinedContents();
   }

   /**
    * The base call looks up a bundle named after the simple class name. When that bundle is
    * missing, only the base's 28 rows come back, so the result has 28 + 33 = 61 rows.
    */
   public  Object[][] getCombinedContents()
   {
		//If we didn't already do this, figure it out
		if(combinedContents == null)
		{
			//Get all the base contents
			Object [][] array = super.getCombinedContents() ;

			// The inner arrays allocated here are overwritten by references to the existing rows,
			// so row arrays are shared with the source tables, not copied.
			Object[][] rslt = new Object[array.length+contents.length][2] ;
			int i ;

			//Add base stuff
			for(i = 0; i < array.length; i++)
				rslt[i] = array[i] ;
 			//Add it all together
			for( i=0; i<contents.length; i++)
				rslt[i+array.length] = contents[i] ;

			// Caching the table means a second call returns the same array object without
			// repeating the bundle lookup.
			combinedContents = rslt ;
		}

		return combinedContents ;		
   }

   /**
    * Returns a fixed file name string. The base getCombinedContents derives its bundle name from
    * the class name on its own and does not call this.
    */
   protected String getClassName()
   {
		//Name of the properties file for this bundle
		return "OrderManagementMessageBundle.properties" ;
   }

}
