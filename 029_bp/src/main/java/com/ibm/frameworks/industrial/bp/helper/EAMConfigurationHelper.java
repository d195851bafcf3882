package com.ibm.frameworks.industrial.bp.helper;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.DeploymentFacade;
import com.ibm.frameworks.industrial.DeploymentFacadeHome;
import com.ibm.frameworks.industrial.bp.dto.BusinessInvocationInfo;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcess;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessArgument;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessBaseArgument;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessBaseOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessCaseOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessDetailedDefinition;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessage;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessOtherwiseOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessReplyOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessResult;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessSwitchOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessWebServiceOperation;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessWhileOperation;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaData;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaTreeData;
import com.ibm.frameworks.industrial.bp.dto.EventMessage;
import com.ibm.frameworks.industrial.bp.dto.EventMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.EventProcessingRuleDefinition;
import com.ibm.frameworks.industrial.bp.dto.EventProcessingRuleMessageDefinitions;
import com.ibm.frameworks.industrial.bp.dto.EventToBusinessProcessFieldMappingDefinition;
import com.ibm.frameworks.industrial.bp.dto.EventToBusinessProcessMessageMappingDefinition;
import com.ibm.frameworks.industrial.bp.dto.InstalledApplications;
import com.ibm.frameworks.industrial.bp.dto.MessageFieldMapping;
import com.ibm.frameworks.industrial.bp.dto.MessageFieldMappingFromValue;
import com.ibm.frameworks.industrial.bp.dto.MessageInterface;
import com.ibm.frameworks.industrial.bp.dto.ModelConfiguration;
import com.ibm.frameworks.industrial.bp.dto.ModelConfigurationData;
import com.ibm.frameworks.industrial.bp.dto.OperationStatus;
import com.ibm.frameworks.industrial.bp.dto.VersionData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationClassNameData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationData;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.converter.EMFConverter;
import com.ibm.frameworks.industrial.converter.EMFConverterHome;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilities;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilitiesHome;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletContext;

/**
 *	Helper that reads and updates the EAM configuration through the deployment,
 *	server side utilities and EMF converter beans.
 */
public class EAMConfigurationHelper
{
	/**
	 * addEventToProcessMapping treats a returned process point id that starts with this text as a
	 * rejection, and copies that whole id into the operation status of its result.
	 */
	public static final String invalidInput = "Invalid Input: ";
	/**
	 * When the process point id returned by the converter starts with this text, the characters
	 * after it are taken as the id of the rule that already exists; for example "Duplicate Process
	 * Point NameR7" yields the id "R7".
	 */
	public static final String duplicateName = "Duplicate Process Point Name";
	private static final String encodedHdr = "http%3A%2F%2F";						
	/**
	 * Single shared instance created on the first getDefault call; since the constructor is
	 * private, other classes obtain the helper only through getDefault.
	 */
	private static EAMConfigurationHelper idefault = null;
	/**
	 * Naming context built once by getInitialContext and reused for every bean home lookup; it
	 * stays null until a construction succeeds.
	 */
	private InitialContext initContext = null;
	/**
	 * JNDI name of the deployment facade home, read through getJndiName by getDeployFacadeHome and
	 * also used in its error message.
	 */
	private String jndiName = "ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome";
	/**
	 * JNDI name of the server side utilities home; setUtilJndiName can change it, and the next
	 * getUtilFacadeHome call uses the new value.
	 */
	private String utilJndiName = "ejb/com/ibm/frameworks/industrial/ppwserverside/ServerSideUtilitiesHome";
	/**
	 * JNDI name of the EMF converter home; no setter is shown for it, so getEMFFacadeHome always
	 * looks up this value.
	 */
	private String emfJndiName = "ejb/com/ibm/frameworks/industrial/converter/EMFConverterHome";
	/**
	 * Stored by setServletContext and returned as is by getServletContext.
	 */
	private ServletContext servletContext = null;

	/**
	 * Private, so instances come from getDefault, or from code inside this class such as main.
	 */
	private EAMConfigurationHelper() 
		{
		}
/*
 * URL-encodes the string as if it were the host part of an http URL and
 * strips the encoded scheme again.
 */
	public String encodeNonURLString(String istr)
		{
		URL url = null;
		String str = istr;
		
		// Null or blank input is returned as given without any encoding.
		if(isValidString(istr))
			{
			try
				{
				url = new URL("http://"+str);
				str = URLEncoder.encode(url.toString(),"UTF-8");
				str = str.substring(encodedHdr.length());
				}
			catch (Exception e1)
				{
				// A failure here is only printed; the string held at that point is returned, which
				// is the original input when the URL cannot be built.
				System.out.println("Exception in encoding string "+istr+" EXCEPTION: "+e1.toString());
				}
			}
		
		return(str);
		}

		public String decodeNonURLString(String istr)
			{
			String str = istr;

			try
				{
				// Reverses encodeNonURLString: "+" becomes a space and each %XX sequence becomes
				// its character, so "Plant+1%2FLine" returns to "Plant 1/Line".
				str = URLDecoder.decode(str,"UTF-8");
				}
			catch (Exception e1)
				{
				// On any exception the failure is printed and the input is returned unchanged.
				System.out.println("Exception in decoding string "+istr+" EXCEPTION: "+e1.toString());
				}

			return(str);
			}

	public static EAMConfigurationHelper getDefault()
		{
		// Created lazily on first use; every later call returns the same object, so the cached
		// naming context is shared by all callers of the default instance.
		if (idefault == null)
			{
			idefault = new EAMConfigurationHelper();
			}
		return idefault;
		}
	/**
	 * @return Returns the jndiName.
	 */
	public String getJndiName()
		{
		return jndiName;
		}

	protected InitialContext getInitialContext() throws NamingException
		{
		// The context is built at most once; if construction throws, the stack trace is printed,
		// the field stays null and null is returned, so the next call tries again.
		if(initContext == null)
			{
			final String FACTORY_NAME_CONST = "com.ibm.websphere.naming.WsnInitialContextFactory";
			final String PROVIDER_NAME_CONST = "java.naming.provider.url";
			// The provider URL is read from the server side message resource under the key
			// eamServiceContext, so the naming service to contact comes from that resource rather
			// than from code.
			String value = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "eamServiceContext",null);
			Hashtable<String,String>jndiHash = new Hashtable<String,String>();

			// Only these two entries, the factory class above and the provider URL, make up the
			// environment passed to InitialContext.
			jndiHash.put(Context.INITIAL_CONTEXT_FACTORY,FACTORY_NAME_CONST);
			jndiHash.put(PROVIDER_NAME_CONST,value);
			
			try
				{
				initContext = new InitialContext(jndiHash);
				System.out.println("Ctx is "+initContext.toString());
				}
			catch (Exception e)
				{
				e.printStackTrace();
				} 
			}
		return initContext;
		}
	/*
	 * retrieve the macro class path names
	 */
		private String[] getMacroClassPathNames()
			{
			// Placeholder; it is replaced below once the number of tokens is known.
			String[] rslts = new String[0]; 
			// The value under macroClassPath is a comma separated list of file paths; for example
			// "a.jar,lib/b.jar" yields {"a.jar", "lib/b.jar"}, and an empty value yields an empty
			// array.
			String value = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "macroClassPath",null);
			StringTokenizer st = new StringTokenizer(value,",");
			// Sized from countTokens before any token is consumed, so the loop fills every slot
			// exactly once.
			rslts = new String[st.countTokens()];
			
			for(int i = 0; st.hasMoreTokens(); ++i)
				{
				rslts[i] = st.nextToken();
				}
			
			return(rslts);
			}
 /**
 * get the wsdl root directory from web.xml.
 * @exception CommandException
 */
	private String getWsdlRootDirectory() throws CommandException
		{
		String directoryName = null;
		try
			{
			// Uses a fresh default InitialContext rather than the remote one from
			// getInitialContext; java:comp/env names resolve in the calling component's own
			// environment.
			InitialContext initCtx = new InitialContext();
			directoryName = (String)initCtx.lookup("java:comp/env/wsdlRootDirectory");
			}
		catch (NamingException ne)
			{
			System.out.println("Naming exception getting wsdlRootDirectory."+ne.toString());
			// The lookup failure is rethrown as a CommandExtendException with code 103 and a
			// formatted message naming the missing entry, so callers can tell which name was not
			// found.
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[]{"java:comp/env/wsdlRootDirectory"});
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
			}
		return directoryName;
		}

	private DeploymentFacadeHome getDeployFacadeHome() throws CommandException
		{
		DeploymentFacadeHome deployHome = null;
		try
			{
			// Looks the home up through the cached remote context; PortableRemoteObject.narrow
			// turns the returned stub into the home interface type, which a plain cast does not do
			// for remote objects.
			Object o = getInitialContext().lookup(getJndiName());
			deployHome = (DeploymentFacadeHome) PortableRemoteObject.narrow(o, DeploymentFacadeHome.class);
			}
		catch (NamingException ne)
			{
			// Only NamingException is converted into a code 103 CommandExtendException; other
			// runtime exceptions from the lookup pass straight to the caller.
			System.out.println("Naming exception getting DeploymentFacadeLocalHome."+ne.toString());
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[]{getJndiName()});
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
			}
		return deployHome;
		}

	private ServerSideUtilitiesHome getUtilFacadeHome() throws CommandException
	{
	ServerSideUtilitiesHome utilHome = null;

	try
		{
		// Same lookup and narrow pattern as getDeployFacadeHome, using the configurable
		// utilJndiName.
		Object o = getInitialContext().lookup(getUtilJndiName());
		utilHome = (ServerSideUtilitiesHome)PortableRemoteObject.narrow(o, ServerSideUtilitiesHome.class);
		}
	catch (NamingException ne)
		{
		System.out.println("Naming exception getting ServerSideUtilitiesHome."+ne.toString());
		// A failed lookup is reported with code 103 and the utility JNDI name as the message
		// argument.
		String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[]{getUtilJndiName()});
		throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
	return utilHome;
	}

	private EMFConverterHome getEMFFacadeHome() throws CommandException
	{
		EMFConverterHome emfHome = null;
	
	try
		{
		// Same pattern for the EMF converter home, which every editing method uses to change the
		// configuration text.
		Object o = getInitialContext().lookup(getEmfJndiName());
		emfHome = (EMFConverterHome)PortableRemoteObject.narrow(o, EMFConverterHome.class);
		}
	catch (NamingException ne)
		{
		System.out.println("Naming exception getting EMFConverterHome."+ne.toString());
		String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[]{getEmfJndiName()});
		throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
	return emfHome;
	}

	public EnterpriseAreaData[] getEnterpriseAreaList()
		{
		// Flat form: every factory node at any depth becomes one EnterpriseAreaData entry, in
		// depth-first order with each parent before its children.
		ArrayList<Serializable> list = getEnterpriseAreaData(true);
		// The typed toArray succeeds because the list mode of getEnterpriseAreaData adds only
		// EnterpriseAreaData objects.
		EnterpriseAreaData[] eadArray =	list.toArray(new EnterpriseAreaData[list.size()]);
		return eadArray;
		}

public EnterpriseAreaTreeData[] getEnterpriseAreaTree()
	{
	// Tree form: only root nodes are in the list; their descendants hang below them as children of
	// EnterpriseAreaTreeData objects.
	ArrayList<Serializable> list = getEnterpriseAreaData(false);
	// In tree mode every list element is an EnterpriseAreaTreeData, so the typed toArray succeeds.
	EnterpriseAreaTreeData[] eadArray =	list.toArray(new EnterpriseAreaTreeData[list.size()]);
	return eadArray;
	}

	/**
	 * Adds a child enterprise area under parentID in the first stored configuration and returns an
	 * EnterpriseAreaData preloaded with the requested id, name and parent, plus status and return
	 * code on failure.
	 */
	public EnterpriseAreaData addEnterpriseArea(String newChildNode,String parentID,String newNodeID,String[][] theAttributes)
		{
		// rslt first receives the converter's new configuration text and, on failure, is
		// overwritten by the error message.
		String rslt = "n/a";
		EnterpriseAreaData ead = new EnterpriseAreaData();
		ead.setId(newNodeID);
		ead.setName(newChildNode);
		ead.setParentid(parentID);
		ead.setOperationName("addEnterpriseArea");
		
      	try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
		   	DeploymentFacade dlf = dHome.create();
		    // Only the first configuration element returned by the facade is edited; when there is
		    // none, nothing changes and the returned data carries no error status.
		    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

		  Iterator iter = configs.iterator();
		  if (iter.hasNext())
		      {
			  ConfigurationElement ce = (ConfigurationElement)iter.next();

			  EMFConverterHome home = getEMFFacadeHome();
			  EMFConverter facade = home.create();
			  // Name, parent id and new id are URL-encoded before they enter the configuration,
			  // matching the decoding in setEnterpriseAreaData; the bytes become a String with the
			  // platform charset and are turned back into bytes the same way below.
			  rslt = facade.addTreeNode(new String(ce.getConfigurationData()),null,encodeNonURLString(newChildNode),encodeNonURLString(parentID),encodeNonURLString(newNodeID),theAttributes);	
			  ce.setConfigurationData(rslt.getBytes());
			  // The edited text is set on the element first, because updateTheConfiguration stores
			  // the element as a whole.
			  dlf.updateTheConfiguration(ce);
			  // With no id from the caller, the returned data gets its id by re-reading the area
			  // list and matching parent id and name, which takes another round trip to the facade
			  // after the update is stored.
			  if(! isValidString(newNodeID))
			  	{
			  	ead.setId(getEnterpriseAreaId(parentID,newChildNode));
			  	}
		      } 
			}
		catch (Exception e1)
			{
			// Any failure, including lookup errors and converter exceptions, is reported in the
			// returned object with return code -1 instead of being thrown.
			rslt = "Exception caught is EAMConfigurationHelper.addEnterpriseArea()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			ead.setOperationStatus(rslt);
			ead.setReturnCode(-1);
			}
		return ead;
		}

/**
 * Removes the enterprise area with the given id from the first stored configuration and reports
 * the outcome in an EnterpriseAreaData carrying that id.
 */
public EnterpriseAreaData removeEnterpriseArea(String id)
	{
	String rslt = "n/a";
	EnterpriseAreaData ead = new EnterpriseAreaData();
	ead.setId(id);
	ead.setOperationName("removeEnterpriseArea");
	
 	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
	   	DeploymentFacade dlf = dHome.create();
	    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

	 Iterator iter = configs.iterator();
	  if (iter.hasNext())
		  {
		  ConfigurationElement ce = (ConfigurationElement)iter.next();

		  EMFConverterHome home = getEMFFacadeHome();
		  EMFConverter facade = home.create();
 		  // The id is encoded the same way as when the area was added, so the value given to the
 		  // converter has the stored form.
 		  rslt = facade.removeTreeNode(new String(ce.getConfigurationData()),null,encodeNonURLString(id));
		  ce.setConfigurationData(rslt.getBytes());
		  dlf.updateTheConfiguration(ce);
		  } 
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.removeEnterpriseArea()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		ead.setOperationStatus(rslt);
		ead.setReturnCode(-1);
		}
	return ead;
	}
	/**
	 * get the names of the applications currently installed on the server. 
	 * @return <code>InstalledApplications</code>
	 */
	public InstalledApplications getInstalledApplicationNames()
		{
		// Only reads from the deployment facade; the configuration text is not touched.
		InstalledApplications rslt = new InstalledApplications();
		rslt.setOperationName("getInstalledApplicationNames");
		
	 	try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
		   	DeploymentFacade dlf = dHome.create();	
			ArrayList<String> list = dlf.getInstalledApplicationNames();
			// The names from the facade are copied into a String array; an empty list yields an
			// empty array.
			rslt.setApplicationNames(list.toArray(new String[list.size()]));
			}
		catch (Exception e1)
			{
			String str = "Exception caught is EAMConfigurationHelper.getInstalledApplicationNames()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(str);
			rslt.setOperationStatus(str);
			rslt.setReturnCode(-1);
			}
		
		return(rslt);
		}

/**
 * Renames the enterprise area with the given id; both values are encoded before the converter
 * receives them, as in addEnterpriseArea.
 */
public EnterpriseAreaData updateEnterpriseArea(String name,String id)
	{
	String rslt = "n/a";
	EnterpriseAreaData ead = new EnterpriseAreaData();
	ead.setId(id);
	ead.setName(name);
	ead.setOperationName("updateEnterpriseArea");
	
 	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
	   	DeploymentFacade dlf = dHome.create();
	    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

	Iterator iter = configs.iterator();
	  if (iter.hasNext())
		  {
		  ConfigurationElement ce = (ConfigurationElement)iter.next();

		  EMFConverterHome home = getEMFFacadeHome();
		  EMFConverter facade = home.create();
 		  rslt = facade.updateTreeNode(new String(ce.getConfigurationData()),encodeNonURLString(name),encodeNonURLString(id));
		  ce.setConfigurationData(rslt.getBytes());
		  dlf.updateTheConfiguration(ce);
		  } 
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.updateEnterpriseArea()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		ead.setOperationStatus(rslt);
		ead.setReturnCode(-1);
		}
	return ead;
	}

/**
 * Registers web service WSDL URLs in the first stored configuration.
 */
public WebServiceData addWebService(ArrayList<String> iwebServiceUrls)
	{
	String rslt = "n/a";
	WebServiceData wsd = new WebServiceData();
	// The list must not be null: it is read here, before the try block, so a null list throws to
	// the caller rather than being reported in the result.
	wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls.size()]));
	wsd.setOperationName("addWebService");
	
 	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
	   	DeploymentFacade dlf = dHome.create();
	    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

	  Iterator iter = configs.iterator();
      if (iter.hasNext())
          {
		  ConfigurationElement ce = (ConfigurationElement)iter.next();

		  EMFConverterHome home = getEMFFacadeHome();
		  EMFConverter facade = home.create();
 		  // The URLs are passed unencoded, unlike enterprise area names and ids.
 		  rslt = facade.addWebServices(new String(ce.getConfigurationData()),iwebServiceUrls);
		  ce.setConfigurationData(rslt.getBytes());
		  dlf.updateTheConfiguration(ce);
		  } 
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addWebService()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		wsd.setOperationStatus(rslt);
		wsd.setReturnCode(-1);
		}
	return wsd;
	}

/**
 * Same as addWebService, but the converter also receives a category and parent category, both
 * passed as given.
 */
public WebServiceData addWebServicesToCategory(ArrayList<String> iwebServiceUrls,String category,String parentCategory)
	{
	String rslt = "n/a";
	WebServiceData wsd = new WebServiceData();
	wsd.setCategoryName(category);
	wsd.setParentCategoryName(parentCategory);
	wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls.size()]));
	wsd.setOperationName("addWebServicesToCategory");
	
 	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
	   	DeploymentFacade dlf = dHome.create();
	    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

      Iterator iter = configs.iterator();
      if (iter.hasNext())
          {
		  ConfigurationElement ce = (ConfigurationElement)iter.next();

		  EMFConverterHome home = getEMFFacadeHome();
		  EMFConverter facade = home.create();
 		  rslt = facade.addWebServices(new String(ce.getConfigurationData()),iwebServiceUrls,category,parentCategory);
		  ce.setConfigurationData(rslt.getBytes());
		  dlf.updateTheConfiguration(ce);
		  } 
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addWebServicesToCategory()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		wsd.setOperationStatus(rslt);
		wsd.setReturnCode(-1);
		}
	return wsd;
	}

/**
 * Removes the services with the given WSDL URLs; the list must not be null, since it is read
 * before the try block.
 */
public WebServiceData deleteWebService(ArrayList<String> iwebServiceUrls)
	{
	String rslt = "n/a";
	WebServiceData wsd = new WebServiceData();
	wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls.size()]));
	wsd.setOperationName("deleteWebService");

 	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
	   	DeploymentFacade dlf = dHome.create();
	    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

	  Iterator iter = configs.iterator();
	  if (iter.hasNext())
		  {
		  ConfigurationElement ce = (ConfigurationElement)iter.next();
		  EMFConverterHome home = getEMFFacadeHome();
		  EMFConverter facade = home.create();
 		  rslt = facade.deleteWebServices(new String(ce.getConfigurationData()),iwebServiceUrls);
		  ce.setConfigurationData(rslt.getBytes());
		  dlf.updateTheConfiguration(ce);
		  } 
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.deleteWebService()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		wsd.setOperationStatus(rslt);
		wsd.setReturnCode(-1);
		}
	return wsd;
	}

	/**
	 * Convenience for converting a MessageInterface object into a list of one MessageDefinitionVO 
	 * object.
	 * @param messageDefinition MessageInterface object which is either a BusinessProcessMessage or an EventMessage.
	 * @param isAsbo boolean true if the messageDefinition is an EventMessage; false otherwise.
	 * @return <code>ArrayList</code>
	 */
	
	private ArrayList<MessageDefinitionVO> getMessageDefinitionArray(MessageInterface messageDefinition,boolean isAsbo)
	{
	ArrayList<MessageDefinitionVO> messageDefinitions = new ArrayList<MessageDefinitionVO>();
	// A null message yields an empty list.
	if(messageDefinition != null)
		{
		messageDefinitions.add(new MessageDefinitionVO());
		// Name and id are URL-encoded so the converter gets them in the same encoded form the
		// other editing methods use for stored names and ids.
		messageDefinitions.get(0).setName(encodeNonURLString(messageDefinition.getName()));
		messageDefinitions.get(0).setId(encodeNonURLString(messageDefinition.getId()));
		// isAsbo decides which subclass the message is cast to; passing true with a
		// BusinessProcessMessage, or false with an EventMessage, throws ClassCastException.
		BusinessProcessBaseArgument[] bpba =  isAsbo? ((EventMessage)messageDefinition).getArguments():((BusinessProcessMessage)messageDefinition).getArguments(); 
		if(bpba != null)
			{
			for(int i = 0; i < bpba.length;++i)
				{
				FieldDefinitionVO epfd = new FieldDefinitionVO();
				messageDefinitions.get(0).addField(epfd);
				// Argument names and types are copied as given, without encoding.
				epfd.setName(bpba[i].getName());
				epfd.setType(bpba[i].getType());
				// Only event message arguments carry a default value and a field length; business
				// process message fields get name and type only.
				if(isAsbo)
					{
					epfd.setDefaultValue(((EventMessage)messageDefinition).getArguments()[i].getValue());
					epfd.setFldLength(((EventMessage)messageDefinition).getArguments()[i].getFldLength());
					}
				}
			}
		}
	return(messageDefinitions);
	}
	/**
	 * Sends the clear cache event so that the new configuration is picked up.
	 */
	public OperationStatus activateNewConfiguration()
		{
		// Makes the same facade call as flushCache and changes no configuration text; only the
		// operation name on the result differs.
		OperationStatus os = new OperationStatus();
		os.setOperationName("activateNewConfiguration");

		try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			dlf.sendEAMClearCacheEvent();
			}
      	catch (Exception e1)
			{
			String str = "Exception caught is EAMConfigurationHelper.activateNewConfiguration()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(str);
			os.setOperationStatus(str);
			os.setReturnCode(-1);
			}

		return(os);
		}

	/**
	 *@param  messageDefinition must contain the name and the GBO arguments of the message definition that
	 *need to be added.
	 */
	public BusinessProcessMessageRequest addMessageDefinition(BusinessProcessMessage messageDefinition)
		{
		String rslt = "n/a";
		BusinessProcessMessageRequest bpmr = new BusinessProcessMessageRequest();
		bpmr.setMessage(messageDefinition);
		bpmr.setOperationName("addMessageDefinition");
		
		try
			{
			// A null message skips all work and returns the request with no error status.
			if(messageDefinition != null)
				{
				ArrayList<MessageDefinitionVO> messageDefinitions = getMessageDefinitionArray(messageDefinition,false);
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
					// The message travels to the converter as the one element list built by
					// getMessageDefinitionArray.
					rslt = facade.addMessageDefinitions(new String(ce.getConfigurationData()),messageDefinitions);
					ce.setConfigurationData(rslt.getBytes());
					dlf.updateTheConfiguration(ce);
					// After storing, the message is searched for again among all GBO messages with
					// isSame, so the request returns the form read back from the configuration; if
					// none matches, the request's message becomes null.
					bpmr.setMessage(findMatchingMessage(messageDefinition));
					} 
				}
			}
      	catch (Exception e1)
			{
			rslt = "Exception caught is EAMConfigurationHelper.addMessageDefinition()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			bpmr.setOperationStatus(rslt);
			bpmr.setReturnCode(-1);
			}

		return(bpmr);
		}


	/**
	 * Creates the process definition and sets the new process id on the BusinessProcess.
	 *@param bp <code>BusinessProcess</code>
	 */
	public BusinessProcessResult createBusinessProcess(BusinessProcess bp)
		{
		String rslt = "n/a";
		BusinessProcessResult bpr = new BusinessProcessResult();
 		try
 			{
			bpr.setBp(bp);
			bpr.setOperationName("createBusinessProcess");
			// A null process returns a result with no status and no change.
			if(bp != null)
				{
				ProcessDefinitionVO pd = new ProcessDefinitionVO();
				// Only the name stays unencoded; the process id and the message ids are
				// URL-encoded.
				pd.setName(bp.getName());
				pd.setProcessId(encodeNonURLString(bp.getId()));
				// Input and output messages are referenced by id only; a missing message leaves
				// that side of the definition unset.
				if(bp.getInmessage() != null)
					{
					pd.setInputMessage(new MessageDefinitionVO());
					pd.getInputMessage().setId(encodeNonURLString(bp.getInmessage().getId()));
					}
				if(bp.getOutmessage() != null)
					{
					pd.setOutputMessage(new MessageDefinitionVO());
					pd.getOutputMessage().setId(encodeNonURLString(bp.getOutmessage().getId()));
					}
				pd.setEnabled(bp.isEnabled());
				pd.setTransactional(bp.isTransactional());
								
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
 					// The converter returns both the new text and the stored process definition;
 					// its process id is written back onto the caller's BusinessProcess, the same
 					// object the result holds.
 					ConfigurationUpdateResult cur = facade.createProcessFlowDefinition(new String(ce.getConfigurationData()),pd);
		  			ce.setConfigurationData(cur.getConfiguration().getBytes());
					bp.setId(((ProcessDefinitionVO)cur.getConfigObject()).getProcessId());
					System.out.println(ce.getConfigurationData());
		  			dlf.updateTheConfiguration(ce);
					} 
				}
 			}
      	catch (Exception e1)
			{
			 rslt = "Exception caught is EAMConfigurationHelper.createBusinessProcess()  "+e1.getLocalizedMessage()+" "+"ll2270";
			 System.out.println(rslt);
			 bpr.setOperationStatus(rslt);
			 bpr.setReturnCode(-1);
			 }
		
		return(bpr);
		}

	public BusinessProcessResult deleteBusinessProcess(BusinessProcess bp)
		{
		String rslt = "n/a";
		BusinessProcessResult bpr = new BusinessProcessResult();
 		try
 			{
			bpr.setBp(bp);
			bpr.setOperationName("deleteBusinessProcess");
			// A null process is ignored and the result reports no error.
			if(bp != null)
				{
				ProcessDefinitionVO pd = new ProcessDefinitionVO();
				pd.setName(bp.getName());
				pd.setProcessId(encodeNonURLString(bp.getId()));
								
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
 					ConfigurationUpdateResult cur = facade.deleteProcessFlowDefinition(new String(ce.getConfigurationData()),pd);
		  			ce.setConfigurationData(cur.getConfiguration().getBytes());
					// The process id returned by the converter is passed through
					// encodeNonURLString before it is set on the caller's process.
					bp.setId(encodeNonURLString(((ProcessDefinitionVO)cur.getConfigObject()).getProcessId()));
					System.out.println(ce.getConfigurationData());
		  			dlf.updateTheConfiguration(ce);
					} 
				}
 			}
      	catch (Exception e1)
			{
			 rslt = "Exception caught is EAMConfigurationHelper.deleteBusinessProcess()  "+e1.getLocalizedMessage()+" "+"ll2270";
			 System.out.println(rslt);
			 bpr.setOperationStatus(rslt);
			 bpr.setReturnCode(-1);
			 }
		
		return(bpr);
		}

	/**
	 * Inserts a web service invoke activity into a process, after the given previous operation and
	 * inside the given parent container, and returns the caller's operation with the id from the
	 * converter.
	 */
	public BusinessProcessWebServiceOperation addOperationToBusinessProcess(BusinessProcessWebServiceOperation bpo)
		{
	  	try
			{
			bpo.setOperationName("addOperationToBusinessProcess");
			if(bpo != null)
				{
				ProcessDefinitionVO pd = new ProcessDefinitionVO();
				pd.setProcessId(encodeNonURLString(bpo.getBusinessProcessId()));
				// A one element activity array carries the new invoke activity; the converter's
				// answer is read back from index 0 of the same array shape.
				pd.setActivities(new ProcessInvokeActivityVO[]{new ProcessInvokeActivityVO()});
				// Previous operation and parent container are optional; when absent, those links
				// are left unset on the activity.
				if(bpo.getPreviousOperationId() != null)
					{
					pd.getActivities()[0].setPrevious(new ProcessActivitiesVO());
					pd
						.getActivities()[0]
						.getPrevious()
						.setId(bpo.getPreviousOperationId());
					}
				if(bpo.getParentContainerId() != null)
					{
					pd.getActivities()[0].setParentId(bpo.getParentContainerId());
					}
				((ProcessInvokeActivityVO)pd.getActivities()[0]).setServiceURL(bpo.getWebServiceId());
				((ProcessInvokeActivityVO)pd.getActivities()[0]).setDisplayName(bpo.getName());
				
				// The web service id went into the activity's service URL and the operation name
				// into its display name, neither encoded, while the process id is encoded.
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
					ConfigurationUpdateResult cur = facade.addOperationToBusinessProcess(new String(ce.getConfigurationData()),pd);
					
					ce.setConfigurationData(cur.getConfiguration().getBytes());
					// The id of the first activity in the returned definition becomes the
					// operation's id.
					bpo.setId(((ProcessDefinitionVO)cur.getConfigObject()).getActivities()[0].getId());
					System.out.println(ce.getConfigurationData());
					dlf.updateTheConfiguration(ce);
					} 
				}
 			}
      	catch (Exception e1)
			{
			 String rslt = "Exception caught is EAMConfigurationHelper.addOperationToBusinessProcess()  "+e1.getLocalizedMessage()+" "+"ll2270";
			 System.out.println(rslt);
			 bpo.setOperationStatus(rslt);
			 bpo.setReturnCode(-1);
			 }
		
		return(bpo);
		}

/**
 * Removes the invoke activity with the operation's id from a process and returns the caller's
 * operation updated with the id the converter returns.
 */
public BusinessProcessWebServiceOperation deleteOperationFromBusinessProcess(BusinessProcessWebServiceOperation bpo)
	{
	try
		{
		bpo.setOperationName("deleteOperationFromBusinessProcess");
		if(bpo != null)
			{
			ProcessDefinitionVO pd = new ProcessDefinitionVO();
			pd.setProcessId(bpo.getBusinessProcessId());
			pd.setActivities(new ProcessInvokeActivityVO[]{new ProcessInvokeActivityVO()});
			// The activity is identified by the caller's operation id, URL-encoded; previous and
			// parent links are passed along only when present.
			pd.getActivities()[0].setId(encodeNonURLString(bpo.getId()));
			if(bpo.getPreviousOperationId() != null)
				{
				pd.getActivities()[0].setPrevious(new ProcessActivitiesVO());
				pd
					.getActivities()[0]
					.getPrevious()
					.setId(bpo.getPreviousOperationId());
				}
			if(bpo.getParentContainerId() != null)
				{
				pd.getActivities()[0].setParentId(bpo.getParentContainerId());
				}
							
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();

				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				ConfigurationUpdateResult cur = facade.deleteOperationFromBusinessProcess(new String(ce.getConfigurationData()),pd);
				
				ce.setConfigurationData(cur.getConfiguration().getBytes());
				// The operation id is replaced by the activity id found at index 0 of the returned
				// definition.
				bpo.setId(((ProcessDefinitionVO)cur.getConfigObject()).getActivities()[0].getId());
				System.out.println(ce.getConfigurationData());
				dlf.updateTheConfiguration(ce);
				} 
			}
 		}
	catch (Exception e1)
		{
		String rslt = "Exception caught is EAMConfigurationHelper.deleteOperationFromBusinessProcess()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		bpo.setOperationStatus(rslt);
		bpo.setReturnCode(-1);
		}

	return(bpo);
		}

		/**
		 * Deletes a business process message definition, passed to the converter in the same one
		 * element list used when adding it.
		 */
		public BusinessProcessMessageRequest deleteMessageDefinition(BusinessProcessMessage messageDefinition)
			{
			String rslt = "n/a";
			BusinessProcessMessageRequest bpmr = new BusinessProcessMessageRequest();
			bpmr.setMessage(messageDefinition);
			bpmr.setOperationName("deleteMessageDefinition");

			try
				{
				// A null message skips the update and returns the request without error status.
				if(messageDefinition != null)
					{
					ArrayList<MessageDefinitionVO> messageDefinitions = getMessageDefinitionArray(messageDefinition,false);
					DeploymentFacadeHome dHome = getDeployFacadeHome();
					DeploymentFacade dlf = dHome.create();
					Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

					Iterator iter = configs.iterator();
					if (iter.hasNext())
						{
						ConfigurationElement ce = (ConfigurationElement)iter.next();
						EMFConverterHome home = getEMFFacadeHome();
						EMFConverter facade = home.create();
						rslt = facade.deleteMessageDefinitions(new String(ce.getConfigurationData()),messageDefinitions);
						ce.setConfigurationData(rslt.getBytes());
						dlf.updateTheConfiguration(ce);
						} 
					}
				}
			catch (Exception e1)
				{
				rslt = "Exception caught is EAMConfigurationHelper.deleteMessageDefinition()  "+e1.getLocalizedMessage()+" "+"ll2270";
				System.out.println(rslt);
				bpmr.setOperationStatus(rslt);
				bpmr.setReturnCode(-1);
				}

			return(bpmr);
			}

		/**
		 * Sets the return class name recorded for the web service operation identified by wsocn's
		 * id; both values reach the converter unencoded.
		 */
		public WebServiceOperationClassNameData changeWSOperReturnClassName(WebServiceOperationClassNameData wsocn)
			{
			String rslt = "n/a";

			try
				{
				wsocn.setOperationName("changeWSOperReturnClassName");
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();
					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
					rslt = facade.updateWebServiceClassName(new String(ce.getConfigurationData()),wsocn.getId(),wsocn.getClassName());
					ce.setConfigurationData(rslt.getBytes());
					dlf.updateTheConfiguration(ce);
					} 
				} 
			catch (Exception e1)
				{
				rslt = "Exception caught is EAMConfigurationHelper.changeWSOperReturnClassName()  "+e1.getLocalizedMessage()+" "+"ll2270";
				System.out.println(rslt);
				wsocn.setOperationStatus(rslt);
				wsocn.setReturnCode(-1);
				}

			return(wsocn);
			}

		/**
		 * Adds an event message definition, then looks up the stored event to give the caller's
		 * message its id.
		 */
		public  EventMessageRequest addEventDefinition(EventMessage messageDefinition)
	{
	String rslt = "n/a";
	EventMessageRequest emr = new EventMessageRequest();
	emr.setMessage(messageDefinition);
	emr.setOperationName("addEventDefinition");
	try
		{
		if(messageDefinition != null)
			{
			// true selects the event message branch, so default values and field lengths are
			// included.
			ArrayList<MessageDefinitionVO> messageDefinitions = getMessageDefinitionArray(messageDefinition,true);
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();
				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				rslt = facade.addEventDefinitions(new String(ce.getConfigurationData()),messageDefinitions);
				ce.setConfigurationData(rslt.getBytes());
				dlf.updateTheConfiguration(ce);
				// The stored event is found among the ASBO messages and its id is written into the
				// caller's event message, which the request also holds; if no stored event
				// matches, the lookup returns null and the resulting exception is reported as a
				// failure.
				emr.getMessage().setId(findMatchingEvent(messageDefinition).getId());
				} 
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addEventDefinition()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		emr.setOperationStatus(rslt);
		emr.setReturnCode(-1);
		}

	return(emr);
	}

		 /**
		  * Deletes an event message definition, sent to the converter with its encoded name and id
		  * and its arguments' default values and lengths.
		  */
		 public EventMessageRequest deleteEventDefinition(EventMessage messageDefinition)
			{
			String rslt = "n/a";
			EventMessageRequest emr = new EventMessageRequest();
			emr.setMessage(messageDefinition);
			emr.setOperationName("deleteEventDefinition");
			try
				{
				if(messageDefinition != null)
					{
					ArrayList<MessageDefinitionVO> messageDefinitions = getMessageDefinitionArray(messageDefinition,true);
					DeploymentFacadeHome dHome = getDeployFacadeHome();
					DeploymentFacade dlf = dHome.create();
					Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

					Iterator iter = configs.iterator();
					if (iter.hasNext())
						{
						ConfigurationElement ce = (ConfigurationElement)iter.next();
							EMFConverterHome home = getEMFFacadeHome();
							EMFConverter facade = home.create();
						rslt = facade.deleteEventDefinitions(new String(ce.getConfigurationData()),messageDefinitions);
						ce.setConfigurationData(rslt.getBytes());
						dlf.updateTheConfiguration(ce);
						}
					}
				}
			catch (Exception e1)
				{
				rslt = "Exception caught is EAMConfigurationHelper.deleteEventDefinition()  "+e1.getLocalizedMessage()+" "+"ll2270";
				System.out.println(rslt);
				emr.setOperationStatus(rslt);
				emr.setReturnCode(-1);
				}

			return(emr);
			}

		/**
		 * Parses every stored element whose format is mpssppw into ConfigurationData through the
		 * utilities bean, passing version name, number and suffix, the raw bytes and the WSDL root
		 * directory.
		 */
		private Collection<ConfigurationData> getConfiguationData()
			{
			Collection<ConfigurationData> configDataList = null;

			try 
				{
				// The list exists before any remote call, so a failure part way through returns
				// the elements parsed so far and never null.
				configDataList = new ArrayList<ConfigurationData>();
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> coll = dlf.findAllConfigurations();
				ServerSideUtilitiesHome ihome = getUtilFacadeHome();
				ServerSideUtilities lf = ihome.create();
				
				Iterator iter = coll.iterator();
				while (iter.hasNext())
					{
					ConfigurationElement configElement = (ConfigurationElement) iter.next();
					// Elements of any other format are skipped; unlike the editing methods, this
					// walks every element, not only the first.
					if (configElement.getFormat().equals("mpssppw"))
						{
						// getWsdlRootDirectory runs again for each element; if the java:comp/env
						// entry is missing, the exception ends the loop through the catch below.
						ConfigurationData configData = lf.findConfigurationData(configElement.getVersionName(), configElement.getVersionNumber(), configElement.getConfigurationData(),configElement.getVersionSuffix(),getWsdlRootDirectory()); 
						configDataList.add(configData);
						}
					}
				
				return configDataList;
	
				} 
			catch (Exception e1)
				{
				 System.out.println("Exception caught is EAMConfigurationHelper.getConfiguationData() "+e1.getLocalizedMessage()+" "+"ll2270");
				 }
				
			return configDataList;
			}
 		
		/**
		 * Fetches the factory-node tree roots from the deployment facade; if the facade call
		 * fails, an empty list is returned instead.
		 */
		private ArrayList<FactoryNodeVO> getCurrentLogicalTemplate()
			{
			ArrayList<FactoryNodeVO> currentLogicalTemplateList = null;
	
		  	try 
		  		{
		  		DeploymentFacadeHome dHome = getDeployFacadeHome();
		  		DeploymentFacade dlf = dHome.create();
				currentLogicalTemplateList = dlf.getCurrentLogicalTemplate();
		  		}
	  		catch (Exception e1)
				{
				currentLogicalTemplateList = new ArrayList<FactoryNodeVO>();
				System.out.println("Exception caught is EAMConfigurationHelper.getCurrentLogicalTemplate() "+e1.getLocalizedMessage()+" "+"ll2270");
		 		}
		  	
			return currentLogicalTemplateList;
			}

/**
 * Asks the utilities bean to read the WSDL at the URL; returns null when the bean cannot be
 * reached or the call fails.
 */
public WsdlData getWSDLData(String url)
	{
	WsdlData wd = null;
 	try
		{
		ServerSideUtilitiesHome ihome = getUtilFacadeHome();
		ServerSideUtilities lf = ihome.create();
		wd = lf.getWsdlData(url);
		}
	catch (Exception e1)
		{
		System.out.println("Exception caught is EAMConfigurationHelper.getWSDLData() "+e1.getLocalizedMessage()+" "+"ll2270");
		 }
	return(wd);
	}

	/**
	 * Lists every web service operation from every parsed configuration, decoding binding and
	 * service URL on the way out.
	 */
	public ArrayList<WebServiceOperationData> getWebServices()
		{
		ArrayList<WebServiceOperationData> wsodList = new ArrayList<WebServiceOperationData>();
		Collection<ConfigurationData> cd = getConfiguationData();

		Iterator iter = cd.iterator();
		while(iter.hasNext())
			{
			ConfigurationData mcd = (ConfigurationData)iter.next();
			for(int i = 0; i < mcd.getWebServices().size(); ++i)
				{
				ProcessInvokeActivityDefinitionVO invokeActivityDefinitionClass = mcd.getWebServices().get(i);
				WebServiceOperationData wsod = new WebServiceOperationData();
				wsodList.add(wsod);
				wsod.setOperationName("getWebServices");
				wsod.setBinding(decodeNonURLString(invokeActivityDefinitionClass.getBinding()));
				wsod.setUrl(decodeNonURLString(invokeActivityDefinitionClass.getServiceURL()));
				wsod.setPortName(invokeActivityDefinitionClass.getPort());
				wsod.setOperation(invokeActivityDefinitionClass.getOperation());
				wsod.setId(invokeActivityDefinitionClass.getId());
				// The base output variable name holds "parent;category". For "Pumps;Valves" cnt is
				// 5, so the parent is "Pumps" and the category "Valves"; with no semicolon cnt is
				// -1, no parent is set and substring(0) keeps the whole name; "A;B;C" gives parent
				// "A" and category "B;C".
				int cnt = invokeActivityDefinitionClass.getBaseOutputVariableName().indexOf(";");
				if(cnt > -1)
					{
					wsod.setParentCategoryName(invokeActivityDefinitionClass.getBaseOutputVariableName().substring(0,cnt));
					}
				wsod.setCategoryName(invokeActivityDefinitionClass.getBaseOutputVariableName().substring(1+cnt));

				}
			}
		return(wsodList);
		}

/**
 * Builds a process's header and operation list by finding the process whose id equals bp's id in
 * the parsed configurations and unwinding its activity chain.
 */
public BusinessProcessDetailedDefinition getProcessDefinition(BusinessProcess bp)
	{
	boolean bool = false;
	ArrayList<BusinessProcessBaseOperation> bpoList = new ArrayList<BusinessProcessBaseOperation>();
	BusinessProcessDetailedDefinition rslt = new BusinessProcessDetailedDefinition();
	// The header comes from getBusinessProcessData, which matches name or id ignoring case and
	// yields an empty BusinessProcess when nothing matches.
	rslt.setBusinessProcess(getBusinessProcessData(bp.getId()));
	Collection<ConfigurationData> cd = getConfiguationData();
	Iterator iter = cd.iterator();
	// bool stops both loops at the first process whose id is exactly equal; if none is, the
	// operations stay unset.
	while(iter.hasNext() && !bool)
		{
		ConfigurationData mcd = (ConfigurationData)iter.next();
		for(int i = 0; i < mcd.getProcesses().size() && !bool; ++i)
			{
			ProcessDefinitionVO pd = mcd.getProcesses().get(i);
			bool = pd.getProcessId().equals(bp.getId());
			if(bool)
				{
				// The walk starts with no previous operation, so the first activity gets no
				// previous id.
				getProcessActivities(bpoList,pd.getActivities(),bp.getId(),null);
				rslt.setOperations(bpoList.toArray(new BusinessProcessBaseOperation[bpoList.size()]));			
				}
			}
		}
	return(rslt);
	}

/**
 * Copies one mapping source into the process form, recursing when a macro takes nested sources.
 * Precedence is macro name, then static value, then source field; blank strings count as absent,
 * so a blank macro with static value "5" sets only the from text.
 */
private void setFromFieldMessageMapping(FromFieldDefinitionVO mffd, MessageFieldMappingFromValue mfmfv)
	{
	if(isValidString(mfmfv.getMacroName()))
		{
		mffd.setMacroName(mfmfv.getMacroName());
		// Each nested source gets its own FromFieldDefinitionVO, added before it is filled;
		// fromValues must not be null when a macro name is set.
		for(int k = 0; k < mfmfv.getFromValues().length; ++k)
			{
			FromFieldDefinitionVO mffdOne = new FromFieldDefinitionVO();
			mffd.getFromValues().add(mffdOne);
			setFromFieldMessageMapping(mffdOne,mfmfv.getFromValues()[k]);
			}
		}
	else
		{
		if(isValidString(mfmfv.getStaticValue()))
			{
			mffd.setFromText(mfmfv.getStaticValue());				
			}
		else
			{
			if(isValidString(mfmfv.getFromFieldName()))
				{
				mffd.setFromFieldName(mfmfv.getFromFieldName());
				// A source operation id is recorded only together with a source field name,
				// wrapped in a ProcessInvokeActivityVO that holds just that id.
				if(isValidString(mfmfv.getFromOperationId()))
					{
					mffd.setFromInvokeActivity(new ProcessInvokeActivityVO());
					mffd.getFromInvokeActivity().setId(mfmfv.getFromOperationId());
					}
				}
			}
		}
	}

/**
 * Sends the converter the field mappings of one flow node, wrapped in a process definition
 * carrying the process's message ids and names and a single invoke activity with the node's id.
 */
public BusinessProcessWebServiceOperation addFieldMappingToFlowNode(BusinessProcessWebServiceOperation bpwso)
	{
	ProcessDefinitionVO pd = new ProcessDefinitionVO();
	bpwso.setOperationName("addFieldMappingToFlowNode");
	
	//first build my process stuff
	pd.setProcessId(bpwso.getBusinessProcessId());
	//now get the message definitions
	BusinessProcess bp = new BusinessProcess();
	bp.setId(bpwso.getBusinessProcessId());
	// The process must exist with both input and output messages: these steps run outside the try
	// block, so a missing message surfaces as an exception to the caller instead of a status.
	BusinessProcessDetailedDefinition bpdd = getProcessDefinition(bp);
	pd.setInputMessage(new MessageDefinitionVO());
	pd.setOutputMessage(new MessageDefinitionVO());
	pd.getInputMessage().setId(encodeNonURLString(bpdd.getBusinessProcess().getInmessage().getId()));
	pd.getOutputMessage().setId(encodeNonURLString(bpdd.getBusinessProcess().getOutmessage().getId()));
	pd.getInputMessage().setName(bpdd.getBusinessProcess().getInmessage().getName());
	pd.getOutputMessage().setName(bpdd.getBusinessProcess().getOutmessage().getName());

	//now build the activities
	pd.setActivities(new ProcessActivitiesVO[1]);
	for(int i = 0; i < pd.getActivities().length; ++i)
		{
		ProcessInvokeActivityVO mpia = new ProcessInvokeActivityVO();
		pd.getActivities()[i] = mpia;
		mpia.setId(bpwso.getId());
		MessageFieldMapping[] mfmArray = bpwso.getFieldMappings();
		
		//now build the assignment statements
		for(int j = 0; j < mfmArray.length; ++j)
			{
			// Each mapping becomes an assignment statement built with the invoke activity as its
			// constructor argument, with one from-field entry added before it is filled.
			ProcessAssignActivityVO mpaa = new ProcessAssignActivityVO(mpia);
			
			//now build the assignment statement 
			mpaa.setToFieldName(mfmArray[j].getToFieldName());
			FromFieldDefinitionVO mffd = new FromFieldDefinitionVO();
			mpaa.getFromFields().add(mffd);
			// With a macro name, the macro class goes on the statement and each macro source is
			// applied to the single from-field entry through setFromFieldMessageMapping; without
			// one, the mapping's own source is applied.
			if(isValidString(mfmArray[j].getFromValue().getMacroName()))
				{
				mpaa.setMacroClassName(mfmArray[j].getFromValue().getMacroName());
				for(int k = 0; k < mfmArray[j].getFromValue().getFromValues().length; ++k)
					{
					setFromFieldMessageMapping(mffd,mfmArray[j].getFromValue().getFromValues()[k]);
					}
				}
			else
				{
				setFromFieldMessageMapping(mffd,mfmArray[j].getFromValue());
				}
			}
		}

	try
		{
		DeploymentFacadeHome dHome = getDeployFacadeHome();
		DeploymentFacade dlf = dHome.create();
		Collection<ConfigurationElement> coll = dlf.findAllConfigurations();

		Iterator iter = coll.iterator();
		if (iter.hasNext())
			{
			ConfigurationElement configElement = (ConfigurationElement) iter.next();
			EMFConverterHome home = getEMFFacadeHome();
		  	EMFConverter facade = home.create();

		  	ConfigurationUpdateResult cur = 
			    facade.addMappingToFlowNode(new String(configElement.getConfigurationData()),pd);

			configElement.setConfigurationData(cur.getConfiguration().getBytes());
 			System.out.println(configElement.getConfigurationData());
			dlf.updateTheConfiguration(configElement);
			} 
		}
  	catch (Exception e1)
		{
 		String str = "Exception caught is EAMConfigurationHelper.addMappingToFlowNode()  "+e1.getLocalizedMessage()+" ll2270";
		System.out.println(str);
		bpwso.setOperationStatus(str);
		bpwso.setReturnCode(-1);
		}
	
	return(bpwso);
	}

//unwinds mappings
private void setFromFieldMapping(MessageFieldMappingFromValue mfmfv,FromFieldDefinitionVO mffd)
	{
	// Inverse of setFromFieldMessageMapping, with null rather than blank meaning absent: macro
	// name first, recursing into every nested source, then from text, then source field. Example:
	// field "temp" from activity "A2" becomes fromFieldName "temp" and fromOperationId "A2".
	if(mffd.getMacroName() != null)
		{
		mfmfv.setMacroName(mffd.getMacroName());
		// The array is sized from the nested list, then each slot is filled by recursion in list
		// order.
		mfmfv.setFromValues(new MessageFieldMappingFromValue[mffd.getFromValues().size()]);
		for(int i = 0; i < mfmfv.getFromValues().length; ++i)
			{
			mfmfv.getFromValues()[i] = new MessageFieldMappingFromValue();
			setFromFieldMapping(mfmfv.getFromValues()[i],mffd.getFromValues().get(i));
			}
		}
	else
		{
	if(mffd.getFromText() != null)
		{
		mfmfv.setStaticValue(mffd.getFromText());
		}
	else
		{
		if(mffd.getFromFieldName() != null)
                {
                    mfmfv.setFromFieldName(mffd.getFromFieldName());
                    if(mffd.getFromInvokeActivity() != null)
                        {
                            mfmfv.setFromOperationId(mffd.getFromInvokeActivity().getId());
                        }
                }
		}
		}
	}


/**
 * Converts one assignment statement back into the caller's MessageFieldMapping form, with the
 * target field name and a single source value.
 */
private void setFieldMappings(MessageFieldMapping mfm,ProcessAssignActivityVO mpaa)
	{
	mfm.setToFieldName(mpaa.getToFieldName());
	MessageFieldMappingFromValue mfmfv = new MessageFieldMappingFromValue();
	mfm.setFromValue(mfmfv);
	// With a macro, every from-field becomes a nested source; otherwise only the first from-field
	// is read, so the statement needs at least one.
	if(mpaa.getMacroClassName() != null)
		{
		mfmfv.setMacroName(mpaa.getMacroClassName());
		mfmfv.setFromValues(new MessageFieldMappingFromValue[mpaa.getFromFields().size()]);
		for(int i = 0; i < mfmfv.getFromValues().length; ++i)
			{
			mfmfv.getFromValues()[i] = new MessageFieldMappingFromValue();
			setFromFieldMapping(mfmfv.getFromValues()[i],mpaa.getFromFields().get(i));
			}
		}
	else
		{
		// Static text wins over a source field; when both are null the source value stays empty.
		if(mpaa.getFromFields().get(0).getFromText() != null)
			{
			mfmfv.setStaticValue(mpaa.getFromFields().get(0).getFromText());
			}
		else	
			{
			if(mpaa.getFromFields().get(0).getFromFieldName() != null)
				{
				mfmfv.setFromFieldName(mpaa.getFromFields().get(0).getFromFieldName());
				if(mpaa.getFromFields().get(0).getFromInvokeActivity() != null)
					{
					mfmfv.setFromOperationId(mpaa.getFromFields().get(0).getFromInvokeActivity().getId());
					}
				}
			}
		}
	}
/**
 * Converts the activity chain into operations, recursing into switch and while bodies.
 */
private void getProcessActivities(ArrayList<BusinessProcessBaseOperation> bpoList,ProcessActivitiesVO[] activities,String processID,BusinessProcessBaseOperation bpbo)
	{
	// lastBPBO holds the operation before the current one, so previous and next ids can be linked
	// once the current one is built.
	BusinessProcessBaseOperation lastBPBO = null;
	for(int j = 0; j < activities.length; ++j)
		{
		// bpbo enters as the caller's previous operation and is then replaced by the current one,
		// so after each pass it is the predecessor handed to the next recursion.
		lastBPBO = bpbo;

		// A reply activity becomes a reply operation with one field mapping per assignment
		// statement, in statement order.
		if(activities[j] instanceof ReplyAssignActivityVO)
			{
			bpbo = new BusinessProcessReplyOperation();
			((BusinessProcessReplyOperation)bpbo).setFieldMappings(new MessageFieldMapping[((ReplyAssignActivityVO)activities[j]).getAssignmentStatementsAsArray().length]);
			ProcessAssignActivityVO[] mpaaArray = ((ReplyAssignActivityVO)activities[j]).getAssignmentStatementsAsArray();
			for(int i = 0; i < ((BusinessProcessReplyOperation)bpbo).getFieldMappings().length; ++i)
				{
				((BusinessProcessReplyOperation)bpbo).getFieldMappings()[i] = new  MessageFieldMapping();
				setFieldMappings(((BusinessProcessReplyOperation)bpbo).getFieldMappings()[i],mpaaArray[i]);
				}
			}
		else
			{
			// An invoke activity becomes a web service operation carrying the web service id and
			// one field mapping per assignment statement.
			if(activities[j] instanceof ProcessInvokeActivityVO)
				{
				bpbo = new BusinessProcessWebServiceOperation();
				((BusinessProcessWebServiceOperation)bpbo).setWebServiceId(((ProcessInvokeActivityVO)activities[j]).getWebserviceId());
				((BusinessProcessWebServiceOperation)bpbo).setFieldMappings(new MessageFieldMapping[((ProcessInvokeActivityVO)activities[j]).getAssignmentStatementsAsArray().length]);
				ProcessAssignActivityVO[] mpaaArray = ((ProcessInvokeActivityVO)activities[j]).getAssignmentStatementsAsArray();
				for(int i = 0; i < ((BusinessProcessWebServiceOperation)bpbo).getFieldMappings().length; ++i)
					{
					((BusinessProcessWebServiceOperation)bpbo).getFieldMappings()[i] = new MessageFieldMapping();
					setFieldMappings(((BusinessProcessWebServiceOperation)bpbo).getFieldMappings()[i],mpaaArray[i]);
					}
				}
			else
				{
				// A switch becomes one case or otherwise operation per case; each case body is
				// walked from its first operation into a fresh list, starting with no predecessor.
				if(activities[j] instanceof ProcessSwitchVO)
					{
					bpbo = new BusinessProcessSwitchOperation();
					((BusinessProcessSwitchOperation)bpbo).setOperations(new BusinessProcessCaseOperation[((ProcessSwitchVO)activities[j]).getCases().size()]);
					for(int i = 0; i < ((BusinessProcessSwitchOperation)bpbo).getOperations().length; ++i)
						{
						ArrayList<BusinessProcessBaseOperation> bpoListOne = new ArrayList<BusinessProcessBaseOperation>();
						ProcessActivitiesVO piavo = ((ProcessSwitchVO)activities[j]).getCases().get(i).getFirstOperation();
						// The whole chain is collected, but only its head is passed on; the
						// recursion follows getNext itself, so the later activities are reached
						// that way.
						ArrayList<ProcessActivitiesVO> piavoList = new ArrayList<ProcessActivitiesVO>();
						while(piavo != null)
							{
							piavoList.add(piavo);
							piavo = piavo.getNext();
							}
						// An empty body yields an empty array, so the case gets no operations.
						getProcessActivities(bpoListOne,piavoList.isEmpty()?new ProcessActivitiesVO[0]:new ProcessActivitiesVO[]{piavoList.get(0)},processID,null);
						// Otherwise cases carry no macro; ordinary cases keep their macro class
						// name.
						if(((ProcessSwitchVO)activities[j]).getCases().get(i).isOtherwiseStatement())
							{
							BusinessProcessOtherwiseOperation bpoo = new BusinessProcessOtherwiseOperation();
							((BusinessProcessSwitchOperation)bpbo).getOperations()[i] = bpoo;
							bpoo.setOperations(bpoListOne.toArray(new BusinessProcessBaseOperation[bpoListOne.size()]));
							}
						else
							{
							BusinessProcessCaseOperation bpco = new BusinessProcessCaseOperation();
							((BusinessProcessSwitchOperation)bpbo).getOperations()[i] = bpco;
							bpco.setMacroClassName(((ProcessSwitchVO)activities[j]).getCases().get(i).getMacroClassName());
							bpco.setOperations(bpoListOne.toArray(new BusinessProcessBaseOperation[bpoListOne.size()]));
							}
						}
					}
				else
					{
					// A while statement wraps its body in the same way, walked from its first
					// operation with no predecessor.
					if(activities[j] instanceof ProcessWhileStatementVO)
						{
						bpbo = new BusinessProcessWhileOperation();
						ArrayList<BusinessProcessBaseOperation> bpoListOne = new ArrayList<BusinessProcessBaseOperation>();
						ProcessActivitiesVO piavo = ((ProcessWhileStatementVO)activities[j]).getFirstOperation();
						ArrayList<ProcessActivitiesVO> piavoList = new ArrayList<ProcessActivitiesVO>();
						while(piavo != null)
							{
							piavoList.add(piavo);
							piavo = piavo.getNext();
							}
						getProcessActivities(bpoListOne,piavoList.isEmpty()?new ProcessActivitiesVO[0]:new ProcessActivitiesVO[]{piavoList.get(0)},processID,null);
						((BusinessProcessWhileOperation)bpbo).setOperations(bpoListOne.toArray(new BusinessProcessBaseOperation[bpoListOne.size()]));
						}
					else
						{
						// Any other activity type produces no operation; continue also skips the
						// getNext recursion below, so when the array holds only that activity, the
						// walk of that chain ends there.
						continue;  //move over it
						}
					}
				}
			}
		
		//add it to the list
		bpoList.add(bpbo);

		//now set everything that applies to all
		bpbo.setBusinessProcessId(processID);
		// Operations go into the shared list in chain order, and nested bodies into their own
		// lists. A reply operation takes the process id as its id; every other operation keeps its
		// activity's id.
		if(activities[j] instanceof ReplyAssignActivityVO)
			{
			bpbo.setId(processID);
			}
		else
			{
			bpbo.setId(activities[j].getId());
			}
		// The display name is copied as stored, without decoding.
		bpbo.setName(activities[j].getDisplayName());
		
		//set any pointers
		if(lastBPBO != null)
			{
			// Links run both ways: with chain A then B, B's previous id becomes A's id and A's
			// next id becomes B's id.
			bpbo.setPreviousOperationId(lastBPBO.getId());
			lastBPBO.setNextOperationId(bpbo.getId());
			}

		//recurse through all connected operations
		if(activities[j].getNext() != null)
			{
			// The next activity is handled by recursion with the current operation as predecessor,
			// so a chain adds one recursion level per activity.
			getProcessActivities(bpoList,new ProcessActivitiesVO[]{activities[j].getNext()},processID,bpbo);
			}
		}
	}

	/**
	 * Returns the first process whose name or id equals the argument, or an empty BusinessProcess
	 * when none does, so callers never receive null.
	 */
	public BusinessProcess getBusinessProcessData(String processName)
	{
	BusinessProcess theProcess = null;
	BusinessProcess[] processes = getBusinessProcessData();
	
	for(int i = 0; i < processes.length; ++i)
		{
		// Name and id are compared ignoring case, so "pump" matches a process named "Pump".
		if(processes[i].getName().equalsIgnoreCase(processName) || processes[i].getId().equalsIgnoreCase(processName))
			{
			theProcess = processes[i];
			break;
			}
		}

	theProcess = theProcess == null?new BusinessProcess():theProcess;
	
	return(theProcess);
	}

/**
 * Collects the processes of every parsed configuration into one array, in configuration order.
 */
public BusinessProcess[] getBusinessProcessData()
	{
	BusinessProcess[] rslt = (BusinessProcess[])null;
	ArrayList<Serializable> list = new ArrayList<Serializable>();
	Collection<ConfigurationData> configDataList = null;
	configDataList = getConfiguationData();
	for (int i = 0; i < configDataList.size(); i++) 
		{
		// The cast to ArrayList holds because getConfiguationData always returns the ArrayList it
		// creates first.
		ConfigurationData configData = (ConfigurationData) ((ArrayList) configDataList).get(i);
		setBusinessProcessData(list,configData);
		}

	rslt = list.toArray(new BusinessProcess[list.size()]);

	return(rslt);
	}

 /**
  * Finds the stored GBO message that isSame reports equal to the given one, or null when none
  * does.
  */
 private BusinessProcessMessage findMatchingMessage(BusinessProcessMessage ibpm)
 	{
 	BusinessProcessMessage bpm = null;
 	BusinessProcessMessage[] bpmArray = getGBOMessages();
 	for(int i = 0; i < bpmArray.length; ++i)
 		{
 		if(ibpm.isSame(bpmArray[i]))
 			{
 			bpm = bpmArray[i];
 			break;
 			}
 		}
 	return(bpm);
 	}

 /**
  * Finds the stored ASBO message matching an event by copying its name and arguments into a
  * BusinessProcessMessage, so isSame compares objects of one type; the event's id is not copied.
  */
 private BusinessProcessMessage findMatchingEvent(EventMessage ibpm)
 	{
 	BusinessProcessMessage bpm = null;
 	BusinessProcessMessage evntMsg = new BusinessProcessMessage();
 	evntMsg.setName(ibpm.getName());
 	evntMsg.setArguments(ibpm.getArguments());
 	BusinessProcessMessage[] bpmArray = getASBOMessages();
 	for(int i = 0; i < bpmArray.length; ++i)
 		{
 		if(evntMsg.isSame(bpmArray[i]))
 			{
 			bpm = bpmArray[i];
 			break;
 			}
 		}
 	return(bpm);
 	}

	/**
	 * Returns the first ASBO message whose id equals nameOrId exactly or whose name equals it
	 * ignoring case; null when none matches.
	 */
	public BusinessProcessMessage getAnASBOMessage(String nameOrId)
	{
	BusinessProcessMessage msg = null;
	BusinessProcessMessage[] bpmArray = getASBOMessages();
	for(int i = 0; i < bpmArray.length;++i)
		{
		if(bpmArray[i].getId().equals(nameOrId) || bpmArray[i].getName().equalsIgnoreCase(nameOrId))
			{
			msg = bpmArray[i];
			break;
			}
		}
	return(msg);
	}

	
	/**
	 * Shorthand for getMessages(true), whose arguments carry default values.
	 */
	public BusinessProcessMessage[] getASBOMessages()
		{
		return(getMessages(true));
		}

	/**
	 * Shorthand for getMessages(false), whose arguments carry name and type only.
	 */
	public BusinessProcessMessage[] getGBOMessages()
		{
		return(getMessages(false));
		}

/**
 * Reads every parsed configuration and turns either its ASBO or its GBO message list into
 * BusinessProcessMessage objects, in configuration order.
 */
public BusinessProcessMessage[] getMessages(boolean isAsbo)
	{
	BusinessProcessMessage[] rslt = (BusinessProcessMessage[])null;
	ArrayList<Serializable> list = new ArrayList<Serializable>();
	Collection<ConfigurationData> configDataList = null;
	configDataList = getConfiguationData();

	for (int i = 0; i < configDataList.size(); i++)
		{
		ConfigurationData configData = (ConfigurationData) ((ArrayList) configDataList).get(i);
		if (isAsbo) 
			{
			setMsgData(list,configData.getAsbomessages(),isAsbo); 
			}
		else 
			{
			setMsgData(list,configData.getGbomessages(),isAsbo); 
			}
		}
	rslt = list.toArray(new BusinessProcessMessage[list.size()]);
	return(rslt);
	}

/**
 * Finds an area id by parent id and name, both compared ignoring case. A blank parentID matches
 * only roots, areas with a blank parent id; ("", "Plant") finds a root named Plant, ("P1", "Line")
 * finds Line under P1. Returns null when nothing matches.
 */
private String getEnterpriseAreaId(String parentID, String childNodeName)
	{
	String id = null;
	// The areas are read back from the stored tree, so the area just stored by addEnterpriseArea
	// can be found here.
	ArrayList<Serializable> list = getEnterpriseAreaData(true);
	EnterpriseAreaData[] eadArray =	list.toArray(new EnterpriseAreaData[list.size()]);
	for(int i = 0; i < eadArray.length; ++i)
		{
		if(((!isValidString(parentID) && !isValidString(eadArray[i].getParentid())) && eadArray[i].getName().equalsIgnoreCase(childNodeName))
				||(isValidString(parentID) && isValidString(eadArray[i].getParentid()) && eadArray[i].getParentid().equalsIgnoreCase(parentID) && eadArray[i].getName().equalsIgnoreCase(childNodeName)))
			{
			id = eadArray[i].getId();
			break;
			}
		}
	return(id);
	}

	/**
	 * 
	 * Builds the EnterpriseAreaData of the current logical template.
	 * 
	 * @param isList	<code>boolean</code> true for a flat list; false for a tree.
	 * @return <code>ArrayList</code>
	 */
	public ArrayList<Serializable> getEnterpriseAreaData(boolean isList)
		{
		ArrayList<Serializable> list = new ArrayList<Serializable>();
		ArrayList<FactoryNodeVO> currentLogicalTemplateList = null;
		// getCurrentLogicalTemplate gives an empty list when the facade call fails, so this then
		// returns an empty list as well.
		currentLogicalTemplateList = getCurrentLogicalTemplate();

		for (int i = 0; i < currentLogicalTemplateList.size(); i++) 
			{
			FactoryNodeVO factNode = currentLogicalTemplateList.get(i);
			// Each root starts with no parent tree node; setEnterpriseAreaData descends into its
			// children.
			setEnterpriseAreaData(factNode,list,null,isList);
			}
		return list;
		}


	/**
	 * 
	 * Sets the EnterpriseAreaData, either as a list or as a tree.
	 * 
	 * @param factNode <code>FactoryNodeVO</code>
	 * @param list		<code>ArrayList</code>
	 * @param parentNode <code>EnterpriseAreaTreeData</code>
	 * @param isList	<code>boolean</code>
	 */
public void setEnterpriseAreaData(FactoryNodeVO factNode,ArrayList<Serializable> list,EnterpriseAreaTreeData parentNode,boolean isList)
	{
	EnterpriseAreaData ead;
	// In list mode every node is appended before its children, giving depth-first preorder; in
	// tree mode only nodes without a parent tree node go into the list, and the rest are attached
	// as children.
	if(isList)
		{
		ead = new EnterpriseAreaData();
		list.add(ead);
		}
	else
		{
		ead = new EnterpriseAreaTreeData();
		if(parentNode == null)
			{
			list.add(ead);
			}
		else
			{
			parentNode.addAChild((EnterpriseAreaTreeData)ead);
			}
		}
	// Names and ids are decoded here, undoing the encoding applied when areas are written; the
	// parent's name and id come from the factory node's own parent and are null for roots.
	ead.setName(decodeNonURLString(factNode.getName()));
	ead.setId(decodeNonURLString(factNode.getTheID()));
	ead.setParentName(factNode.getParentNode() == null?null:decodeNonURLString(factNode.getParentNode().getName()));
	ead.setParentid(factNode.getParentNode() == null?null:decodeNonURLString(factNode.getParentNode().getTheID()));
	if(factNode.getChildrenNodes() != null)
		{
		for(int i = 0; i < factNode.getChildrenNodes().length; ++i)
			{
			if(isList)
				{
				setEnterpriseAreaData(factNode.getChildrenNodes()[i],list,null,isList);
				}
			else
				{
				// In tree mode the node just built is passed as the parent, so its children attach
				// to it.
				setEnterpriseAreaData(factNode.getChildrenNodes()[i],list,(EnterpriseAreaTreeData)ead,isList);
				}
			}
		}
	}


/**
 * Searches each tree root in turn, depth first, for a process point whose name or id matches, and
 * stops at the first hit; null when none does.
 */
public BusinessInvocationInfo getEventProcessingRuleData(String eventProcessingRuleName)
	{
	BusinessInvocationInfo rslt = null;
	ArrayList<FactoryNodeVO> currentLogicalTemplateList = null;
	currentLogicalTemplateList = getCurrentLogicalTemplate();

	for(int i = 0; i < currentLogicalTemplateList.size() && rslt == null; ++i)
		{
		FactoryNodeVO factNode = currentLogicalTemplateList.get(i);
		rslt = getProcessPointInfoDataFromFactoryNode(factNode,eventProcessingRuleName);
		}
		
	return(rslt);
	}


/**
 * returns an array of mediation types.
 */
public String[] getMediationTypes()
	{
	// The empty array is what is returned when the bean call fails.
	String[] types = new String[0];
 	try
		{
		ServerSideUtilitiesHome ihome = getUtilFacadeHome();
		ServerSideUtilities lf = ihome.create();
		types = lf.getMediationTypes();
		}
	catch (Exception e1)
		{
		System.out.println("Exception caught is EAMConfigurationHelper.getMediationTypes() "+e1.getLocalizedMessage()+" "+"ll2270");
		 }

	return(types);
	}


	/**
	 * True only for a non-null string with at least one non-whitespace character, so "" and " "
	 * are both invalid.
	 */
	private boolean isValidString(String str)
		{
		if(str != null && str.trim().length() > 0)
			{
			return(true);
			}
		else
			{
			return(false);
			}
		}

/**
 * Creates an event processing rule tying an event to a process within an enterprise area; works on
 * a copy of the caller's definition and returns that copy with status, return code and possibly
 * the new id.
 */
public EventProcessingRuleDefinition addEventToProcessMapping(EventProcessingRuleDefinition ieprd)
	{
	String rslt = "n/a";
	final String semiColon = ";";
	EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);

 	try
		{
		eprd.setOperationName("addEventProcessingRule");
		// Area id, process id and name must all be non-blank; otherwise nothing is sent and the
		// copy reports invalid input.
		if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getProcessID()) && isValidString(eprd.getName()))
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
		   	DeploymentFacade dlf = dHome.create();
		    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

		  Iterator iter = configs.iterator();
		  if (iter.hasNext())
		      {
			  ConfigurationElement ce = (ConfigurationElement)iter.next();

			  EMFConverterHome home = getEMFFacadeHome();
			  EMFConverter facade = home.create();
			  // The request sits inside a parent factory node whose only process point is itself,
			  // and it carries the whole configuration text for the converter to edit.
			  ProcessPointConfigDataVO ppcd = new ProcessPointConfigDataVO();
			  ppcd.setParentFactoryNode(new FactoryNodeVO());
			  ppcd.getParentFactoryNode().setTheID(encodeNonURLString(eprd.getEnterpriseAreaID()));
			  ppcd.getParentFactoryNode().setProcessPoints(new ProcessPointVO[]{ppcd});
			  ppcd.setConfigData(new String(ce.getConfigurationData()));
			  ppcd.setInputFormatType(eprd.getInFormatType());
			  ppcd.setOutputFormatType(eprd.getOutFormatType());
			  ppcd.setProcessPointName(encodeNonURLString(eprd.getName()));
			  ppcd.setProcessDefinition(new ProcessDefinitionVO());
			  // The process id is passed unencoded, while area id, rule name and event ids are
			  // encoded.
			  ppcd.getProcessDefinition().setProcessId(eprd.getProcessID());
			  ppcd.setInASBOMsg(new MessageDefinitionVO());
			  ppcd.getInASBOMsg().setId(encodeNonURLString(eprd.getInEventID()));
			  ppcd.setOutASBOMsg(new MessageDefinitionVO());
			  ppcd.getOutASBOMsg().setId(encodeNonURLString(eprd.getOutEventID()));
			  // The converter returns the request object, now holding the edited configuration
			  // text and a process point id.
			  ppcd = facade.addEventToActionMappingOne(ppcd);
			  //the returned process point id carries either an error prefix or the new id
			  if(ppcd.getProcessPointId().startsWith(EAMConfigurationHelper.duplicateName))
			  	{
			  	eprd.setOperationStatus(EAMConfigurationHelper.duplicateName);
					// cnt points just past the prefix, which is 28 characters long, so "Duplicate
					// Process Point NameR7" gives the existing rule id "R7".
					int cnt = ppcd.getProcessPointId().indexOf(EAMConfigurationHelper.duplicateName) + EAMConfigurationHelper.duplicateName.length();
				eprd.setId(ppcd.getProcessPointId().substring(cnt));
			  	// On a duplicate or invalid result the edited configuration is not stored.
			  	eprd.setReturnCode(-1);
			  	}
			  else
			  	{
				  if(ppcd.getProcessPointId().startsWith(EAMConfigurationHelper.invalidInput))
					  	{
					  	eprd.setOperationStatus(ppcd.getProcessPointId());
					  	eprd.setReturnCode(-1);
					  	}
				  else
					  	{
					  	// An id already present on the copy is kept; only when there is none does
					  	// the converter's id become the rule id, stored without decoding.
					  	if(eprd.getId() == null)
					  		{
					  		eprd.setId(ppcd.getProcessPointId());
					  		}
				  		// Only this successful branch writes the edited text back.
				  		ce.setConfigurationData(ppcd.getConfigData().getBytes());
					  	dlf.updateTheConfiguration(ce);
					  	}
			  	}
		      }
			}
		else
			{
			rslt = "EAMConfigurationHelper.addEventToProcessMapping(). Invalid input data";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addEventToProcessMapping()  "+e1.getLocalizedMessage()+" ll2270";
		System.out.println(rslt);
		eprd.setOperationStatus(rslt);
		eprd.setReturnCode(-1);
		}
	return eprd;
	}

/**
 * Converts a source definition into a FromValueVO, copying field name, text and macro name and
 * recursing into nested sources; a null nested array leaves the list empty.
 */
private FromValueVO getFromValueVO(EventToBusinessProcessFieldMappingDefinition fromValueVO)
	{
	FromValueVO fromVO = new FromValueVO();
	fromVO.setFromFieldName(fromValueVO.getFromFieldName());
	fromVO.setFromText(fromValueVO.getFromText());
	fromVO.setMacroName(fromValueVO.getMacroName());
	if(fromValueVO.getFromValues() != null)
		{
		for(int i = 0; i < fromValueVO.getFromValues().length; ++i)
			{
			fromVO.getFromValues().add(getFromValueVO(fromValueVO.getFromValues()[i]));
			}
		}
	return(fromVO);
	}

/**
 * Writes field mappings for the in and out events of an existing rule, taking the target process
 * message ids and names from the rule's current data, and optionally flushes the cache after
 * storing.
 */
public EventProcessingRuleDefinition eventToProcessMessageMappings(EventToBusinessProcessMessageMappingDefinition e2bpmm,boolean flushCache)
	{
	EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
	String rslt = "n/a";
	try
		{
		eprd.setInEventID(e2bpmm.getInEventID());
		eprd.setEnterpriseAreaID(e2bpmm.getEnterpriseAreaID());
		eprd.setOperationName("eventToProcessMessageMappings");
		eprd.setOutEventID(e2bpmm.getOutEventID());
		eprd.setProcessID(e2bpmm.getProcessID());
		eprd.setId(e2bpmm.getId());
		// Area id and rule id must be non-blank; the other ids are copied into the result but not
		// checked.
		if(isValidString(e2bpmm.getEnterpriseAreaID()) && isValidString(e2bpmm.getId()))
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();

				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				ProcessPointConfigDataVO ppcd = new ProcessPointConfigDataVO();
				ppcd.setProcessPointId(encodeNonURLString(e2bpmm.getId()));
				ppcd.setParentFactoryNode(new FactoryNodeVO());
				ppcd.getParentFactoryNode().setTheID(encodeNonURLString(e2bpmm.getEnterpriseAreaID()));
				ppcd.getParentFactoryNode().setProcessPoints(new ProcessPointVO[]{ppcd});
				ppcd.setConfigData(new String(ce.getConfigurationData()));
				ppcd.setProcessDefinition(new ProcessDefinitionVO());
				ppcd.getProcessDefinition().setProcessId(e2bpmm.getProcessID());
				ppcd.setInASBOMsg(new MessageDefinitionVO());
				ppcd.getInASBOMsg().setId(encodeNonURLString(e2bpmm.getInEventID()));
				ppcd.setOutASBOMsg(new MessageDefinitionVO());
				ppcd.getOutASBOMsg().setId(encodeNonURLString(e2bpmm.getOutEventID()));

				// The rule is looked up by its encoded id in the factory-node tree to learn which
				// process messages the mappings target; if no rule matches, the bii reads below
				// throw and the failure is reported in the result.
				BusinessInvocationInfo bii = getEventProcessingRuleData(encodeNonURLString(e2bpmm.getId()));

				//add the in msg mappings
				if(e2bpmm.getInFieldMappings() != null)
					{
					// One MessageMappingVO per in-field mapping, each pointing at the process
					// input message by id and name; every mapping's fromValues array must not be
					// null.
					MessageMappingVO[] mmvoArray = new MessageMappingVO[e2bpmm.getInFieldMappings().length];
					for(int i = 0; i < mmvoArray.length;++i)
						{
						mmvoArray[i] = new MessageMappingVO();
						mmvoArray[i].setToFieldName(e2bpmm.getInFieldMappings()[i].getToFieldName());
						mmvoArray[i].setMacroName(e2bpmm.getInFieldMappings()[i].getMacroName());
						mmvoArray[i].setGboMessage(new MessageDefinitionVO());
						mmvoArray[i].getGboMessage().setId(bii.getProcess().getInmessage().getId());
						mmvoArray[i].getGboMessage().setName(bii.getProcess().getInmessage().getName());
						for(int j = 0; j < e2bpmm.getInFieldMappings()[i].getFromValues().length; ++j)
							{
							mmvoArray[i].getFromValues().add(getFromValueVO(e2bpmm.getInFieldMappings()[i].getFromValues()[j]));
							}
						}
					ppcd.setInASBOFieldMappings(mmvoArray);
					}
				
				//add the out msg mappings
				if(e2bpmm.getOutFieldMappings() != null)
					{
					// Same for the out-field mappings, which target the process output message.
					MessageMappingVO[] mmvoArray = new MessageMappingVO[e2bpmm.getOutFieldMappings().length];
					for(int i = 0; i < mmvoArray.length;++i)
						{
						mmvoArray[i] = new MessageMappingVO();
						mmvoArray[i].setToFieldName(e2bpmm.getOutFieldMappings()[i].getToFieldName());
						mmvoArray[i].setMacroName(e2bpmm.getOutFieldMappings()[i].getMacroName());
						mmvoArray[i].setGboMessage(new MessageDefinitionVO());
						mmvoArray[i].getGboMessage().setId(bii.getProcess().getOutmessage().getId());
						mmvoArray[i].getGboMessage().setName(bii.getProcess().getOutmessage().getName());
						for(int j = 0; j < e2bpmm.getOutFieldMappings()[i].getFromValues().length; ++j)
							{
							mmvoArray[i].getFromValues().add(getFromValueVO(e2bpmm.getOutFieldMappings()[i].getFromValues()[j]));
							}
						}
					ppcd.setOutASBOFieldMappings(mmvoArray);
					}

				ppcd.getParentFactoryNode().setProcessPoints(new ProcessPointVO[]{ppcd});
				ppcd.setConfigData(new String(ce.getConfigurationData()));
				// addAsboToGboMappings returns the request with the edited configuration text,
				// which is stored next.
				ppcd = facade.addAsboToGboMappings(ppcd);
					if(eprd.getId() == null)
						{
						eprd.setId(decodeNonURLString(ppcd.getProcessPointId()));
						}

					System.out.println(ppcd.getConfigData());
				ce.setConfigurationData(ppcd.getConfigData().getBytes());
				dlf.updateTheConfiguration(ce);
				// With flushCache true, the clear cache event is sent right after storing, as a
				// separate flushCache call would do.
				if(flushCache)
					{
					flushCache();
					}
				} 
			}
		else
			{
			rslt = "EAMConfigurationHelper.eventToProcessMessageMappings(). Invalid input data";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.eventToProcessMessageMappings()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		eprd.setOperationStatus(rslt);
		eprd.setReturnCode(-1);
		}
	return(eprd);
	}

	/**
	 * Points an existing rule at a different in event; area id, rule id and in event id must be
	 * non-blank and are encoded, while the process id goes through as given.
	 */
	public EventProcessingRuleDefinition changeEventProcessingRuleInEvent(EventProcessingRuleDefinition ieprd)
		{
		String rslt = "n/a";
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);
		eprd.setOperationName("changeEventProcessingRuleInEvent");
		try
			{
			if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()) && isValidString(eprd.getInEventID()))
				{
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
					rslt = facade.addInAsboMapping(new String(ce.getConfigurationData()),encodeNonURLString(eprd.getEnterpriseAreaID()),encodeNonURLString(eprd.getId()),eprd.getProcessID(),encodeNonURLString(eprd.getInEventID()));
					ce.setConfigurationData(rslt.getBytes());
					dlf.updateTheConfiguration(ce);
					} 
				}
			else
				{
				// The status texts in this method name addInAsboMapping, the converter call it
				// wraps.
				rslt = "EAMConfigurationHelper.addInAsboMapping(). Invalid input data";
				System.out.println(rslt);
				eprd.setOperationStatus(rslt);
				eprd.setReturnCode(-1);
				}
			}
		catch (Exception e1)
			{
			rslt = "Exception caught is EAMConfigurationHelper.addInAsboMapping()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}

		return(eprd);
		}

	/**
	 * Same as changeEventProcessingRuleInEvent, for the out event through addOutAsboMapping.
	 */
	public EventProcessingRuleDefinition changeEventProcessingRuleOutEvent(EventProcessingRuleDefinition ieprd)
		{
		String rslt = "n/a";
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);
		eprd.setOperationName("changeEventProcessingRuleOutEvent");
		try
			{
			if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()) && isValidString(eprd.getOutEventID()))
				{
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();

					EMFConverterHome home = getEMFFacadeHome();
					EMFConverter facade = home.create();
  					rslt = facade.addOutAsboMapping(new String(ce.getConfigurationData()),encodeNonURLString(eprd.getEnterpriseAreaID()),encodeNonURLString(eprd.getId()),eprd.getProcessID(),encodeNonURLString(eprd.getOutEventID()));
					ce.setConfigurationData(rslt.getBytes());
					dlf.updateTheConfiguration(ce);
					} 
				}
			else
				{
				rslt = "EAMConfigurationHelper.addOutAsboMapping(). Invalid input data";
				System.out.println(rslt);
				eprd.setOperationStatus(rslt);
				eprd.setReturnCode(-1);
				}
			}
		catch (Exception e1)
			{
			rslt = "Exception caught is EAMConfigurationHelper.addOutAsboMapping()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}

		return(eprd);
		}

/**
 * Changes the input format type of an existing rule; the format type reaches the converter
 * unencoded.
 */
public EventProcessingRuleDefinition changeEventProcessingRuleInFormat(EventProcessingRuleDefinition ieprd)
	{
	String rslt = "n/a";
	EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);
	eprd.setOperationName("changeEventProcessingRuleInFormat");
	try
		{
		if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()) && isValidString(eprd.getInFormatType()))
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();

				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				rslt = facade.addInFormatTypeMapping(new String(ce.getConfigurationData()),encodeNonURLString(eprd.getEnterpriseAreaID()),encodeNonURLString(eprd.getId()),eprd.getProcessID(),eprd.getInFormatType());
				ce.setConfigurationData(rslt.getBytes());
				dlf.updateTheConfiguration(ce);
				} 
			}
		else
			{
			rslt = "EAMConfigurationHelper.addInFormatTypeMapping(). Invalid input data";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addInFormatTypeMapping()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		eprd.setOperationStatus(rslt);
		eprd.setReturnCode(-1);
		}

	return(eprd);
	}

/**
 * Same as changeEventProcessingRuleInFormat, for the output format type.
 */
public EventProcessingRuleDefinition changeEventProcessingRuleOutFormat(EventProcessingRuleDefinition ieprd)
	{
	String rslt = "n/a";
	EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);
	eprd.setOperationName("changeEventProcessingRuleOutFormat");
	try
		{
		if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()) && isValidString(eprd.getOutFormatType()))
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();

				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				rslt = facade.addOutFormatTypeMapping(new String(ce.getConfigurationData()),encodeNonURLString(eprd.getEnterpriseAreaID()),encodeNonURLString(eprd.getId()),eprd.getProcessID(),eprd.getOutFormatType());
				ce.setConfigurationData(rslt.getBytes());
				dlf.updateTheConfiguration(ce);
				} 
			}
		else
			{
			rslt = "EAMConfigurationHelper.addOutFormatTypeMapping(). Invalid input data";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.addOutFormatTypeMapping()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		eprd.setOperationStatus(rslt);
		eprd.setReturnCode(-1);
		}

	return(eprd);
	}

/*
 * removes by enterprise area id and id, or else by name
 */
public EventProcessingRuleDefinition removeEventToActionMapping(EventProcessingRuleDefinition ieprd)
	{
	String rslt = "n/a";
	EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition(ieprd);
	eprd.setOperationName("removeEventProcessingRule");
	try
		{
		// && binds tighter than ||, so the test reads (area id and id both valid) or name valid; a
		// name alone is enough.
		if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()) || isValidString(eprd.getName()))
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

			Iterator iter = configs.iterator();
			if (iter.hasNext())
				{
				ConfigurationElement ce = (ConfigurationElement)iter.next();

				EMFConverterHome home = getEMFFacadeHome();
				EMFConverter facade = home.create();
				// Removal by area and id is chosen whenever both are valid; the name path runs
				// only when either is blank.
				if(isValidString(eprd.getEnterpriseAreaID()) && isValidString(eprd.getId()))
					{
					// Both converter calls take arrays, here holding one encoded id or one encoded
					// name.
					rslt = facade.removeEventToActionMappings(new String(ce.getConfigurationData()),encodeNonURLString(eprd.getEnterpriseAreaID()),new String[]{encodeNonURLString(eprd.getId())});
					}
				else
					{
					rslt = facade.removeEventToActionMappingsByName(new String(ce.getConfigurationData()),new String[]{encodeNonURLString(eprd.getName())});
					}
				ce.setConfigurationData(rslt.getBytes());
				dlf.updateTheConfiguration(ce);
				} 
			}
		else
			{
			rslt = "EAMConfigurationHelper.removeEventToActionMappings(). Invalid input data";
			System.out.println(rslt);
			eprd.setOperationStatus(rslt);
			eprd.setReturnCode(-1);
			}
		}
	catch (Exception e1)
		{
		rslt = "Exception caught is EAMConfigurationHelper.removeEventToActionMappings()  "+e1.getLocalizedMessage()+" "+"ll2270";
		System.out.println(rslt);
		eprd.setOperationStatus(rslt);
		eprd.setReturnCode(-1);
		}

	return(eprd);
	}


	/**
	 * Sets the value of an BusinessProcess object.
	 * 
	 * @param list		<code>ArrayList</code>
	 * @param configData <code>ConfigurationData</code>
	 */
private void setBusinessProcessData(ArrayList<Serializable> list,ConfigurationData configData)
	{
	// Null process entries are skipped.
	for (int i = 0; configData.getProcesses().size() > i; i++) 
		{
		if (configData.getProcesses().get(i) != null)
			{
			BusinessProcess bpVO = new BusinessProcess();
			bpVO.setName(configData.getProcesses().get(i).getName());
			bpVO.setEnabled(configData.getProcesses().get(i).isEnabled());
			bpVO.setId(configData.getProcesses().get(i).getProcessId());
			// A message is attached only when it exists and has at least one field; a process
			// whose input message has no fields gets no input message at all.
			if (configData.getProcesses().get(i).getInputMessage() != null
				&& configData.getProcesses().get(i).getInputMessage().getFields().length > 0)
				{
				bpVO.setInmessage(new BusinessProcessMessage());
				bpVO.getInmessage().setName(configData.getProcesses().get(i).getInputMessage().getName());
				bpVO.getInmessage().setId(configData.getProcesses().get(i).getInputMessage().getId());
				// Arguments carry name and type only, in field order.
				bpVO.getInmessage().setArguments(new BusinessProcessBaseArgument[configData.getProcesses().get(i).getInputMessage().getFields().length]);
				for (int j = 0; bpVO.getInmessage().getArguments().length > j; j++)
					{
					bpVO.getInmessage().getArguments()[j] = new BusinessProcessBaseArgument();
					bpVO.getInmessage().getArguments()[j].setName(configData.getProcesses().get(i).getInputMessage().getFields()[j].getName());
					bpVO.getInmessage().getArguments()[j].setType(configData.getProcesses().get(i).getInputMessage().getFields()[j].getType());
					} 
				}
			if (configData.getProcesses().get(i).getOutputMessage() != null
			&& configData.getProcesses().get(i).getOutputMessage().getFields().length > 0)
				{
				bpVO.setOutmessage(new BusinessProcessMessage());
				bpVO.getOutmessage().setName(configData.getProcesses().get(i).getOutputMessage().getName());
				bpVO.getOutmessage().setId(configData.getProcesses().get(i).getOutputMessage().getId());
				bpVO.getOutmessage().setArguments(new BusinessProcessBaseArgument[configData.getProcesses().get(i).getOutputMessage().getFields().length]);
				for (int j = 0; bpVO.getOutmessage().getArguments().length > j; j++)
					{
					bpVO.getOutmessage().getArguments()[j] = new BusinessProcessBaseArgument();
					bpVO.getOutmessage().getArguments()[j].setName(configData.getProcesses().get(i).getOutputMessage().getFields()[j].getName());
					bpVO.getOutmessage().getArguments()[j].setType(configData.getProcesses().get(i).getOutputMessage().getFields()[j].getType());
					}
				}
			// Ids and names are copied as stored, without decoding.
			list.add(bpVO);
			}
		}
	}

	/**
	 * Adds a BusinessProcessMessage for each message definition to the list.
	 * 
	 * @param list		<code>ArrayList</code>
	 * @param msgs		<code>ArrayList</code>
	 * @param isAsbo	<code>boolean</code>
	 */
private void setMsgData(ArrayList<Serializable> list,ArrayList<MessageDefinitionVO> msgs,boolean isAsbo)
	{
	// Null entries are skipped; each message keeps its stored name and id.
	for(int i = 0; msgs.size() > i; i++) 
		{
		if (msgs.get(i) != null)
			{
			BusinessProcessMessage bpmVO = new BusinessProcessMessage();
			bpmVO.setName(msgs.get(i).getName());
			bpmVO.setId(msgs.get(i).getId());
			// For ASBO messages both the array and its elements are BusinessProcessArgument, so
			// the default value can be set below; GBO messages use the base type. A message with
			// no fields gets an empty array.
			BusinessProcessBaseArgument[] arguments = isAsbo?new BusinessProcessArgument[msgs.get(i).getFields().length]:new BusinessProcessBaseArgument[msgs.get(i).getFields().length];
			bpmVO.setArguments(arguments);
			for(int j = 0; bpmVO.getArguments().length > j; j++) 
				{
				bpmVO.getArguments()[j] = isAsbo?new BusinessProcessArgument():new BusinessProcessBaseArgument();
				bpmVO.getArguments()[j].setName(msgs.get(i).getFields()[j].getName());
				bpmVO.getArguments()[j].setType(msgs.get(i).getFields()[j].getType());
				if(isAsbo)
					{
					((BusinessProcessArgument)bpmVO.getArguments()[j]).setValue(msgs.get(i).getFields()[j].getDefaultValue());
					}
				}
			list.add(bpmVO);
			}
		}
	}

	/**
	 * Sets the value of an BusinessInvocationInfo object.
	 * 
	 * @param factNode <code>FactoryNodeVO</code>
	 * @param processPointName	<code>String</code>
	 */
private BusinessInvocationInfo getProcessPointInfoDataFromFactoryNode(FactoryNodeVO factNode,String processPointName)
	{
	BusinessInvocationInfo biiVO = null;
	// A node's own process points are checked before its children; a node without a point list
	// goes straight to its children.
	if(factNode != null && factNode.getProcessPoints() != null)
		{
		for(int i = 0; factNode.getProcessPoints().length > i && biiVO == null; i++) 
			{
			// Points without a process definition are ignored; name or id is compared ignoring
			// case.
			if (factNode.getProcessPoints()[i].getProcessDefinition() != null
					&& (factNode.getProcessPoints()[i].getProcessPointName().equalsIgnoreCase(processPointName) || factNode.getProcessPoints()[i].getProcessPointId().equalsIgnoreCase(processPointName)))
				{
				biiVO = new BusinessInvocationInfo();
				// Only the id is decoded; the rule name and all message names and ids are copied
				// as stored.
				biiVO.setId(decodeNonURLString(factNode.getProcessPoints()[i].getProcessPointId()));
				// One VersionData built from the factory node is shared by the result, its
				// process, the process messages and the event message definitions.
				biiVO.setVersion(new VersionData());
				biiVO.getVersion().setVersionName(factNode.getVersionName());
				biiVO.getVersion().setVersionLevel(factNode.getVersionLevel());
				biiVO.setEventProcessingRuleName(factNode.getProcessPoints()[i].getProcessPointName());
				biiVO.setProcess(new BusinessProcess());
				biiVO.getProcess().setVersion(biiVO.getVersion());
				biiVO.getProcess().setName(factNode.getProcessPoints()[i].getProcessDefinition().getName());
				biiVO.getProcess().setEnabled(factNode.getProcessPoints()[i].getProcessDefinition().isEnabled());
				biiVO.getProcess().setId(factNode.getProcessPoints()[i].getProcessDefinition().getProcessId());
				// As in setBusinessProcessData, a process message is attached only when it has at
				// least one field.
				if (factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage() != null
					&& factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getFields().length > 0)
					{
					biiVO.getProcess().setInmessage(new BusinessProcessMessage());
					biiVO.getProcess().getInmessage().setVersion(biiVO.getVersion());
					biiVO.getProcess().getInmessage().setName(factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getName());
					biiVO.getProcess().getInmessage().setId(factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getId());
					biiVO.getProcess().getInmessage().setArguments(new BusinessProcessBaseArgument[factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getFields().length]);
					for (int j = 0; biiVO.getProcess().getInmessage().getArguments().length > j; j++)
						{
						biiVO.getProcess().getInmessage().getArguments()[j] = new BusinessProcessBaseArgument();
						biiVO.getProcess().getInmessage().getArguments()[j].setName(factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getFields()[j].getName());
						biiVO.getProcess().getInmessage().getArguments()[j].setType(factNode.getProcessPoints()[i].getProcessDefinition().getInputMessage().getFields()[j].getType());
						} 
					}
				if (factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage() != null
						&& factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getFields().length > 0)
					{
					biiVO.getProcess().setOutmessage(new BusinessProcessMessage());
					biiVO.getProcess().getOutmessage().setVersion(biiVO.getVersion());
					biiVO.getProcess().getOutmessage().setName(factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getName());
					biiVO.getProcess().getOutmessage().setId(factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getId());
					biiVO.getProcess().getOutmessage().setArguments(new BusinessProcessBaseArgument[factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getFields().length]);
					for (int j = 0; biiVO.getProcess().getOutmessage().getArguments().length > j; j++)
						{
						biiVO.getProcess().getOutmessage().getArguments()[j] = new BusinessProcessBaseArgument();
						biiVO.getProcess().getOutmessage().getArguments()[j].setName(factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getFields()[j].getName());
						biiVO.getProcess().getOutmessage().getArguments()[j].setType(factNode.getProcessPoints()[i].getProcessDefinition().getOutputMessage().getFields()[j].getType());
						} 
					}
//now build my messageDefinitions
				biiVO.setMessgageDefinitions(new EventProcessingRuleMessageDefinitions());
				biiVO.getMessgageDefinitions().setVersion(biiVO.getVersion());
				// Event message arguments also carry default value and field length, unlike the
				// process message arguments above.
				if (factNode.getProcessPoints()[i].getInASBOMsg() != null
					&& factNode.getProcessPoints()[i].getInASBOMsg().getFields().length > 0)
					{
					biiVO.getMessgageDefinitions().setInmessage(new BusinessProcessMessage());
					biiVO.getMessgageDefinitions().getInmessage().setVersion(biiVO.getVersion());
					biiVO.getMessgageDefinitions().getInmessage().setName(factNode.getProcessPoints()[i].getInASBOMsg().getName());
					biiVO.getMessgageDefinitions().getInmessage().setId(factNode.getProcessPoints()[i].getInASBOMsg().getId());
					biiVO.getMessgageDefinitions().getInmessage().setArguments(new BusinessProcessArgument[factNode.getProcessPoints()[i].getInASBOMsg().getFields().length]);
					for (int j = 0; biiVO.getMessgageDefinitions().getInmessage().getArguments().length > j; j++)
						{
						biiVO.getMessgageDefinitions().getInmessage().getArguments()[j] = new BusinessProcessArgument();
						biiVO.getMessgageDefinitions().getInmessage().getArguments()[j].setName(factNode.getProcessPoints()[i].getInASBOMsg().getFields()[j].getName());
						biiVO.getMessgageDefinitions().getInmessage().getArguments()[j].setType(factNode.getProcessPoints()[i].getInASBOMsg().getFields()[j].getType());
						((BusinessProcessArgument)biiVO.getMessgageDefinitions().getInmessage().getArguments()[j]).setValue(factNode.getProcessPoints()[i].getInASBOMsg().getFields()[j].getDefaultValue());
						((BusinessProcessArgument)biiVO.getMessgageDefinitions().getInmessage().getArguments()[j]).setFldLength(factNode.getProcessPoints()[i].getInASBOMsg().getFields()[j].getFldLength());
						} 
					}
				if (factNode.getProcessPoints()[i].getOutASBOMsg() != null
						&& factNode.getProcessPoints()[i].getOutASBOMsg().getFields().length > 0)
					{
					biiVO.getMessgageDefinitions().setOutmessage(new BusinessProcessMessage());
					biiVO.getMessgageDefinitions().getOutmessage().setVersion(biiVO.getVersion());
					biiVO.getMessgageDefinitions().getOutmessage().setName(factNode.getProcessPoints()[i].getOutASBOMsg().getName());
					biiVO.getMessgageDefinitions().getOutmessage().setId(factNode.getProcessPoints()[i].getOutASBOMsg().getId());
					biiVO.getMessgageDefinitions().getOutmessage().setArguments(new BusinessProcessArgument[factNode.getProcessPoints()[i].getOutASBOMsg().getFields().length]);
					for (int j = 0; biiVO.getMessgageDefinitions().getOutmessage().getArguments().length > j; j++)
						{
						biiVO.getMessgageDefinitions().getOutmessage().getArguments()[j] = new BusinessProcessArgument();
						biiVO.getMessgageDefinitions().getOutmessage().getArguments()[j].setName(factNode.getProcessPoints()[i].getOutASBOMsg().getFields()[j].getName());
						biiVO.getMessgageDefinitions().getOutmessage().getArguments()[j].setType(factNode.getProcessPoints()[i].getOutASBOMsg().getFields()[j].getType());
						((BusinessProcessArgument)biiVO.getMessgageDefinitions().getOutmessage().getArguments()[j]).setValue(factNode.getProcessPoints()[i].getOutASBOMsg().getFields()[j].getDefaultValue());
						((BusinessProcessArgument)biiVO.getMessgageDefinitions().getOutmessage().getArguments()[j]).setFldLength(factNode.getProcessPoints()[i].getOutASBOMsg().getFields()[j].getFldLength());
						} 
					}
				}
			}
		}
		// Children are searched depth first only when this node had no match, stopping at the
		// first child subtree that yields one.
		if(biiVO == null)
			{
			if(factNode.getChildrenNodes() != null)
				{
				for(int i = 0; i < factNode.getChildrenNodes().length && biiVO == null; ++i)
					{
					biiVO = getProcessPointInfoDataFromFactoryNode(factNode.getChildrenNodes()[i],processPointName);
					}
				}
			}
	return(biiVO);
	}

	public String getUtilJndiName()
		{
		return(utilJndiName);
		}
	/**
	 * Changes the utility bean name for later lookups; the cached naming context is not affected.
	 */
	public void setUtilJndiName(String utilJndiName)
		{
		this.utilJndiName = utilJndiName;
		}
	public String getEmfJndiName()
		{
		return(emfJndiName);
		}

	/**
	 * adds to fileNames the class entries of the jar whose bytes contain the interface name.
	 */
	private ArrayList<String> getJarFileContents(String fileName,String interfaceName,ArrayList<String> fileNames) throws Exception
		{
		JarEntry entry = null;
		final String extension = ".class";
		// data accumulates the bytes of one class entry; tempBuffer is the 10000 byte chunk they
		// are read into.
		byte[] data = new byte[0];
		byte[] tempBuffer = new byte[10000];
		int cnt;
		File dataFile = new File(fileName);

		// A missing file only prints a message and leaves fileNames as it was.
		if(dataFile.exists())
			{
			FileInputStream fis = new FileInputStream(dataFile);
			JarInputStream appEar = new JarInputStream(fis);
			String entryName;
			BufferedReader br = new BufferedReader(new InputStreamReader(appEar));
			while ((entry = appEar.getNextJarEntry()) != null)
				{
				entryName = entry.getName().trim();
				// Only entries ending in .class, in any letter case, are scanned.
				if(entryName.toLowerCase().endsWith(extension))
					{
					data = new byte[0];
					// cnt starts at the buffer length so the outer loop body runs at least once.
					cnt = tempBuffer.length;
					// Each pass reads one byte at a time until the chunk is full or the entry
					// ends; only a full chunk repeats the loop. A 25000 byte entry is read as
					// 10000, 10000 and 5000 bytes, then stops.
					while(cnt > tempBuffer.length -1)
						{
						for (cnt = 0; cnt < tempBuffer.length; ++cnt) 
							{
							int rsltCnt = appEar.read(tempBuffer,cnt,1);
							if(rsltCnt < 1)
								{
								break;
								}
							}
						// Appends only the cnt bytes actually read in this pass.
						data = copyBuffersIntoLargerBuffer(data,tempBuffer,cnt);
						} 
					// The class bytes become text with zero bytes replaced by spaces, and the
					// entry matches when the interface name appears anywhere in it;
					// com/x/MyMacro.class mentioning AssignMacroInterface is added as
					// com/x/MyMacro.
					String str = new String(data).replace((char)0,' ');
					if(str.indexOf(interfaceName) > -1)
						{
						// The stored name keeps its folder path with slashes and drops only the
						// .class ending.
						fileNames.add(entryName.substring(0,entryName.length()-extension.length()));
						}
					}
				}
			appEar.close();	
			br.close();
			}
		else
			{
			System.out.println("File does not exist!!!");
			}
		
		return(fileNames);
		}

	/**
	 * Returns a new array holding all of origBuffer followed by the first newBufferLength bytes of
	 * newBuffer; a null buffer contributes nothing. Example: 3 old bytes and newBufferLength 2
	 * give a 5 byte result.
	 */
	private byte[] copyBuffersIntoLargerBuffer(byte[] origBuffer,byte[] newBuffer,int newBufferLength)
		{
		byte[] rsltBuffer = new byte[0];
		int cnt = 0;
		int offsetCnt = 0;

		if(origBuffer != null)
			{
			cnt = origBuffer.length;
			}
		if(newBuffer != null)
			{
			cnt += (newBufferLength);
			}
		rsltBuffer = new byte[cnt];
		if(origBuffer != null && origBuffer.length > 0)
			{
			System.arraycopy(origBuffer, 0,rsltBuffer,0,origBuffer.length);
			offsetCnt = origBuffer.length;
			}
		if(newBuffer != null && newBuffer.length > 0)
			{
			// newBufferLength must not exceed newBuffer's length, or arraycopy throws.
			System.arraycopy(newBuffer, 0,rsltBuffer,offsetCnt,newBufferLength);
			}

		return(rsltBuffer);
		}
	
	
	/**
	 * Collects class names from every macro jar whose bytes mention AssignMacroInterface; any
	 * exception ends the scan silently and returns the names found so far.
	 */
	public ArrayList<String> getAssignMacros()
		{
		ArrayList<String> fileNames = new ArrayList<String>();
		try
			{
			String[] classPathNames = getMacroClassPathNames();
			for(int i = 0; i < classPathNames.length; ++i)
				{
				getJarFileContents(classPathNames[i], "AssignMacroInterface",fileNames);
				}
			}
		catch (Exception e){}
			return(fileNames);
		}

	/**
	 * Same for ConditionalMacroInterface, but here the path list is read outside the try, so a
	 * failure reading it reaches the caller.
	 */
	public ArrayList<String> getConditionalMacros()
		{
		ArrayList<String> fileNames = new ArrayList<String>();
		String[] classPathNames = getMacroClassPathNames();
		try
			{
			for(int i = 0; i < classPathNames.length; ++i)
				{
				getJarFileContents(classPathNames[i], "ConditionalMacroInterface",fileNames);
				}
			}
		catch (Exception e){}
		return(fileNames);
		}
	
	/**
	 * Prints the assign macro class names when run from the command line, using its own instance
	 * instead of getDefault.
	 */
	public static void main(String[] args)
		{
		EAMConfigurationHelper obj = new EAMConfigurationHelper();
		ArrayList<String> rslt = obj.getAssignMacros();
		for(int i = 0; i < rslt.size(); ++i)
			{
			System.out.println(rslt.get(i));
			}
		
		}

		/**
		 * Deploys one process through the deployment facade. The process is looked up by bp's id,
		 * name or id ignoring case; an unknown process yields an empty BusinessProcess that fails
		 * the check below, so nothing is deployed.
		 */
		public BusinessProcessResult installAProcess(BusinessProcess bp)
		{
		BusinessProcessResult bpr = new BusinessProcessResult();
		String rslt = "n/a";
		bpr.setOperationName("installAProcess");
		try
			{
			bpr.setBp(getBusinessProcessData(bp.getId()));
			if(isValidString(bpr.getBp().getId()) && isValidString(bpr.getBp().getName()))
				{
				DeploymentFacadeHome dHome = getDeployFacadeHome();
				DeploymentFacade dlf = dHome.create();
				Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

				Iterator iter = configs.iterator();
				if (iter.hasNext())
					{
					ConfigurationElement ce = (ConfigurationElement)iter.next();
					// The first configuration element is wrapped in a ConfigurationExtendedElement
					// and the process is deployed by name; the stored configuration text is not
					// edited.
					ConfigurationExtendedElement cee = new ConfigurationExtendedElement(ce);
					dlf.handleDeploySingleProcessRequest(cee,bpr.getBp().getName());
					} 
				}
			else
				{
				rslt = "EAMConfigurationHelper.installAProcess(). Invalid input data";
				System.out.println(rslt);
				bpr.setOperationStatus(rslt);
				bpr.setReturnCode(-1);
				}
			}
		catch (Exception e1)
			{
			rslt = "Exception caught is EAMConfigurationHelper.installAProcess()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			bpr.setOperationStatus(rslt);
			bpr.setReturnCode(-1);
			}
		return(bpr);
		}

	/*
	 * reads the whole content of the url as a string; null on failure
	 */
	public String getConfigurationData(String theURL)
			{
			int intVar;
			int cnt;
			String str = new String();
			// Bytes are collected in 256 byte blocks; each full block is flushed to buf before the
			// next byte is stored.
			byte[] byteData = new byte[256];
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try
				{
     			URL getUrl = new URL(theURL);
				URLConnection con = getUrl.openConnection();
				// Caching is turned off so each call fetches the current content.
				con.setUseCaches(false);
				InputStream inStream = con.getInputStream();
				

				cnt = 0;
				while((intVar = inStream.read()) > -1)
					{
					// cnt reaches 256 only after a block is full, so a 600 byte response flushes
					// two blocks of 256 and leaves 88 bytes for the final write below.
					if(cnt > 255)
						{
						buf.write(byteData, 0, byteData.length);
						byteData = new byte[256];
						cnt = 0;
						}
					byteData[cnt++] = (byte)intVar;
					}

				if(cnt > 0)
					{
					buf.write(byteData, 0, cnt);
					}
				// The bytes become text with the platform default charset, matching how
				// configuration bytes are converted elsewhere in this class.
				str += new String(buf.toByteArray());

				inStream.close();				
				}
			catch (Exception e1)
				{
				// Any failure, including a malformed URL or an unreachable host, yields null
				// instead of an exception.
				str = null;
				}
			return(str);
			}


	/**
	 * Sends the clear cache event, the same facade call as activateNewConfiguration;
	 * eventToProcessMessageMappings calls this when its flushCache argument is true.
	 */
	public OperationStatus flushCache()
		{
		OperationStatus os = new OperationStatus();
		os.setOperationName("flushCache");

		try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
			DeploymentFacade dlf = dHome.create();
			dlf.sendEAMClearCacheEvent();
			}
      	catch (Exception e1)
			{
			String data = "Exception caught is EAMConfigurationHelper.flushCache()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(data);
			os.setOperationStatus(data);
			os.setReturnCode(-1);
			}
		return(os);
		}

	/**
	 * Replaces the stored configuration text with content fetched from mc's URL, but only when the
	 * first element's version name and number equal mc's, both compared ignoring case.
	 */
	public ModelConfiguration importTheConfiguration(ModelConfiguration mc)
		{
		String data = "n/a";
		mc.setOperationName("importTheConfiguration");
      	try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
		   	DeploymentFacade dlf = dHome.create();
		    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

		  Iterator iter = configs.iterator();
		  if (iter.hasNext())
		      {
			  ConfigurationElement ce = (ConfigurationElement)iter.next();
			  // When the versions differ nothing is imported and mc reports no error.
			  if(ce.getVersionName().equalsIgnoreCase(mc.getVersionName()) && ce.getVersionNumber().equalsIgnoreCase(mc.getVersionNumber()))
			  	{
			  	data = getConfigurationData(mc.getUrlStr());
			  	// A failed download returns null, and the configuration is then left unchanged
			  	// with no error status on mc.
			  	if(data != null)
			  		{
					ce.setConfigurationData(data.getBytes());
					dlf.updateTheConfiguration(ce);
			  		}
			  	}
			  }
			}
      	catch (Exception e1)
			{
			data = "Exception caught is EAMConfigurationHelper.importTheConfiguration()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(data);
			mc.setOperationStatus(data);
			mc.setReturnCode(-1);
			}
		return(mc);
		}

	/**
	 * Returns the first configuration element's text with its version name and number; with no
	 * element, the data and version fields stay unset.
	 */
	public ModelConfigurationData exportConfigurationData()
		{
		ModelConfigurationData mcd = new ModelConfigurationData();
		String rslt = "n/a";
		mcd.setOperationName("exportConfigurationData");
      	try
			{
			DeploymentFacadeHome dHome = getDeployFacadeHome();
		   	DeploymentFacade dlf = dHome.create();
		    Collection<ConfigurationElement> configs = dlf.findAllConfigurations();

		  Iterator iter = configs.iterator();
		  if (iter.hasNext())
		      {
			  ConfigurationElement ce = (ConfigurationElement)iter.next();
			  mcd.setData(new String(ce.getConfigurationData()));
			  mcd.setVersionName(ce.getVersionName());
			  mcd.setVersionNumber(ce.getVersionNumber());
		      } 
			}
      	catch (Exception e1)
			{
			rslt = "Exception caught is EAMConfigurationHelper.exportConfigurationData()  "+e1.getLocalizedMessage()+" "+"ll2270";
			System.out.println(rslt);
			mcd.setOperationStatus(rslt);
			mcd.setReturnCode(-1);
			}
		return mcd;
		}


	/**
	 * @return Returns the servletContext.
	 */
	public ServletContext getServletContext() {
		return servletContext;
	}
	/**
	 * @param servletContext The servletContext to set.
	 */
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
}
