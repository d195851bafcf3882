package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.websphere.asynchbeans.Work;

/*********************************************************************************
 * AsyncPublishSubscriptionData
 * 
 * This will peform the publishing to subscribers.
 ********************************************************************************/
public class AsyncPublishSubscriptionData implements Work
{

	// Required by Work; nothing to release here
	public void release() {}

	/*************************************************************************
	 * This method is in charge of publishing the data 
	 *
	 ************************************************************************/
	public void run()
	{

		try
		{
			// Runs the publisher's loop on a WorkManager thread until its shouldContinue flag is
			// cleared. A missing publisher is logged, not rethrown, and the work ends.
			if ( RTAccessTestHelper.getDefault().getPublisher() == null )
			{
				Exception e = new Exception("Publisher was not created properly by helper class");
				throw e;
			}
			RTAccessTestHelper.getDefault().getPublisher().publishToSubscribers();
		}
		catch( Exception e1 )
		{
			IICStudioServicesThrowLogger.logMethodException( e1, this.getClass().getName(), "run", null );
		}
	}

}
