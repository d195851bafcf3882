/*
 * Records, lists, acknowledges and deletes model change log rows through database command objects,
 * and publishes JMS messages that describe changes to tree nodes. Each public data method opens a
 * connection from the injected data source into a shared field, hands it to a list, create, update
 * or delete command, and closes it in a finally block. Failures are logged with the call's
 * arguments and are not rethrown; write methods also mark the container transaction for rollback
 * and return an error string. createModelChangeEvent skips an event when a row already stored for
 * the same id falls within a one-minute window. testModelChangeEvent loads a node from the tree
 * helper, publishes it to a topic, and sends a log request carrying a semicolon-joined parent
 * hierarchy, the same format createModelChangeEvent splits to recover a deleted node's id.
 */
package com.ibm.frameworks.industrial.modelchange;

import com.ibm.frameworks.industrial.aop.IICModelChangeLogger;
import com.ibm.frameworks.industrial.aop.IICModelChangeThrowLogger;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.dao.modellog.ModelLogCreateCommand;
import com.ibm.frameworks.industrial.dao.modellog.ModelLogDeleteCommand;
import com.ibm.frameworks.industrial.dao.modellog.ModelLogListCommand;
import com.ibm.frameworks.industrial.dao.modellog.ModelLogUpdateCommand;
import com.ibm.frameworks.industrial.diagram.IICDocumentHandlerRemote;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.PermitAll;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Stateless session bean with container-managed transactions. Write methods run under REQUIRED
 * (testModelChangeEvent under REQUIRES_NEW) and call setRollbackOnly on failure. List methods run
 * under SUPPORTS and return null when anything fails, so callers must null-check list results and
 * compare write results against the string "Successful".
 */
@Stateless(name = "ejb/IICModelChangeFacade")
@DeclareRoles(value = { "iicstudioAdmin", "iicmodelWriter", "iicpnidEditor", "iicmodelAdmin", "iicpnidViewer", "iicKPIUser", "iicKPIDeployer",
		"iicKPIDesigner", "iicscheduleReader", "iicscheduleWriter", "iicsystemAdmin" })
@TransactionManagement(value = TransactionManagementType.CONTAINER)
public class ModelChangeFacade implements ModelChangeLocal, ModelChangeRemote {

	public static final String COPYRIGHT =

	"\n\nLicensed Materials - Property of IBM\n\n"

	+ "IBM Integrated Information Core PID 5724-Y59IB\n\n"

	+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"

	+ "US Government Users Restricted Rights - Use, duplication or\n"

	+ "disclosure restricted by GSA ADP Schedule Contract with\n"

	+ "IBM Corp.\n\n";

	// Source of the connection that each public data method opens at its start.
	@Resource
	private DataSource dataSrce;

	// Shared per-instance connection: openConnection sets it, and closeConnection closes it and
	// resets it to null. Each public data method wraps its work between the two, so the value only
	// holds during a single call.
	private Connection conn = null;

	// Used for the topic connection in sendTestModelChangeMsg and, through the plain
	// createConnection, for the producer in sendEventLogJMSResults.
	@Resource
	private TopicConnectionFactory connFactory;

	// Topic that sendTestModelChangeMsg publishes node change messages to.
	@Resource
	private Topic modelTopic;

	// Destination that sendEventLogJMSResults sends createLogEvent requests to.
	@Resource
	private Destination modelDestination;

	@Resource
	private Destination pnidResponseDestination;

	@Resource
	private ConnectionFactory queueConnFactory;

	// Container context, used only to mark the current transaction rollback-only when a write
	// method fails.
	@Resource
	private SessionContext ejbcontext;

	/**
	 * Name of the resource bundle listing the resource classes that have child nodes
	 */
	public final static String TREE_BUNDLE_NAME = "parentTreeNodes";

	// Loaded lazily by getTreeBundle and then kept for the life of this bean instance.
	private ResourceBundle treeBundle;

	// Static, so one looked-up remote reference is shared by every instance of this bean; it stays
	// null until a lookup succeeds.
	private static IICDocumentHandlerRemote diagramFacade = null;

	// If getConnection throws, the error is printed and conn keeps its prior value, which is null
	// after closeConnection, so the following command is given that value.
	public void openConnection() {
		try {
			conn = dataSrce.getConnection();
		} catch (SQLException sqle) {
			sqle.printStackTrace(System.out);
		}
	}

	// A failure while closing is printed and not rethrown, and in that case the reset to null
	// below is skipped.
	public void closeConnection() {
		try {
			if (conn != null) {
				conn.close();
			}
			conn = null;
		} catch (SQLException sqle) {
			sqle.printStackTrace(System.out);
		}
	}

	/**
	 * get an instance of a Document Facade
	 * 
	 * @return the cached or newly looked up document facade
	 * @throws Exception if the lookup fails
	 */
	private IICDocumentHandlerRemote getDocumentFacade() throws Exception {
		InitialContext ctx = null;
		Object home;
		// Only the first successful call does the JNDI lookup; a failed lookup leaves the field
		// null, so the next call tries again.
		if (diagramFacade == null) {
			try {
				ctx = new InitialContext();
				home = ctx.lookup("cell/clusters/IICCltSvcs/ejb/IICPnidFacade");

				// narrow converts the looked-up object to the remote interface type, as RMI-IIOP
				// references require.
				diagramFacade = (IICDocumentHandlerRemote) PortableRemoteObject.narrow(home, IICDocumentHandlerRemote.class);
			} catch (Exception e) {
				System.out.println("Exception getting getDocumentFacade." + e.toString());
				// Rethrown after printing, so getRsmIdsInDiagram and getDiagramLastUpdateTime see
				// the failure and return null.
				throw(e);
			}
		}
		return (diagramFacade);
	}

	// Binds the command to the given connection, runs it and returns its rows; callers cast the
	// collection to ArrayList<ModelChangeLogElement>.
	private Collection getListResults(DBListQueryCommand command, Connection c) throws Exception {
		command.setConnection(c);
		command.execute();
		return command.getResultAsCollection();
	}

	// Copies the arguments into a list for the exception logger; a null array gives an empty list
	// rather than null.
	private ArrayList<Object> getParmList(Object[] parms) {
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null) {
			for (Object obj : parms) {
				parmList.add(obj);
			}
			return parmList;
		} else {
			return parmList;
		}
	}

	// Treats changeEvent as a duplicate if any stored event is no more than one minute older than
	// it and either has an equal list node or, when one of the two nodes is null, has the same
	// operation while the new operation is delete. Example: a stored event at 1000 ms and a new
	// one at 50000 ms fall in the window because 1000 + 60000 = 61000 >= 50000; a new one at 70000
	// ms does not. A stored event later than the new one also counts as in the window.
	private boolean isEventAlreadyLogged(ArrayList<ModelChangeLogElement> loggedEvents, ModelChangeLogElement changeEvent) {
		if ((loggedEvents != null) && (loggedEvents.size() > 0)) {
			for (ModelChangeLogElement mcle : loggedEvents) {
				// give 1 minute per event time change,
				// do not want to have to handle multiple edit changes for same RSM Uid
				if (mcle.getEventTime() + 60000 >= changeEvent.getEventTime()) {
					// When both nodes are present but differ, neither branch matches and the loop
					// moves on to the next stored event; the operation test is only reached when a
					// node is missing.
					if (((mcle.getListNode() != null) && (changeEvent.getListNode() != null))) {
						if (mcle.getListNode().isEqual(changeEvent.getListNode())) {
							// returns true if same event exists
							return true;
						}
					} else if ((mcle.getOperation().equalsIgnoreCase(changeEvent.getOperation()))
							&& (changeEvent.getOperation().equalsIgnoreCase("delete"))) {
						// returns true if same delete event exists
						return true;
					}
				}
			}
			// no matching event was found
			return false;
		} else {
			// return false if no event exists
			return false;
		}
	}

	// Builds a log row from the node and arguments, loads the rows already stored for the same id,
	// and inserts the new row only if isEventAlreadyLogged finds no match. Returns "Successful",
	// "Already logged event", or the class name plus exception text after logging the arguments
	// and marking the transaction for rollback.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String createModelChangeEvent(ListNodeElement lne, long eventTime, String userid, String operation, String parentHierarchy) {
		String rslt = "Successful";
		try {
			openConnection();
			String rsmId;
			ModelChangeLogElement dto = new ModelChangeLogElement();
			dto.setListNode(lne);
			// The node's XML form is stored with the row; with no node the stored data is null.
			dto.setListNodeElementData(lne == null ? null : dto.getListNode().toXMLString());
			// Starts at -1; acknowledgeModelChangeEventByHierarchy and updateModelChangeEvent
			// later overwrite it with the clock time.
			dto.setAcknowledgeTime(-1);
			// don't want to set the event time in the future
			long now = System.currentTimeMillis();
			// Clamps the time to the current clock: an eventTime of 9000 with the clock at 5000 is
			// stored as 5000.
			dto.setEventTime(eventTime > now ? now : eventTime);
			dto.setUserid(userid);
			dto.setOperation(operation);
			if (lne != null) {
				rsmId = dto.getListNode().getInfo().getId().getId();
			} else {
				// when an object has been deleted, the operation comes in as delete and the ListNodeElement object does not,
				// so the rsmID is the last entry of the parent hierarchy
				int cnt = parentHierarchy.lastIndexOf(";");
				// Takes the text after the last semicolon, so "A;B;C" gives "C", and a hierarchy
				// with no semicolon is used whole. A null hierarchy here throws and ends in the
				// error branch.
				rsmId = (cnt > -1) ? parentHierarchy.substring(cnt + 1) : parentHierarchy;
			}
			dto.setRsmID(rsmId);
			dto.setParentHierarchy(parentHierarchy);

			// find the events already logged for this rsm id in the db
			ModelLogListCommand listCommand = new ModelLogListCommand();
			// Passes false for the same flag the list methods take as getData.
			listCommand.findByUID(rsmId, false);
			ArrayList<ModelChangeLogElement> rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);

			// only log event there is not one already in the repository
			if (!this.isEventAlreadyLogged(rslts, dto)) {
				// Moves the new event's time past any stored event with an equal or later time.
				// With a new time of 5000 and stored times of 5000 then 8000, the first match
				// resets it to the current clock, say 9000; 8000 is then below it, so it stays
				// 9000.
				if ((rslts != null) && (rslts.size() > 0)) {
					// need to create a valid event time so it does not clobber an existing timestamp
					now = dto.getEventTime();
					for (ModelChangeLogElement mcle : rslts) {
						if (mcle.getEventTime() >= now) {
							now = System.currentTimeMillis();
							dto.setEventTime(now);
						}
					}
				}

				// add to the db, flagging whether the lne object is null (true delete)
				ModelLogCreateCommand createCommand = new ModelLogCreateCommand(lne == null);
				// The constructor flag is true when no node was supplied, which is the case the
				// delete path produces.
				createCommand.setModelChangeLogElement(dto);
				createCommand.setConnection(conn);
				createCommand.execute();
			} else {
				rslt = "Already logged event";
			}

		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { lne, eventTime, userid, operation, parentHierarchy });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "createModelChangeEvent", parms);
			rslt = this.getClass().getName() + "-->createModelChangeEvent Exception: " + e.toString();
			// Marks the container transaction for rollback so a partial write is not committed;
			// the method still returns normally with the error string.
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}
		return rslt;
	}

	// Returns the rows the list command selects for the hierarchy, or null if anything fails; the
	// failure is logged and not rethrown.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICModelChangeLogger.class)
	public ArrayList<ModelChangeLogElement> listModelChangeEventByHierarchy(String hierarchy, boolean getData) {
		ArrayList<ModelChangeLogElement> rslts = null;
		try {
			openConnection();
			ModelLogListCommand listCommand = new ModelLogListCommand();
			listCommand.findByParentHierarchy(hierarchy, getData);
			rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { hierarchy, getData });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByHierarchy", parms);
		} finally {
			closeConnection();
		}
		return rslts;
	}

	// Loads the rows for the hierarchy and writes each one back with the acknowledgement time set
	// to the clock and the user replaced by userName, reusing one update command for every row. An
	// empty result still returns "Successful". On failure the whole transaction, including rows
	// already updated, is marked for rollback.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String acknowledgeModelChangeEventByHierarchy(String hierarchy, String userName) {
		ArrayList<ModelChangeLogElement> rslts = null;
		String rslt = "Successful";
		try {
			openConnection();
			ModelLogListCommand listCommand = new ModelLogListCommand();
			listCommand.findByParentHierarchy(hierarchy, false);
			rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);
			if ((rslts != null) && (rslts.size() > 0)) {
				ModelLogUpdateCommand updateCommand = new ModelLogUpdateCommand();
				for (ModelChangeLogElement mcle : rslts) {
					// update the dto to reflect
					// the current time is the ack time
					mcle.setAcknowledgeTime(System.currentTimeMillis());
					// set this acknowledgement to the username
					mcle.setUserid(userName);
					updateCommand.setData(mcle);
					// The connection is set again for each row before execute.
					updateCommand.setConnection(conn);
					updateCommand.execute();
				}
			}

		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { hierarchy });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "acknowledgeModelChangeEventByHierarchy", parms);
			rslt = this.getClass().getName() + "-->acknowledgeModelChangeEventByHierarchy Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}
		return rslt;
	}

	// Hands the caller's query text to the command constructor and returns the selected rows, or
	// null on failure.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICModelChangeLogger.class)
	public ArrayList<ModelChangeLogElement> listModelChangeEventByUserQuery(String query, boolean getData) {
		ArrayList<ModelChangeLogElement> rslts = null;
		try {
			openConnection();
			ModelLogListCommand listCommand = new ModelLogListCommand(query);
			listCommand.findByUserQuery(getData);
			rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { query, getData });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByUserQuery", parms);
		} finally {
			closeConnection();
		}
		return rslts;
	}

	// Same pattern as listModelChangeEventByHierarchy, keyed by id instead of hierarchy.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICModelChangeLogger.class)
	public ArrayList<ModelChangeLogElement> listModelChangeEventById(String rsmid, boolean getData) {
		ArrayList<ModelChangeLogElement> rslts = null;
		try {
			openConnection();
			ModelLogListCommand listCommand = new ModelLogListCommand();
			listCommand.findByUID(rsmid, getData);
			rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { rsmid, getData });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventById", parms);
		} finally {
			closeConnection();
		}
		return rslts;
	}

	// Returns every row that findAllChanges selects, or null on failure.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICModelChangeLogger.class)
	public ArrayList<ModelChangeLogElement> listAllModelChangeEvents(boolean getData) {
		ArrayList<ModelChangeLogElement> rslts = null;
		try {
			openConnection();
			ModelLogListCommand listCommand = new ModelLogListCommand();
			listCommand.findAllChanges(getData);
			rslts = (ArrayList<ModelChangeLogElement>) getListResults(listCommand, conn);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { getData });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "listAllModelChangeEvents", parms);
		} finally {
			closeConnection();
		}
		return rslts;
	}

	// Returns change rows for the ids used in a diagram, selected against the diagram's last
	// update time. It returns null when the diagram or its update time cannot be read, the time
	// does not parse, the diagram has no ids, or anything throws.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	@Interceptors(IICModelChangeLogger.class)
	public ArrayList<ModelChangeLogElement> listModelChangeEventByPnid(String pnidid, String userid, boolean isPNID, boolean getData) {
		ArrayList<ModelChangeLogElement> rslts = null;
		ModelLogListCommand listCommand;
		ArrayList<String> rsmidRslt = null;
		String lastUpdateTime;
		long theTime = -1;

		try {
			openConnection();
			lastUpdateTime = getDiagramLastUpdateTime(pnidid);
			if (lastUpdateTime != null) {
				rsmidRslt = getRsmIdsInDiagram(pnidid);
				try {
					// A non-numeric time leaves theTime at -1, which the check below treats as
					// having no diagram time.
					theTime = Long.parseLong(lastUpdateTime);
				} catch (Exception e) {
				}
			}

			if ((rsmidRslt != null) && (rsmidRslt.size() > 0) && (theTime > -1)) {
				listCommand = new ModelLogListCommand();
				listCommand.findByPNIDVariables(theTime, rsmidRslt.toArray(new String[0]), true);
				listCommand.setConnection(conn);
				listCommand.execute();
				// Reads the filtered collection rather than the getResultAsCollection that the
				// other list methods use through getListResults.
				rslts = (ArrayList<ModelChangeLogElement>) listCommand.getFilteredResultAsCollection();
			}
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { pnidid, userid, isPNID, getData });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByPnid", parms);
		} finally {
			closeConnection();
		}

		return rslts;
	}

	// Sets the acknowledgement time on the caller's own object before the update, so the passed
	// element is changed even if the update then fails.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String updateModelChangeEvent(ModelChangeLogElement mcle) {
		String rslt = "Successful";
		try {
			openConnection();

			ModelLogUpdateCommand updateCommand = new ModelLogUpdateCommand();

			// update the dto to reflect
			// the current time is the ack time
			mcle.setAcknowledgeTime(System.currentTimeMillis());
			updateCommand.setData(mcle);
			updateCommand.setConnection(conn);
			updateCommand.execute();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { mcle });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "updateModelChangeEvent", parms);
			rslt = this.getClass().getName() + "-->updateModelChangeEvent Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}
		return rslt;
	}

	/**
	 * delete row by globalUniqueIdentifier (rsmid) and eventTime
	 * @param rsmid
	 * @param eventTime
	 * @return
	 */
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String deleteModelChangeEvent(String rsmid, long eventTime) {
		String rslt = "Successful";
		try {
			openConnection();
			ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
			// A positive time targets the event at that time for rsmid; zero or a negative time
			// gives the command only the id, with no time to narrow it.
			if (eventTime > 0) {
				deleteCommand.setDeleteByIDAndEventTime(rsmid, eventTime);
			} else {
				deleteCommand.setDeleteByIDWhereClause(rsmid);
			}
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { rsmid, eventTime });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeEvent", parms);
			rslt = this.getClass().getName() + "-->deleteModelChangeEvent Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}

		return rslt;

	}

	// Bulk delete driven by an event-time cutoff. Like the other deletes, it returns "Successful"
	// or the error text and rolls back on failure.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String deleteModelChangeByEventTime(long eventTime) {
		String rslt = "Successful";
		try {
			openConnection();
			ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
			deleteCommand.setDeleteByEventTimeLessThan(eventTime);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { eventTime });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByEventTime", parms);
			rslt = this.getClass().getName() + "-->deleteModelChangeByEventTime Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}

		return rslt;

	}

	// Same shape as deleteModelChangeByEventTime, using the acknowledgement time that the
	// acknowledge and update methods write.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String deleteModelChangeByAckTime(long ackTime) {
		String rslt = "Successful";
		try {
			openConnection();
			ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
			deleteCommand.setDeleteByAckTimeLessThan(ackTime);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { ackTime });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByAckTime", parms);
			rslt = this.getClass().getName() + "-->deleteModelChangeByAckTime Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}

		return rslt;

	}

	// Deletes by user id. acknowledgeModelChangeEventByHierarchy overwrites the user on
	// acknowledged rows, so those rows carry the acknowledging user rather than the one who made
	// the change.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@Interceptors(IICModelChangeLogger.class)
	public String deleteModelChangeByUser(String userid) {
		String rslt = "Successful";
		try {
			openConnection();
			ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
			deleteCommand.setDeleteByUserIDWhereClause(userid);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { userid });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByUser", parms);
			rslt = this.getClass().getName() + "-->deleteModelChangeByUser Exception: " + e.toString();
			ejbcontext.setRollbackOnly();
		} finally {
			closeConnection();
		}

		return rslt;

	}

	// Loads the bundle named by TREE_BUNDLE_NAME on first use; a missing bundle throws
	// MissingResourceException, which testModelChangeEvent catches and logs.
	private ResourceBundle getTreeBundle() {
		if (treeBundle == null) {
			treeBundle = ResourceBundle.getBundle(TREE_BUNDLE_NAME);
		}
		return treeBundle;
	}

	private boolean doesNodeHaveChildren(String resourceClass) {
		// The parentNodes value is a comma list matched case-insensitively but without trimming.
		// With "Site,Area" a class of "area" matches, but with "Site, Area" the entry " Area" does
		// not match "Area".
		String[] resourceClassesWithChildren = getTreeBundle().getString("parentNodes").split(",");
		for (int i = 0; i < resourceClassesWithChildren.length; i++) {
			if (resourceClassesWithChildren[i].equalsIgnoreCase(resourceClass)) {
				return true;
			}
		}
		return false;
	}

	// Publishes one message per call to modelTopic, tagged with ID MODELCHANGE. With no node it is
	// a map message holding the uri and change type; otherwise it is an object message carrying
	// the node, with the change type as a property. Failures are logged and not rethrown.
	@Interceptors(IICModelChangeLogger.class)
	private void sendTestModelChangeMsg(ListNodeElement lne, String uri, String changeType, String attributeValue) {
		try {
			TopicConnection connection = connFactory.createTopicConnection();
			TopicSession session = connection.createTopicSession(true, TopicSession.AUTO_ACKNOWLEDGE);
			TopicPublisher publisher = session.createPublisher(modelTopic);

			// create message to send
			Message msg;
			if (lne == null) {
				msg = session.createMapMessage();

				((MapMessage) msg).setString("elementUri", uri);
				((MapMessage) msg).setString("typeChange", changeType);
			} else {
				// if it is a modify send a slightly changed lne
				if (changeType.equalsIgnoreCase("modify")) {
					// For a modify, attributeValue holds name,value and only the first two parts
					// are used: "label,Tank 2" sets the label and "equipmentType,X" sets the
					// widget type. Other names, or a value with no comma, change nothing. The node
					// itself is changed, so the later sendEventLogJMSResults call sends the
					// altered node too.
					if ((attributeValue != null) && (attributeValue.trim().length() > 0)) {
						String[] nameValue = attributeValue.split(",");
						if (nameValue.length > 1) {
							if (nameValue[0].equalsIgnoreCase("label")) {
								lne.getInfo().setLabel(nameValue[1]);
							} else if (nameValue[0].equalsIgnoreCase("equipmentType")) {
								lne.setWidgetType(nameValue[1]);
							}
						}
					}
				}
				msg = session.createObjectMessage(lne);
				((ObjectMessage) msg).setStringProperty("typeChange", changeType);
			}

			// send message
			msg.setStringProperty("ID", "MODELCHANGE");
			publisher.publish(msg);

			session.close();
			connection.close();
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { lne, uri, changeType });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestModelChangeMsg", parms);
		}
	}

	// Builds a semicolon-joined id path by appending this node's id to phStr and recursing into
	// the first child only, so a chain A, B, C starting from an empty string gives "A;B;C". A node
	// without info or id still adds the separator, so A, then an id-less node, then C gives
	// "A;;C". A null node returns phStr unchanged.
	@Interceptors(IICModelChangeLogger.class)
	private String getParentHierarchy(ListNodeElement lne, String phStr) {

		String result = phStr;

		if (lne != null) {
			if (result.length() > 0) {
				result += ";";
			}
			if (lne.getInfo() != null) {
				if (lne.getInfo().getId() != null) {
					result += lne.getInfo().getId().getId();
				}
			}
			if (lne.getChildren() != null) {
				if (lne.getChildren().size() > 0) {
					result = this.getParentHierarchy((ListNodeElement) lne.getChildren().get(0), result);
				}
			}
		}
		return result;
	}

	// Sends a createLogEvent request to modelDestination. The node is the object body, and the
	// operation, a userid of admin and the parent hierarchy are string properties. The hierarchy
	// comes from the parent node chain that the tree helper returns for uri.
	@Interceptors(IICModelChangeLogger.class)
	private void sendEventLogJMSResults(ListNodeElement lne, String uri, String parenturi, String operation) {
		String parentHierarchy;
		try {
			RSMGetTreeHelper getTreeHelper = new RSMGetTreeHelper();
			ListNodeElement phlne = getTreeHelper.handleAsyncGetParentNodeRequest(uri);

			parentHierarchy = this.getParentHierarchy(phlne, new String());
			if (operation.equalsIgnoreCase("delete")) {
				// For a delete, the uri becomes the last segment, which is where
				// createModelChangeEvent reads the id when the node is null. An empty hierarchy
				// gives ";uri", whose last segment is still uri.
				parentHierarchy += ";" + uri;
			}

			// A plain JMS connection from the topic factory, which works because
			// TopicConnectionFactory extends ConnectionFactory.
			javax.jms.Connection connection = connFactory.createConnection();

			Session session = connection.createSession(true, TopicSession.AUTO_ACKNOWLEDGE);

			MessageProducer producer = session.createProducer(modelDestination);
			ObjectMessage msg = session.createObjectMessage(lne);
			msg.setStringProperty("MsgType", "MDLCHNGES");
			msg.setStringProperty("typeRequest", "createLogEvent");
			msg.setStringProperty("userid", "admin");
			msg.setStringProperty("operation", operation);
			msg.setStringProperty("parentHierarchy", parentHierarchy);

			producer.send(msg);
			session.close();
			connection.close();

		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { lne, uri, parenturi, operation });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "sendEventLogJMSResults", parms);
		}
	}

	// Runs in its own new transaction. It loads the node for uri unless the change is a delete or
	// parenturi is blank, then publishes the topic message and sends the log request, in that
	// order. A failure before the sends, including a null changeType, is logged and nothing is
	// sent.
	@Override
	@PermitAll
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Interceptors(IICModelChangeLogger.class)
	public void testModelChangeEvent(String uri, String parenturi, String changeType, String attributeValue) {
		ListNodeElement lne = null;
		try {

			if ((changeType.equalsIgnoreCase("delete") == false)) {
				if ((parenturi != null) && (parenturi.trim().length() > 0)) {
					// get list node element for the uri
					RSMGetTreeHelper getTreeHelper = new RSMGetTreeHelper();
					lne = getTreeHelper.handleGetUnknownNodeRequest(uri);
					if (lne == null) {
						throw new Exception("handleGetUnknownNodeRequest is null: ");
					} else {
						// system messages cannot derive the parent from the list node element
						// so supply logic to the parent node
						lne.setParentId(parenturi);

						// Only resource classes listed in the tree bundle get their children
						// fetched, so the published node carries its sub-tree. A null sub-node
						// result aborts before any message is sent.
						if (this.doesNodeHaveChildren(lne.getInfo().getResourceClass())) {
							ListNodeElement lneOne = getTreeHelper.handleAsyncGetSubNodeRequest(uri);
							if (lneOne == null) {
								throw new Exception("handleAsyncGetSubNodeRequest is null: ");
							} else {
								// get the children for this node so that the full model is present
								lne.setChildren(lneOne.getChildren());
							}
						}
					}
				}
			}
			// With lne still null (a delete or a blank parenturi), the topic message takes the map
			// form and the log request carries a null object body.
			this.sendTestModelChangeMsg(lne, uri, changeType, attributeValue);
			this.sendEventLogJMSResults(lne, uri, parenturi, changeType);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object[] { uri, parenturi, changeType, attributeValue });
			IICModelChangeThrowLogger.logMethodException(e, this.getClass().getName(), "testModelChangeEvent", parms);
		}
	}

	/**
	 * 
	 * return an array of RSM Ids that represent the equipment/naming entities used
	 * 
	 * in a Diagram
	 * 
	 * @param diagramID
	 * 
	 * @return
	 */
	private ArrayList<String> getRsmIdsInDiagram(String diagramID) {
		// Returns null on any failure, including a failed facade lookup, which
		// listModelChangeEventByPnid treats as having no ids.
		ArrayList<String> rslt = null;
		try {
			// call the documentFacade session bean method

			rslt = this.getDocumentFacade().getRsmIdsInDiagram(diagramID);

		} catch (Exception e) {
			System.out.println("Exception getting getRsmIdsInDiagram." + e.toString());
		}
		return rslt;
	}

	/**
	 * Return the diagram last updated time in milliseconds.
	 * 
	 * @param diagramID ID of document to retrieve.
	 * @return
	 */
	private String getDiagramLastUpdateTime(String diagramID) {
		TextBinaryDataDto document = null;
		String lastUpdatedTime = null;
		try {
			document = this.getDocumentFacade().getDocument(diagramID);
			if ((document != null) && (document.getLastUpdate() != null)) {
				// Converts the last update to milliseconds as a string; listModelChangeEventByPnid
				// parses it back with Long.parseLong. A missing document or update time leaves the
				// result null.
				lastUpdatedTime = Long.toString(document.getLastUpdate().getTime());
				System.out.println("getDiagramLastUpdateTime time: " + document.getLastUpdate().toString());
			} else {
				System.out.println("getDiagramLastUpdateTime document==NULL " + (document == null) + " with id: " + diagramID);
			}
		} catch (Exception e) {
			System.out.println("Exception getting getDiagramLastUpdateTime." + e.toString());
		}
		return lastUpdatedTime;
	}

}
