package com.ibm.frameworks.industrial;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.converter.EMFConverterLocal;
import com.ibm.frameworks.industrial.converter.EMFConverterLocalHome;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import appserver.bpe.ProcessEngine;
import appserver.bpe.ProcessFlow;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.MapMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Deployment facade: reads and stores the configurations through the extended model updater,
 * reads a configuration in the studio's format ("mpssppw") through the EMF converter and one in
 * the serialized format through deserialization, installs a process of a configuration in the
 * process engine and tells which of its processes the engine has installed, and asks the event
 * manager to reload its cache with an admin event.
 */
public class DeploymentFacadeBean implements SessionBean {

	static final long serialVersionUID = -1L;

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * A fresh lookup and create happen on every call. Any failure becomes CDIIC103, with the JNDI
	 * name as its detail.
	 */
	private ExtendedModelUpdaterLocal getModelUpdater() throws CommandException {
		try {
			return ((ExtendedModelUpdaterLocalHome) new InitialContext().lookup("java:comp/env/ejb/ExtendedModelUpdater")).create();
		} catch (Exception e1) {
			throw new CommandExtendException(e1.toString(), "CDIIC103", "java:comp/env/ejb/ExtendedModelUpdater", e1);
		}
	}

	public Collection<ConfigurationElement> findAllConfigurations() throws CommandException {
		return getModelUpdater().findAllConfigurations();
	}

	/**
	 * Stores the element as it is (its data, format and flags).
	 */
	public void updateTheConfiguration(ConfigurationElement configElement) throws CommandException {
		getModelUpdater().updateTheConfiguration(null, configElement);
	}

	/**
	 * The configuration data of the current (first) configuration, or null when none is stored.
	 */
	private ConfigurationData getCurrentConfigurationData() throws CommandException {
		// Only the first element the updater returns counts as current, so the updater's order
		// decides which configuration that is.
		Iterator<ConfigurationElement> iter = findAllConfigurations().iterator();
		if (!iter.hasNext()) {
			return null;
		}
		return configurationData(iter.next());
	}

	/**
	 * The configuration data of the element: read through the EMF converter in the studio's
	 * format ("mpssppw"), else deserialized.
	 */
	private ConfigurationData configurationData(ConfigurationElement ce) throws CommandException {
		try {
			if ("mpssppw".equals(ce.getFormat())) {
				EMFConverterLocal converter = ((EMFConverterLocalHome) new InitialContext().lookup("java:comp/env/ejb/EMFConverter")).create();
				// The studio format is stored as UTF-8 text, so the bytes are decoded before the
				// converter gets them. Version name, number and suffix select the version.
				return converter.findConfigurationData(ce.getVersionName(), ce.getVersionNumber(), new String(ce.getConfigurationData(), "UTF-8"), ce.getVersionSuffix());
			}
			// Any other format, null included, is read as a Java-serialized ConfigurationData. A
			// corrupt stream or a class mismatch ends in CDIIC2288.
			return (ConfigurationData) new ObjectInputStream(new ByteArrayInputStream(ce.getConfigurationData())).readObject();
		} catch (CommandException e1) {
			// Rethrown unwrapped, so a converter failure keeps its own code instead of becoming
			// CDIIC2288.
			throw e1;
		} catch (Exception e1) {
			throw new CommandExtendException(e1.toString(), "CDIIC2288", "configuration " + ce.getVersionName() + " not read", e1);
		}
	}

	public ArrayList<FactoryNodeVO> getCurrentLogicalTemplate() throws CommandException {
		ConfigurationData configData = getCurrentConfigurationData();
		// Never returns null. No configuration, or one without tree nodes, gives an empty list.
		return configData == null || configData.getTreeNodes() == null ? new ArrayList<FactoryNodeVO>() : configData.getTreeNodes();
	}

	/**
	 * Depth-first search. A node's own points are checked before its children, and the first match
	 * wins, so a later duplicate name is never found. Null arrays count as empty.
	 */
	private ProcessPointVO findProcessPoint(FactoryNodeVO[] nodes, String name) {
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			ProcessPointVO[] points = nodes[i].getProcessPoints();
			for (int j = 0; points != null && j < points.length; j++) {
				// Every visited point needs a non-null name. A null name argument simply matches
				// nothing.
				if (points[j].getProcessPointName().equals(name)) {
					return points[j];
				}
			}
			ProcessPointVO found = findProcessPoint(nodes[i].getChildrenNodes(), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * One flag a step of the process point's process, in order: 1 for an enabled step, 0 for a
	 * disabled one, each followed by ';'.
	 */
	public String getProcessEnableDisableString(String processPointName) throws CommandException {
		ArrayList<FactoryNodeVO> nodes = getCurrentLogicalTemplate();
		ProcessPointVO ppVO = findProcessPoint(nodes.toArray(new FactoryNodeVO[nodes.size()]), processPointName);
		// An unknown point and a point without a process both end here.
		if (ppVO == null || ppVO.getProcessDefinition() == null) {
			throw new CommandException("No process is configured for the process point " + processPointName);
		}
		StringBuilder sb = new StringBuilder();
		ProcessActivitiesVO[] activities = ppVO.getProcessDefinition().getActivities();
		// Example: activities enabled, disabled, enabled give "1;0;1;". Null or empty activities
		// give "".
		for (int i = 0; activities != null && i < activities.length; i++) {
			sb.append(activities[i].isEnabled() ? "1;" : "0;");
		}
		return sb.toString();
	}

	/**
	 * The processes of the current configuration whose template ("<Name>Process") the process
	 * engine has installed.
	 */
	public ArrayList<String> getInstalledApplicationNames() {
		// This method never throws. On any failure it prints the exception and returns the names
		// found so far, possibly none.
		ArrayList<String> names = new ArrayList<String>();
		try {
			ConfigurationData configData = getCurrentConfigurationData();
			if (configData == null || configData.getProcesses() == null) {
				return names;
			}
			// The flow manager's JNDI name is read from the event manager's message resource under
			// the key BFMName.
			Object o = new InitialContext().lookup(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "BFMName", null));
			BusinessFlowManager bfm = ((BusinessFlowManagerHome) PortableRemoteObject.narrow(o, BusinessFlowManagerHome.class)).create();
			for (ProcessDefinitionVO pd : configData.getProcesses()) {
				String name = pd.getName();
				try {
					// The template name upper-cases the first letter and appends "Process": "pump"
					// becomes "PumpProcess". handleDeploySingleProcessRequest uses the same rule,
					// so change both together.
					bfm.getProcessTemplate(name.substring(0, 1).toUpperCase() + name.substring(1) + "Process");
					// Reached only when the lookup returns. Any exception, including one from an
					// empty name, counts as not installed and skips the name.
					names.add(name);
				} catch (Exception notInstalled) {
				}
			}
		} catch (Exception e1) {
			System.out.println("Exception in DeploymentFacadeBean.getInstalledApplicationNames() " + e1);
		}
		return names;
	}

	/**
	 * Sends the admin event "Admin_RefreshCache" to the event manager's admin queue; returns the
	 * message id.
	 */
	public String sendEAMClearCacheEvent() throws CommandException {
		// Declared outside the try so that finally can close it whichever step failed.
		QueueConnection con = null;
		try {
			InitialContext ctx = new InitialContext();
			QueueConnectionFactory qcf = (QueueConnectionFactory) ctx.lookup("java:comp/env/jms/EAMAdminQCF");
			Queue queue = (Queue) ctx.lookup("java:comp/env/jms/EAMAdminQueue");
			con = qcf.createQueueConnection();
			// The session is non-transacted with auto-acknowledge, so send delivers at once
			// without a commit.
			QueueSession session = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			MapMessage msg = session.createMapMessage();
			// Property name and value are looked up in the event manager's message resource under
			// msgPropertyPPKey and adminPPName.
			msg.setStringProperty(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "msgPropertyPPKey", null),
					MessageHelper.getFormattedMessage(MessageHelper.eventManager, "adminPPName", null));
			// The process point name and the tracking number both carry "Admin_RefreshCache", and
			// the sequence number is 0.
			msg.setString(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "ppName", null), "Admin_RefreshCache");
			msg.setString(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "trackingNum", null), "Admin_RefreshCache");
			msg.setInt(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "sequenceNum", null), 0);
			session.createSender(queue).send(msg);
			// The provider sets the message id during send, so it is read only after send.
			return msg.getJMSMessageID();
		} catch (Exception e1) {
			throw new CommandExtendException(e1.toString(), "CDIIC102", "The clear cache event was not sent", e1);
		} finally {
			// Closing the connection also closes its session and sender. A close failure is
			// dropped so it cannot replace the return value or the original exception.
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Installs the process of that name of the configuration in the process engine, as the
	 * template its callers start ("<Name>Process"), taking its input and output messages.
	 */
	public void handleDeploySingleProcessRequest(ConfigurationExtendedElement configElement, String processName) throws CommandExtendException {
		try {
			ConfigurationData configData = configurationData(configElement);
			// Names must match exactly. The first match is installed and the method returns.
			for (int i = 0; configData.getProcesses() != null && i < configData.getProcesses().size(); i++) {
				ProcessDefinitionVO pd = configData.getProcesses().get(i);
				if (pd.getName().equals(processName)) {
					// The input and output messages must both be set. A null there surfaces as
					// CDIIC2288.
					ProcessEngine.deploy(processName.substring(0, 1).toUpperCase() + processName.substring(1) + "Process",
							pd.getInputMessage().getName(), pd.getOutputMessage().getName(), new ProcessFlow(pd));
					return;
				}
			}
		} catch (CommandExtendException e1) {
			// CommandExtendException passes through unchanged. Any other exception, a plain
			// CommandException included, is wrapped as CDIIC2288.
			throw e1;
		} catch (Exception e1) {
			throw new CommandExtendException(e1.toString(), "CDIIC2288", "The process " + processName + " was not installed", e1);
		}
		// Reached only when no process has that name, which includes a configuration with no
		// processes.
		throw new CommandExtendException("The configuration " + configElement.getVersionName() + " holds no process " + processName);
	}
}
