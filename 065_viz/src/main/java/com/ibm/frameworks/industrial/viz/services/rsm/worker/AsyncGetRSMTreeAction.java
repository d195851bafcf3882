/*
 * Runs the RSM tree request as asynchronous work; any exception is printed to standard output and
 * not rethrown.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.websphere.asynchbeans.Work;

public class AsyncGetRSMTreeAction implements Work
{

	public void release()
	{}

	public void run()
	{
		try
		{
		  RSMGetTreeHelper.getInstance().handleGetRSMTreeRequest(null);
		}
		catch (Exception e)
		{
                   e.printStackTrace();
String msg = "Exception occurred in get RSM tree request: "+e.toString();
           System.out.println(msg);
		}
	}
}
