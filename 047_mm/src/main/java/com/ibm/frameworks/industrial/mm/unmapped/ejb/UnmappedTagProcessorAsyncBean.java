package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import com.ibm.frameworks.industrial.mm.unmapped.UnmappedTagProcessor;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stateless session bean that runs an UnmappedTagProcessor on a WorkManager and waits for its
 * result.
 */
public class UnmappedTagProcessorAsyncBean implements SessionBean
{
	/** Serial version ID **/
	static final long serialVersionUID = 3206093459760846163L;

	private SessionContext mySessionCtx;

	/**
	 * Looked up lazily on first use and kept for the life of the bean instance.
	 */
	private WorkManager workManager = null;

	public SessionContext getSessionContext()
	{
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx)
	{
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws CreateException {
		// This method body can be empty. It is not necessary to put any code
		// here.
	}

	public void ejbActivate() { }

	public void ejbPassivate() { }

	public void ejbRemove()	{ }

	public UnmappedTagProcessorAsyncBean() { }

	/**
	 * This method processes unmapped tags by creating an instance of an
	 * UnmappedTagProcessor and running it in an IBM WebSphere node
	 *
	 * @param fileName
	 *            - Properties used to determine how to access and process the
	 *            tag load file
	 * @param rsmWebServiceHost
	 *            - Host and port for the RSM Web Service
	 * @param opcdaServerAdapter
	 *            - The Model Aware Server Adapter (in case is the adapter
	 *            needs to enable or update existing tags)
	 */
	public String processUnmappedTags(String fileName,
			String rsmWebServiceHost, String opcdaServerAdapter)
	{
		// The empty string is returned only if the processor itself reports an empty result.
		String results = "";

		if (workManager == null)
		{
			// If the lookup fails, workManager stays null and startWork below throws a
			// NullPointerException, which is not caught here.
			getWorkManager();
		}

		try
		{
			WorkItem workItem;

			// The processor runs on a managed thread, while this call blocks until it finishes.
			workItem = workManager.startWork(new UnmappedTagProcessor(
					fileName, rsmWebServiceHost, opcdaServerAdapter));

			// Wait for work to finish; -1 waits without a timeout
			ArrayList arr = new ArrayList();
			arr.add(workItem);
			// The false flag means the call waits for every item in the list, and -1 means no
			// timeout, so the caller blocks as long as the work takes.
			workManager.join(arr, false, -1);

			// Check if work finished
			UnmappedTagProcessor temp = (UnmappedTagProcessor) workItem.getResult();
			// getResult returns the Work object that was submitted, so its results can be read
			// after the work completes.
			results = temp.getResults();
		} catch (WorkException e)
		{
			e.printStackTrace();
			results = "Failed: " + e.getMessage();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			results = "Failed: " + e.getMessage();
		}
		return results;
	}

	/**
	 * This method gets a WorkManager associated with the current WebSphere node
	 */
	private void getWorkManager()
	{
		try
		{
			InitialContext ic = new InitialContext();

			// The work manager is looked up through a component resource reference, which must be
			// declared for this bean.
			workManager = (WorkManager) ic.lookup("java:comp/env/wm/workManager");

		} catch (NamingException e)
		{
			e.printStackTrace();
		}
	}

}
