/*
 * Serves WSDL data and edits the configured web-service list. WSDL reads, lookups, listing and
 * cache flushing go to the shared WsdlParserHelper instance, and any exception they raise is
 * rethrown as a CommandExtendException. addWebService and deleteWebService load the current
 * ConfigurationData through an ExtendedModelUpdater facade, change its web-service entries, then
 * write the whole object back with updateTheConfiguration. Those two methods catch every exception
 * and report it in the returned status string instead of throwing.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocal;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocalHome;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 *  Session bean for retrieving and modifying WSDL data.
 */
public class IIFWsdlHelperBean implements SessionBean {

    static final long serialVersionUID = 3206093459760846163L;
    private SessionContext mySessionCtx;
    /**
     * Cached home for the facade, held per bean instance; it stays null until
     * getExtendedModelFacadeHome's first successful lookup.
     */
    private ExtendedModelUpdaterLocalHome extendedModelHome = null;

    // Stub for javax.ejb.SessionBean interface methods.

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }
    // End of stub.

    /**
     * ejbCreate method.
     * @throws javax.ejb.CreateException if ejbCreate fails.
     */
    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * Does the JNDI lookup only while the cached home is null. On a NamingException it throws code
     * CDIIC103 with a message naming the JNDI path, and leaves the field null so the next call
     * looks it up again.
     */
    private ExtendedModelUpdaterLocalHome getExtendedModelFacadeHome()
            throws CommandException
    {
        InitialContext initContext = null;

        // JNDI lookup for ejb's home.
        // cache the lookup for future calls.
        if (extendedModelHome == null) {
            try {
                initContext = new InitialContext();
                Object lookedUp = initContext.lookup("java:comp/env/ejb/ExtendedModelUpdater");
                extendedModelHome = (ExtendedModelUpdaterLocalHome)PortableRemoteObject.
                        narrow(lookedUp, ExtendedModelUpdaterLocalHome.class);
            } catch (NamingException ne) {
                System.out.println("Naming exception getting DeploymentFacadeHome." +
                        ne.toString());
                String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
                        "CDIIC103", new String[] {"java:comp/env/ejb/ExtendedModelUpdater"});
                throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
            }
        }
        return extendedModelHome;
    }

    public void flushWsdlCache() throws CommandExtendException {
        try {
            // Any failure is rethrown carrying only the exception's toString text, not the
            // exception as a cause; the read and list methods below do the same.
            WsdlParserHelper.getDefault().flushWsdlDataList();

        } catch (Exception e) {
            System.out.println("Exception in flushWsdlCache: " + e.toString());
            throw new CommandExtendException(e.toString());
        }
    }

    public WsdlData readWsdlFile(String wsdlURI) throws CommandExtendException {
        WsdlData rslt = null;
        try {
            rslt = WsdlParserHelper.getDefault().readWsdl(wsdlURI);
        } catch (Exception e) {
            System.out.println("Exception in flushWsdlCache: " + e.toString());
            throw new CommandExtendException(e.toString());
        }
        return rslt;
    }

    public WsdlData getWsdlData(String wsdlURI) throws CommandExtendException {
        WsdlData rslt = null;
        try {
            rslt = WsdlParserHelper.getDefault().findWsdlData(wsdlURI);
        } catch (Exception e) {
            System.out.println("Exception in flushWsdlCache: " + e.toString());
            throw new CommandExtendException(e.toString());
        }
        return rslt;
    }

    public ArrayList<WsdlData> getWsdlDataList() throws CommandExtendException {
        ArrayList<WsdlData> rslt = null;
        try {
            rslt = WsdlParserHelper.getDefault().getWsdlList();
        } catch (Exception e) {
            System.out.println("Exception in flushWsdlCache: " + e.toString());
            throw new CommandExtendException(e.toString());
        }
        return rslt;
    }

    /**
     * A null list returns "Successful" and touches nothing. The caller's list is changed in place,
     * because URLs that are already configured are removed from it.
     */
    public String addWebService(ArrayList<String> iwebServiceUrls) {
        String rslt = "Successful";

        try {

            if(iwebServiceUrls != null) {
                ExtendedModelUpdaterLocalHome home = getExtendedModelFacadeHome();
                ExtendedModelUpdaterLocal facade = home.create();
                ConfigurationData mcd = facade.getCurrentConfigurationData();

                // drop URLs that are already configured
                for(int i = iwebServiceUrls.size()-1; i >= 0; i --) {
                    for(int j = 0; j < mcd.getWebServices().size(); j ++) {
                        if(mcd.getWebServices().get(j).getServiceURL().equalsIgnoreCase(iwebServiceUrls.get(i))) {
                            iwebServiceUrls.remove(i);
                            break;
                        }
                    }
                }

                for(int i = 0; i < iwebServiceUrls.size(); i ++) {

                    // If any URL fails here, or yields null data, the exception skips
                    // updateTheConfiguration. Entries already added to mcd for earlier URLs are
                    // then never saved.
                    WsdlData wsdlData = getWsdlData(iwebServiceUrls.get(i));
                    for(int j = 0; j < wsdlData.getService().getPorts().length; j ++) {
                        for(int k = 0; k < wsdlData.getService().getPorts()[j].getBindings().length; k ++) {
                            for(int l = 0; l < wsdlData.getService().getPorts()[j].getBindings()[k].getOperations().length; l ++) {
                                ProcessInvokeActivityDefinitionVO pia = new ProcessInvokeActivityDefinitionVO();
                                // The id joins the URL's hashCode with the port, binding and
                                // operation indices. For a URL hashing to 42, the third operation
                                // of the second binding of the first port gets "42_0_1_2".
                                // hashCode can be negative, giving ids such as "-7_0_0_0".
                                pia.setId(iwebServiceUrls.get(i).hashCode()+"_"+Integer.toString(j)+"_"+ Integer.toString(k)+"_"+Integer.toString(l));
                                pia.setServiceURL(iwebServiceUrls.get(i));
                                pia.setPort(wsdlData.getService().getPorts()[j].getName());
                                pia.setBinding(wsdlData.getService().getPorts()[j].getBindings()[k].getName());
                                pia.setOperation(wsdlData.getService().getPorts()[j].getBindings()[k].getOperations()[l].getName());
                                mcd.getWebServices().add(pia);
                            }
                        }
                    }

                }

                // The configuration is saved only after every URL's operations have been appended,
                // so one call makes a single update.
                ConfigurationElement configElement = facade.getCurrentConfigurationElement();
                facade.updateTheConfiguration(mcd, configElement);

            }
        } catch (Exception e) {
            rslt = "Exception caught is ExtendedModelConfigHelper.deleteWebService()  "+e.getLocalizedMessage()+" "+"ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }

    /**
     * Removes every configured entry whose URL matches a requested one, ignoring case, unless some
     * process uses that URL. A null list throws inside the try, and the call returns the exception
     * text.
     */
    public String deleteWebService(ArrayList<String> iwebServiceUrls) {
        String rslt = "Successful";
        ArrayList<ProcessInvokeActivityDefinitionVO> toDeleteList = new ArrayList<ProcessInvokeActivityDefinitionVO>();

        StringBuffer sb = new StringBuffer();
        try {
            ExtendedModelUpdaterLocalHome home = getExtendedModelFacadeHome();
            ExtendedModelUpdaterLocal facade = home.create();
            ConfigurationData mcd = facade.getCurrentConfigurationData();

            for(int i = 0; i < iwebServiceUrls.size(); i ++) {
                for(int j = 0; j < mcd.getWebServices().size(); j ++) {
                    if(mcd.getWebServices().get(j).getServiceURL().equalsIgnoreCase(iwebServiceUrls.get(i))) {
                        // The check runs once per matching entry, not once per URL. A URL with
                        // three configured operations that a process uses adds its message three
                        // times.
                        String message = checkIsUsedInProcess(iwebServiceUrls.get(i), mcd.getProcesses());
                        if(message == null) {
                            toDeleteList.add(mcd.getWebServices().get(j));
                        } else {
                            sb.append(message).append("\n");
                        }
                    }
                }
            }
            // Removal waits until the scan ends, so the j loop's indices stay valid while it runs.
            // remove(Object) drops the first element equal to each collected entry.
            for(int i = 0; i < toDeleteList.size(); i ++) {
                mcd.getWebServices().remove(toDeleteList.get(i));
            }
            ConfigurationElement configElement = facade.getCurrentConfigurationElement();
            // The configuration is saved even when some URLs were kept. In that case the result is
            // the collected messages, each ending in a newline, instead of "Successful".
            facade.updateTheConfiguration(mcd, configElement);
            if(sb.toString().length() > 0) {
                rslt = sb.toString();
            }
        } catch (Exception e) {
            rslt = "Exception caught is ExtendedModelConfigHelper.deleteWebService()  "+e.getLocalizedMessage()+" "+"ll2270";
            System.out.println(rslt);
        }
        return rslt;
    }

    /**
     * Returns null when no process lists the URL. Otherwise it returns a formatted message with
     * the names of the processes that use it, such as "P1, P2, " with its trailing separator.
     * contains here is case-sensitive, unlike the caller's equalsIgnoreCase match.
     */
    private String checkIsUsedInProcess(String serviceURL, ArrayList<ProcessDefinitionVO> processes) {
        String message = new String();

        for(int i = 0; i < processes.size(); i ++) {
            ArrayList<String> serviceURLs = processes.get(i).findListOfWebServiceURLs();
            if(serviceURLs.contains(serviceURL)) {
                message = (message + processes.get(i).getName()+", ");
            }
        }
        if(message.length() > 0) {
            message = MessageHelper.getFormattedMessage(MessageHelper.rsm,"webServiceDeleteError",new String[] {serviceURL, message});
        } else {
            message = null;
        }
        return message;
    }

}
