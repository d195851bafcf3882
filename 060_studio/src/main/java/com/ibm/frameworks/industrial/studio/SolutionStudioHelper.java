/*
 * Single shared object through which both servlets reach the EJB facades for real-time test
 * access, the RSM tree service and connectivity diagrams. Each public operation looks up a local
 * home through JNDI, creates a facade, and makes one call. It catches every exception, prints it,
 * and returns it as a message string, or as null for the tree lookups. The request-type constants
 * are the rqstType values the servlets match, ignoring case. The hasRequestedData flag gates
 * diagram deletion and tree loading, and flushRSMTreeData clears it. readFile supplies the text of
 * model difference files.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocal;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocalHome;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocalHome;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocal;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocalHome;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocal;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocalHome;

import java.io.File;
import java.io.FileInputStream;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class SolutionStudioHelper {
    public static final String invalidInput = "Invalid Input: ";
    public static final String duplicateName = "Duplicate Process Point Name";

    /**
     * Created lazily by getDefault and then shared by every caller in the class loader.
     */
    private static SolutionStudioHelper idefault = null;
    /**
     * The servlets compare rqstType with these values ignoring case, so "GETDATA" selects
     * getDataRequest.
     */
    public static final String flushDataRequest = "flushData";
    public static final String getDataRequest = "getData";
    public static final String getSubNodeDataRequest = "getSubNodeData";
    
    /**
     * The result returned by operations whose facade call gives no value of its own, as long as
     * nothing was thrown.
     */
    public static final String sucessfulResponse = "Successful";
    
    public static final String subscribeRequest = "subscribeData";
    public static final String unsubscribeRequest = "unsubscribeData";
    public static final String unsubscribeAllRequest = "unsubscribeAllData";
    public static final String sendHeartbeatRequest = "sendHeartbeat";
    public static final String createSessionRequest = "createSession";
    public static final String aboutIIFRequest = "aboutIIF";
    public static final String deleteAllCDRequest = "deleteAllCD";
    public static final String forceParmRefresh = "refreshParameters";
    public static final String testModelChanges = "testModelChanges";
    public static final String readModelDifferenceFile = "readModelDifferenceFile";
    
    /**
     * When set, deleteAllConnectivityDiagrams and findRSMTreeData skip their facade calls. Within
     * this class only flushRSMTreeData writes it, setting it to false.
     */
    private boolean hasRequestedData = false;
    
    /**
     * The private constructor keeps getDefault as the only way to obtain an instance.
     */
    private SolutionStudioHelper() {
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static SolutionStudioHelper getDefault() {
    	if (idefault == null) {
    		idefault = new SolutionStudioHelper();
    	}
        return idefault;
    }
    
    /**
     * Every call builds a new InitialContext and repeats the lookup, because nothing is cached. A
     * NamingException is printed and rethrown as a CommandExtendException carrying code CDIIC103
     * and a formatted message that names the JNDI entry.
     */
    private RTAccessTestLocalHome getRTAccessFacadeHome() throws CommandException {
        RTAccessTestLocalHome rtaHome = null;
        try {
            InitialContext initCtx = new InitialContext();
            Object o = initCtx.lookup("java:comp/env/ejb/RTAccessTest");
            rtaHome = (RTAccessTestLocalHome) PortableRemoteObject.narrow(o, RTAccessTestLocalHome.class);
        } catch (NamingException ne) {
            System.out.println("Naming exception getting RTAccessTestLocalHome." + ne.toString());
            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[]{"java:comp/env/ejb/RTAccessTest" });
            throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
        }
        return rtaHome;
    }
    
    /**
     * Uses the same lookup-and-narrow pattern as the RTAccessTest home, for the preferences facade
     * entry.
     */
    private IIFPerferencesFacadeLocalHome getPreferencesFacadeHome() throws CommandException {
        IIFPerferencesFacadeLocalHome pfHome = null;
        try {
            InitialContext initCtx = new InitialContext();
            Object o = initCtx.lookup("java:comp/env/ejb/IIFPerferencesFacade");
            pfHome = (IIFPerferencesFacadeLocalHome) PortableRemoteObject.narrow(o, IIFPerferencesFacadeLocalHome.class);
        } catch (NamingException ne) {
            System.out.println("Naming exception getting RTAccessTestLocalHome." + ne.toString());
            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[]{"java:comp/env/ejb/IIFPerferencesFacade" });
            throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
        }
        return pfHome;
    }
    
    /**
     * Uses the same lookup pattern, for the connectivity diagram facade.
     */
    private IIFPnidFacadeLocalHome getPnidFacadeHome() throws CommandException {
        IIFPnidFacadeLocalHome pnidHome = null;
        try {
            InitialContext initCtx = new InitialContext();
            Object o = initCtx.lookup("java:comp/env/ejb/IIFPnidFacade");
            pnidHome = (IIFPnidFacadeLocalHome) PortableRemoteObject.narrow(o, IIFPnidFacadeLocalHome.class);
        } catch (NamingException ne) {
            System.out.println("Naming exception getting IIFPnidFacadeLocalHome." + ne.toString());
            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[]{"java:comp/env/ejb/IIFPnidFacade" });
            throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
        }
        return pnidHome;
    }
    
    /**
     * Uses the same lookup pattern, for the RSM tree service facade that the tree, flush and
     * model-change operations use.
     */
    private RSMServiceFacadeLocalHome getRSMFacadeHome() throws CommandException {
        RSMServiceFacadeLocalHome rsmHome = null;
        try {
            InitialContext initCtx = new InitialContext();
            Object o = initCtx.lookup("java:comp/env/ejb/RSMServiceFacade");
            rsmHome = (RSMServiceFacadeLocalHome) PortableRemoteObject.narrow(o, RSMServiceFacadeLocalHome.class);
        } catch (NamingException ne) {
            System.out.println("Naming exception getting DeploymentFacadeLocalHome." + ne.toString());
            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[]{"java:comp/env/ejb/RSMServiceFacade" });
            throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
        }
        return rsmHome;
    }
    
    /**
     * Returns the facade's own result string when the deletion runs. It returns "Successful" when
     * hasRequestedData causes the deletion to be skipped, and the exception text on failure.
     */
    public String deleteAllConnectivityDiagrams() {
        String rslt = sucessfulResponse;
        try {
            if (!hasRequestedData) {
            	IIFPnidFacadeLocalHome home = getPnidFacadeHome();
            	IIFPnidFacadeLocal facade = home.create();
            	rslt = facade.deleteAllConnectivityDiagrams();
            }
        } catch (Exception e1) {
            // The exception text replaces the result, so the caller receives the message instead
            // of "Successful".
            rslt = "Exception caught is SolutionStudioHelper.deleteAllConnectivityDiagrams()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Asks the facade to load the tree definition for the user and returns nothing. Failures are
     * only printed, so callers cannot detect them.
     */
    public void findRSMTreeData(String userName) {
        try {
            if (!hasRequestedData) {
            	RSMServiceFacadeLocalHome home = getRSMFacadeHome();
            	RSMServiceFacadeLocal facade = home.create();
            	facade.findRSMTreeDefinition(userName);
            }
        } catch (Exception e1) {
            String rslt = "Exception caught is SolutionStudioHelper.findRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
    }
    
    /**
     * Returns the facade's tree for the user, or null on any failure. The servlet then serializes
     * that null.
     */
    public ListNodeElement getRSMTreeData(String userName) {
    	ListNodeElement nodeElement = null;
        try {
            RSMServiceFacadeLocalHome home = getRSMFacadeHome();
            RSMServiceFacadeLocal facade = home.create();
            nodeElement = facade.getRSMTreeDefinition(userName);
        } catch (Exception e1) {
            String rslt = "Exception caught is SolutionStudioHelper.getRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return nodeElement;
    }
    
    /**
     * Returns the subtree below the given RSM id, or null on any failure.
     */
    public ListNodeElement getRSMTreeSubNodeData(String rsmid) {
    	ListNodeElement nodeElement = null;
        try {
            RSMServiceFacadeLocalHome home = getRSMFacadeHome();
            RSMServiceFacadeLocal facade = home.create();
            nodeElement = facade.getSubTreeDefinition(rsmid);
        } catch (Exception e1) {
            String rslt = "Exception caught is SolutionStudioHelper.getRSMTreeSubNodeData(rsmid)  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return nodeElement;
    }
    
    /**
     * Clears the facade's cached tree and then resets hasRequestedData.
     */
    public String flushRSMTreeData() {
        String rslt = sucessfulResponse;
        try {
        	RSMServiceFacadeLocalHome home = getRSMFacadeHome();
        	RSMServiceFacadeLocal facade = home.create();
        	facade.flushRSMTreeDefinition();
        	// The flag is reset only after the facade flush returns. If the flush throws, the flag
        	// keeps its old value and the result becomes the exception text.
        	hasRequestedData = false;
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.flushRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Returns the session string created by the facade. On failure it returns an exception
     * message, which has the same String type, so callers can tell the two apart only by content.
     */
    public String getTestSubscriptionSession() {
        String rslt = null;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            rslt = facade.createNewUserSession();
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.getTestSubscriptionSession()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
   }
    
    /**
     * Forwards a heartbeat for the given session handle and reports "Successful" unless something
     * throws.
     */
    public String sendTestHeartbeatRequest( String handle) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.sendHeartbeat(handle);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendTestHeartbeatRequest()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
   }
    
    /**
     * Asks the facade to drop every subscription held by the handle.
     */
    public String sendTestUnsubscribeAll( String handle) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.unsubscribeAll(handle);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendUnsubscribeAll()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
   }
    
    /**
     * Adds one variable subscription under the handle. Each call looks up and creates a new
     * facade.
     */
    public String sendTestSubscribeVariable(String handle, String variableID) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.addSubsciption(handle, variableID);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendTestSubscribeVariable()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Removes one variable subscription from the handle.
     */
    public String sendTestUnSubscribeVariable(String handle, String variableID) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.removeSubsciption(handle, variableID);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendTestUnSubscribeVariable()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Sends all the variable ids in a single facade call, not one call per id.
     */
    public String sendTestSubscribeVariables(String handle, String[] variableIDs) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.addSubsciptions(handle, variableIDs);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendTestSubscribeVariables()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Removes several subscriptions in a single facade call.
     */
    public String sendTestUnSubscribeVariables(String handle, String[] variableIDs) {
        String rslt = sucessfulResponse;
        try {
            RTAccessTestLocalHome home = getRTAccessFacadeHome();
            RTAccessTestLocal facade = home.create();
            facade.removeSubsciptions(handle, variableIDs);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.sendTestUnSubscribeVariables()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }

    /**
     * Passes the three request strings to the facade unchanged. The SolutionStudio servlet
     * forwards the result string to its JSP.
     */
    public String testModelChangeEvents( String uri, String parenturi, String changeType) {
        String rslt = sucessfulResponse;
        try {
            RSMServiceFacadeLocalHome home = getRSMFacadeHome();
            RSMServiceFacadeLocal facade = home.create();
            facade.testModelChangeEvent(uri, parenturi, changeType);
        } catch (Exception e1) {
            rslt = "Exception caught is SolutionStudioHelper.testModelChangeEvents()  " + e1.getLocalizedMessage() + " " + "ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }
    
    /**
     * Reads the file as text. The SolutionStudio servlet checks the working-directory restriction
     * before calling this.
     */
    public String readModelDifferenceFile(String fileName) {
    	String data=null;
    	data = readFile(fileName);
    	return data;
    }
    
    /**
     * A missing file gives "". A failure before the buffer is allocated gives "" as well. A
     * failure during reading returns the allocated buffer, in which positions not yet read remain
     * zero bytes.
     */
    public static String readFile(String filePath) {
		int cnt = 0;
		byte[] data = new byte[0];

		try {
			File dataFile = new File(filePath);
			if(!dataFile.exists()){
				System.out.println("File does not exist!!!");
				return "";
			}
				
			FileInputStream fis = new FileInputStream( dataFile );
			try {
				// available() is taken as the number of bytes to read, and the buffer is sized to
				// it.
				int len = fis.available();
				data = new byte[len];

				// read may return fewer bytes than asked, so cnt tracks the offset. With len 10
				// and a first read of 6, the next call asks for the remaining 4 at offset 6.
				while( len - cnt > 0 ) {
					cnt += fis.read(data, cnt, len - cnt);
				}
			} finally {
				// The stream is closed in finally, so it is released whether the reads finish or
				// throw.
				fis.close();
			}
		} catch (Exception ex) {
			System.out.println( "Exception reading file!!! " + ex.toString() );
		}
		// The bytes are decoded with the platform default charset.
		return new String( data );
	}
}
