/*
 * Serves a tree of model nodes to remote callers and announces model changes over JMS. The tree
 * methods read the root held by RSMTreeSingleton or fetch a sub-tree synchronously. Requests for
 * the full tree, sub-trees, parent nodes and unknown nodes create Async*Action work objects and
 * start them on a WorkManager, so those void methods return before the work runs.
 * testModelChangeEvent builds the changed node through RSMGetTreeHelper, publishes it on a topic
 * through a JmsService bean, then sends a log message to a queue. The WorkManager and
 * JmsServiceHome are looked up once through JNDI and cached in fields.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.ArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Session Bean implementation class RSMServiceFacadeBean
 */
public class RSMServiceFacadeBean implements SessionBean {
	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;
	/**
	 * Null until getWorkManager succeeds once, then reused.
	 */
	private WorkManager workManager = null;
	/**
	 * Null until getJmsServiceHome succeeds once, then reused.
	 */
	private JmsServiceHome serviceHome = null;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() {
	}

	/**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
	public void ejbRemove() {
	}

	/**
	 * Reads the serverSideFacade key "modelTSName" and falls back to "jms/ModelTopic" only when
	 * that lookup returns null.
	 */
	private String getModelTSName() throws CommandException {
		String tsName = null;
		tsName = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "modelTSName",
				null);
		tsName = (tsName == null) ? "jms/ModelTopic" : tsName;
		return tsName;
	}

	/**
	 * Reads the serverSideFacade key "tcfName", with "jms/IIFTCF" used only when the lookup
	 * returns null.
	 */
	private String getTCFName() throws CommandException {
		String tcfName = null;
		tcfName = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "tcfName", null);
		tcfName = (tcfName == null) ? "jms/IIFTCF" : tcfName;
		return tcfName;
	}

	/**
	 * The lookup runs only while the field is null, and a failure leaves it null so the next call
	 * tries again. Any Exception, including a failed narrow, becomes a CommandExtendException with
	 * code CDIIC103 and the JNDI name in its reason text.
	 */
	private JmsServiceHome getJmsServiceHome() throws CommandException {
		InitialContext initContext = null;
		if (serviceHome == null) {
			try {
				initContext = new InitialContext();
				java.lang.Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
				serviceHome = (JmsServiceHome) javax.rmi.PortableRemoteObject
						.narrow(obj, JmsServiceHome.class);
			} catch (Exception ne) {
				System.out
						.println("Naming exception getting JmsServiceHome."
								+ ne.toString());
				String reason = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade,
						"CDIIC103", new String[] {
								"java:comp/env/ejb/JmsService" });
				throw new CommandExtendException(ne.getMessage(),
						"CDIIC103", reason, ne);
			}
		}
		return serviceHome;
	}

	/**
	 * Caches like getJmsServiceHome, but only NamingException is wrapped; a ClassCastException
	 * from the cast propagates unchanged.
	 */
	private WorkManager getWorkManager() throws CommandException {
		InitialContext initContext = null;
		if (workManager == null) {
			try {
				initContext = new InitialContext();
				workManager = (WorkManager) initContext
						.lookup("java:comp/env/wm/workManager");
			} catch (NamingException ne) {
				System.out.println("Naming exception getting WorkManager."
						+ ne.toString());
				String reason = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade,
						"CDIIC103", new String[] {
								"java:comp/env/wm/workManager" });
				throw new CommandExtendException(ne.getMessage(),
						"CDIIC103", reason, ne);
			}
		}
		return workManager;
	}

	/**
	 * Starts an AsyncGetRSMTreeAction only when the singleton holds no root; with a root cached it
	 * does nothing. Any failure, including from getWorkManager, is printed and rethrown as a
	 * CommandExtendException carrying only the message.
	 */
	public void findRSMTreeDefinition(java.lang.String userName)
			throws CommandExtendException {
		try {

			// load the tree asynchronously only if it is not cached yet
			if (RSMTreeSingleton.getDefault().getRootNode() == null) {
				WorkManager wm = getWorkManager();
				AsyncGetRSMTreeAction ag = new AsyncGetRSMTreeAction(userName);
				wm.startWork(ag);
			}
		} catch (Exception e1) {

			System.out
					.println("handleRequest findRSMTreeDefinition exception"
							+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Returns the cached root or null, and does not wait for a load. When the root is null it also
	 * calls findRSMTreeDefinition, so callers must handle null.
	 */
	public com.ibm.frameworks.industrial.rsm.ListNodeElement getRSMTreeDefinition(
			java.lang.String userName) throws CommandExtendException {
		ListNodeElement rootNode = null;
		try {

			rootNode = RSMTreeSingleton.getDefault().getRootNode();
			// redundant checking on ListNodeElement values.
			if (rootNode == null) {
				findRSMTreeDefinition(userName);
			}
		} catch (Exception e1) {

			System.out.println("handleRequest getRSMTreeDefinition exception"
					+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return rootNode;
	}

	/**
	 * Unlike the other tree requests, this runs synchronously through RSMGetTreeHelper and returns
	 * its result directly.
	 */
	public com.ibm.frameworks.industrial.rsm.ListNodeElement getSubTreeDefinition(
			java.lang.String rsmid) throws CommandExtendException {
		ListNodeElement subNode = null;
		try {

			RSMGetTreeHelper gth = new RSMGetTreeHelper();
			subNode = gth.handleGetSubNodeRequest(rsmid);
		} catch (Exception e1) {

			System.out.println("handleRequest getSubTreeDefinition exception"
					+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return subNode;
	}

	/**
	 * Returns as soon as startWork accepts the AsyncGetRSMSubTreeAction built from rsmid and
	 * msgid; the caller gets no result.
	 */
	public void getSubTreeNodeDefinitions(java.lang.String rsmid,
			java.lang.String msgid) throws CommandExtendException {
		try {
			// UnitOfWork
			WorkManager wm = getWorkManager();
			AsyncGetRSMSubTreeAction ag = new AsyncGetRSMSubTreeAction(rsmid,
					msgid);
			wm.startWork(ag);
		} catch (Exception e1) {
			System.out
					.println("handleRequest getSubTreeNodeDefinitions exception"
							+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Same start-and-return pattern as getSubTreeNodeDefinitions, with an
	 * AsyncGetParentTreeAction.
	 */
	public void getParentNodeDefinitions(java.lang.String rsmid,
			java.lang.String msgid) throws CommandExtendException {
		try {
			// UnitOfWork
			WorkManager wm = getWorkManager();
			AsyncGetParentTreeAction ag = new AsyncGetParentTreeAction(rsmid,
					msgid);
			wm.startWork(ag);
		} catch (Exception e1) {
			System.out
					.println("handleRequest getParentNodeDefinitions exception"
							+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Same pattern again, with an AsyncGetUnknownNodeAction.
	 */
	public void getUnknownNodeDefinition(java.lang.String rsmid,
			java.lang.String msgid) throws CommandExtendException {
		try {
			// UnitOfWork
			WorkManager wm = getWorkManager();
			AsyncGetUnknownNodeAction ag = new AsyncGetUnknownNodeAction(rsmid,
					msgid);
			wm.startWork(ag);
		} catch (Exception e1) {
			System.out
					.println("handleRequest getUnknownNodeDefinition exception"
							+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Order matters: the root is cleared first, so findRSMTreeDefinition sees null and starts a
	 * fresh async load. The queried-users collection is also emptied, and "UNKNOWN" is passed as
	 * the user name.
	 */
	public void flushRSMTreeDefinition() throws CommandExtendException {
		try {
			RSMTreeSingleton.getDefault().setRootNode(null);
			RSMTreeSingleton.getDefault().getUsersQueried().clear();
			findRSMTreeDefinition("UNKNOWN");
		} catch (Exception e1) {

			System.out
					.println("handleRequest flushRSMTreeDefinition exception"
							+ e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			throw new CommandExtendException(e1.getLocalizedMessage());
		}
		return;
	}

	/**
	 * Uses the topic and connection factory names from getModelTSName and getTCFName; the string
	 * returned by sendJMSResults is dropped.
	 */
	public void testModelChangeEvent(String uri, String parenturi,
			String changeType) throws CommandException {
		this.sendJMSResults(uri, parenturi, changeType, getModelTSName(),
				getTCFName());
		return;
	}

    /**
     * Case-insensitive match against four fixed resource classes. For example, "CIM:isa95_area"
     * gives true, while null or "local:file" gives false.
     */
    private boolean doesNodeHaveChildren(String resourceClass)
    {              
        String[] resourceClassesWithChildren = {"local:folder",
        										"cim:ISA95_Enterprise",
        										"cim:ISA95_Area",
        										"cim:ISA95_ProductionUnit"
        										};


        for (int i = 0; i < resourceClassesWithChildren.length; i++)
        {
            if(resourceClassesWithChildren[i].equalsIgnoreCase(resourceClass))
            {
                    return true;
            }
        }
        return false;
    }	
	
	/**
	 * Publishes the change on the topic first, then sends the log message. qcfName arrives as the
	 * topic connection factory name and is reassigned before the second send.
	 */
	private String sendJMSResults(String uri, String parenturi,
			String changeType, String topicJndiName, String qcfName)
			throws CommandException {

		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		ArrayList<JmsServiceIOVO> dataList = new ArrayList<JmsServiceIOVO>();

		JmsResult result = null;
		JmsService jmsService = null;

		ListNodeElement lne = null;

		try {
			// creating JMS payload here
			if (!changeType.equalsIgnoreCase("delete")
					&& parenturi != null && parenturi.trim().length() > 0) {

                				RSMGetTreeHelper getTreeHelper = new RSMGetTreeHelper();
				lne = getTreeHelper.handleGetUnknownNodeRequest(uri);
				lne.setParentId(parenturi);

				// Children are fetched and attached only for classes that doesNodeHaveChildren
				// accepts.
				if (doesNodeHaveChildren(lne.getInfo().getResourceClass())) {
					ListNodeElement lneOne = getTreeHelper
							.handleAsyncGetSubNodeRequest(uri);
					lne.setChildren(lneOne.getChildren());
				}

			}

			// get JmsService session bean
			JmsServiceHome jmsHome = getJmsServiceHome();
			// A new JmsService bean is created for every send.
			jmsService = jmsHome.create();

			// Every message carries priority "4" and ID "MODELCHANGE" in the header list.
			JmsServiceIOVO vo = new JmsServiceIOVO();
			vo.setName("jmspriority");
			vo.setValue("4");
			list.add(vo);

			vo = new JmsServiceIOVO();
			vo.setName("ID");
			vo.setValue("MODELCHANGE");
			list.add(vo);

			// lne is non-null exactly when the payload block above ran, and that chooses between
			// an object message and a map message. For "modify" the node label is overwritten
			// before sending.
			if (lne != null)
			{
				if (changeType.equalsIgnoreCase("modify"))
					lne.getInfo().setLabel("Changed Label");
				vo = new JmsServiceIOVO();
				vo.setName("typeChange");
				vo.setPrimitive(true);
				vo.setValue(changeType);
				list.add(vo);

				result = jmsService.publishObjectDatagram(qcfName,
						null, topicJndiName, lne, list);
			} else {
				// Delete or parentless changes send a map holding only the element URI and the
				// change type.
				vo = new JmsServiceIOVO();
				vo.setName("elementUri");
				vo.setPrimitive(true);
				vo.setValue(uri);
				dataList.add(vo);

				vo = new JmsServiceIOVO();
				vo.setName("typeChange");
				vo.setPrimitive(true);
				vo.setValue(changeType);
				dataList.add(vo);

				result = jmsService.publishMapDatagram(qcfName,
						null, topicJndiName, dataList, list);
			}

			// sending the message to the queue for the logging
			String qInName = MessageHelper.getFormattedMessage(
					MessageHelper.solStudio, "pnidQIn", null);
			qcfName = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "qcfName", null);
			sendEventLogJMSResults(uri, parenturi, changeType, qInName, qcfName);
		} catch (Exception e1) {
			throw new CommandException(e1.getLocalizedMessage());
		}

		// Gives the string "null" rather than null when no result was produced.
		return result == null ? "null" : result.toString();
	}

	/**
	 * Walks down through the first child only, joining node ids with ";". For example, a chain A →
	 * B → C started from "" yields "A;B;C", and a null node returns phStr unchanged.
	 */
	private String getParentHierarchy(ListNodeElement lne, String phStr)
	{
		String str = phStr;
		if(lne != null)
		{
			if(str.length() > 0)
			{
				str += ";";
			}
			str += lne.getInfo().getId().getId();
			if(lne.getChildren() != null && lne.getChildren().size() > 0)
			{
				str = getParentHierarchy(lne.getChildren().get(0), str);
			}
		}
		return str;
	}
	/**
	 * Builds the same optional node payload as sendJMSResults and sends it point-to-point, passing
	 * replyQueueJndiName for both queue arguments of p2pObjectDatagram.
	 */
	private String sendEventLogJMSResults(String uri, String parenturi,
			String operation, String replyQueueJndiName, String qcfName)
			throws CommandException {

		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		JmsResult result = null;
		JmsService jmsService = null;
		ListNodeElement lne = null;
		try {
			if (!operation.equalsIgnoreCase("delete")
					&& parenturi != null && parenturi.trim().length() > 0) {

				RSMGetTreeHelper getTreeHelper = new RSMGetTreeHelper();

				lne = getTreeHelper.handleGetUnknownNodeRequest(uri);
				// When the node is not found, no log message is sent and null, not "null", is
				// returned.
				if (lne == null)
					return null;

				if (parenturi != null && parenturi.trim().length() > 0) {
					lne.setParentId(parenturi);
				}

				if (doesNodeHaveChildren(lne.getInfo().getResourceClass())) {
					ListNodeElement lneOne = getTreeHelper
							.handleAsyncGetSubNodeRequest(uri);
					lne.setChildren(lneOne.getChildren());
				}

			}
			{
				RSMGetTreeHelper gth = new RSMGetTreeHelper();
				// The parent hierarchy is computed for every operation, including delete.
				ListNodeElement phlne = gth.handleAsyncGetParentNodeRequest(uri);
				String parentHierarchy = this.getParentHierarchy(phlne, new String());
				// For delete the removed URI is appended, so "A;B" becomes "A;B;" followed by the
				// uri.
				if(operation.equalsIgnoreCase("delete"))
				{
					parentHierarchy += ";" + uri;
				}

				JmsServiceHome jmsHome = getJmsServiceHome();
				jmsService = jmsHome.create();

				JmsServiceIOVO vo = new JmsServiceIOVO();
				vo.setName("jmspriority");
				vo.setValue("4");
				list.add(vo);

				vo = new JmsServiceIOVO();
				vo.setName("MsgType");
				vo.setValue("MDLCHNGES");
				list.add(vo);

				vo = new JmsServiceIOVO();
				vo.setName("typeRequest");
				vo.setValue("createLogEvent");
				list.add(vo);

				// userid is always the fixed value "admin", not the caller's identity.
				vo = new JmsServiceIOVO();
				vo.setName("userid");
				vo.setPrimitive(true);
				vo.setValue("admin");
				list.add(vo);

				vo = new JmsServiceIOVO();
				vo.setName("operation");
				vo.setPrimitive(true);
				vo.setValue(operation);
				list.add(vo);

				vo = new JmsServiceIOVO();
				vo.setName("parentHierarchy");
				vo.setPrimitive(true);
				vo.setValue(parentHierarchy);
				list.add(vo);

				// For delete, lne is null, so the message body is null and the operation and
				// hierarchy travel only in the properties.
				result = jmsService.p2pObjectDatagram(qcfName,
						replyQueueJndiName, replyQueueJndiName, lne, list); 
				
			}
		} catch (Exception e1) {
			throw new CommandException(e1.getLocalizedMessage());
		}

		return result == null ? "null" : result.toString();

	}

	
}
