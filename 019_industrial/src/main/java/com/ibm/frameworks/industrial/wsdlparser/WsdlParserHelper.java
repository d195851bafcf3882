/*
 * Parses WSDL documents into WsdlData objects, keeps them in one shared list keyed by original
 * URL, and remembers URLs whose parse failed. Callers use the instance from getDefault and ask
 * findWsdlData for a URL: a stored entry is returned at once; otherwise an AsyncWsdlParser is
 * started on a WorkManager and null is returned. readWsdl parses synchronously. It loads the
 * definition with its imports, fills service, port, binding and operation data, then collects
 * complex types from the definition and each imported document, removes duplicates and checks
 * every field type. Each failure goes through addInvalidMessage, whose invalid list findWsdlData
 * uses to hold off retries for a configured delay, and a successful read takes the URL off that
 * list.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.wsdl.vo.BindingVO;
import com.ibm.frameworks.industrial.wsdl.vo.FaultVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.ImportVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;

public class WsdlParserHelper {
    private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    /**
     * Instance shared through getDefault, created on its first call.
     */
    private static WsdlParserHelper idefault = null;
    public static String pathToHttpServerDirectory = "C:\\IBM HTTP Server\\htdocs\\F2E\\";
    /**
     * Local names of XML Schema built-in types that validateDataTypeList accepts without a
     * matching complex type. Matching ignores case and is done after any prefix up to the last
     * colon has been dropped.
     */
    public static final String[] validDataTypes = {"int", "integer",
            "unsignedInt", "negativeInteger", "nonPositiveInteger",
            "nonNegativeInteger", "positiveInteger", "float", "decimal", "double",
            "long", "short", "byte", "unsignedByte", "unsignedLong",
            "unsignedShort", "string", "date", "time", "dateTime", "gDay",
            "gMonth", "gMonthDay", "gYear", "gYearMonth", "boolean"};

    /**
     * Both flags start as true, so readWsdl prints its rejection notices by default, and with both
     * set it prints the whole WsdlData after a successful parse.
     */
    private boolean isDebug = true;
    private boolean verbose = true;

    /**
     * Parsed results. The search methods copy this list to an array inside a block synchronized on
     * it, then scan the copy without holding the lock.
     */
    private ArrayList<WsdlData> wsdlList = new ArrayList<>(0);
    /**
     * Holds InvalidWSDLUrl entries, each carrying the formatted error text, a count and the time
     * of the last failure. The stored URL is trimmed and then compared exactly with the one being
     * looked up.
     */
    private ArrayList invalidUrlList = new ArrayList<>(0);

    public static WsdlParserHelper getDefault() {

        // Later calls return the object created here.
        if (idefault == null)
            idefault = new WsdlParserHelper();

        return idefault;
    }

    /**
     * Looks up the work manager bound in the component's environment and starts an AsyncWsdlParser
     * for the URI. Lookup and start failures are only printed, so findWsdlData still returns
     * normally with no parse running.
     */
    private void startAsyncWsdlReader(String wsdlURI) {
        try {
            InitialContext initContext = new InitialContext();
            WorkManager wm =
                    (WorkManager) initContext.lookup(
                             "java:comp/env/wm/workManager");
            // Create the Asynchronous service parser and execute asynchronously.
            AsyncWsdlParser asyncParser = new AsyncWsdlParser(wsdlURI);
            wm.startWork(asyncParser);
        } catch (NamingException e1) {
            System.out.println("Naming exception getting WorkManager." + e1.toString());
        } catch (WorkException we) {
            System.out.println("Work exception executing async parser." + we.toString());
        }
    }

    /*
     * Clear the current list of WsdlData objects.
     */
    public void flushWsdlDataList() {
        // Swaps in a new empty list rather than clearing the old one, so a caller still holding
        // the collection from getWsdlDataList keeps the old contents.
        synchronized (wsdlList) {
            wsdlList = new ArrayList<>();
        }
    }

    /*
     * Get the list of all current WsdlData objects.
     */
    public Collection getWsdlDataList() {
        // Returns the live list, not a copy.
        return getWsdlList();
    }

    /*
     * Find a particular WsdlData object.
     * If necessary kick off asynchronous parsing of the wsdl.
     */
    public WsdlData findWsdlData(String wsdlURI) throws CommandExtendException {
        WsdlData[] dataArray;
        synchronized (wsdlList) {
            // The snapshot is taken under the lock so that additions made by readWsdl during the
            // search do not disturb the loop below.
            dataArray = getWsdlList().toArray(new WsdlData[getWsdlList().size()]);
        }

        // Search for the wsdl data.
        for (int i = 0; i < dataArray.length; i++) {
            WsdlData wsdlData = dataArray[i];
            // The stored-data match ignores case, while the invalid-list check below compares
            // exactly after trimming the stored URL.
            if (wsdlData.getOriginalUrl().equalsIgnoreCase(wsdlURI))
                return wsdlData;
        }

       // check the invalid url list before starting the async parsing of WSDL.
	    for (int i = 0; i < invalidUrlList.size(); i++) {
            // A URL found here is blocked only while its last failure is recent. An older entry
            // falls through, and a new read is started.
            if (((InvalidWSDLUrl) invalidUrlList.get(i)).getUrl().trim().equals(wsdlURI)) {
            	// Check how long ago the wsdl failed.
            	// If it has been longer than the value of retryReadWSDLTime
            	// then attempt to re-parse the wsdl.
                Long retryReadWSDLTime;
                try {
	        		InitialContext initCtx = new InitialContext();
					// The retry delay is read as a Long number of milliseconds on every match. If
					// the lookup fails, 600000 ms is used: a failure 240000 ms ago then gives
					// timeDiff 240000 < 600000, so null is returned and 360000 ms is reported as
					// the time left.
					retryReadWSDLTime = (Long)initCtx.lookup("java:comp/env/retryReadWSDLTime");
                } catch (NamingException ne) {
            	   System.out.println("Naming exception getting retryReadWSDLTime." + ne.toString());    				
            	   retryReadWSDLTime = new Long(600000L);
                }
            	long timeDiff = System.currentTimeMillis()-((InvalidWSDLUrl) invalidUrlList.get(i)).getLastTimeAccessed();
            	if (timeDiff < retryReadWSDLTime.longValue()) {
            	    System.out.println("Not going to attempt to reread invalid WSDL. The time before reread is: " 
            	    	+ (retryReadWSDLTime.longValue() - timeDiff) + " The time elapsed is: " + timeDiff
            	        + "\n\t The original error was: " + ((InvalidWSDLUrl) invalidUrlList.get(i)).getErrorReason() 
            	        );
					// No parse is started while the URL is inside its waiting period, and the
					// entry's time is not refreshed.
					return null;
            	}
            }
        }

        // Start Asynch reading of the new wsdl.
        startAsyncWsdlReader(wsdlURI);
        
        // The async parse has only just been started, so the caller gets null plus a CDIIC2287
        // message. If the URI already has an invalid entry, its counter is incremented and its retry
        // delay starts again.
        addInvalidMessage(wsdlURI, "CDIIC2287", null); 
        return null;

    }


    /**
     * Formats the message for errorCode. If wsdlURI already has an entry in the invalid list, that
     * entry's count is incremented and its retry delay starts again from now; otherwise wsdlURI is
     * added with this code and message. CDIIC2287 only reports that a read has begun, so it adds
     * no entry. The formatted text is returned either way, so callers can put it into the
     * exception they throw.
     */
    protected String addInvalidMessage(String wsdlURI, String errorCode, String[] args) {
     // The message is formatted first, so the same text is both stored in a new entry and
     // returned.
     String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, errorCode, args);
	    for (int i = 0; i < invalidUrlList.size(); i++) {
            // Only the first matching entry is updated. Its stored code and message stay those of
            // the failure that created it.
            if (((InvalidWSDLUrl) invalidUrlList.get(i)).getUrl().trim().equals(wsdlURI)) {
            	((InvalidWSDLUrl) invalidUrlList.get(i)).setCount(((InvalidWSDLUrl) invalidUrlList.get(i)).getCount() + 1);
            	((InvalidWSDLUrl) invalidUrlList.get(i)).setLastTimeAccessed(System.currentTimeMillis());
              return str; 
            }
        }
	    if (!"CDIIC2287".equals(errorCode))
	        invalidUrlList.add(new InvalidWSDLUrl(wsdlURI, str, Integer.parseInt(errorCode.replaceAll("\\D", ""))));
   	return str;  
    }

    /*
     * Check the the specified WsdlData is the same as any that already exist.
     */
    private boolean isWsdlSame(WsdlData wsdlData) {
        // Compares only the original URLs, ignoring case, against a snapshot of the list. The
        // parsed contents play no part.
        boolean isSame = false;
        WsdlData[] dataArray;
        synchronized (wsdlList) {
            dataArray = getWsdlList().toArray(new WsdlData[getWsdlList().size()]);
        }

        // Search for the wsdl data.
        for (int i = 0; i < dataArray.length; i++) {
            WsdlData anotherWsdlData = dataArray[i];
            if (wsdlData.getOriginalUrl().equalsIgnoreCase(anotherWsdlData.getOriginalUrl()))
            {
              isSame = true;
                break;
            }
        }
        return isSame;
    }



    /**
     * Parses wsdlURI on the calling thread and returns the result, or throws
     * CommandExtendException with a formatted message at the first failing step. A factory failure
     * (CDIIC2200) does not touch the invalid list; each later failure records the URL or
     * increments its count.
     */
    public WsdlData readWsdl(String wsdlURI) throws CommandExtendException {
        WsdlData wsdlData = new WsdlData();
        WSDLFactory wsdlFactory;
        try {
            wsdlFactory = WSDLFactory.newInstance();
        } catch (WSDLException e1) {  
            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2200", null);
            throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2200", str, e1);
        }
        WSDLReader wsdlReader = wsdlFactory.newWSDLReader();
        WSDLWriter wsdlWriter = wsdlFactory.newWSDLWriter();
        // Imported documents are loaded as well, so Import objects carry definitions that
        // findDataStructuresFromImports can walk.
        wsdlReader.setFeature("javax.wsdl.verbose", true);
        wsdlReader.setFeature("javax.wsdl.importDocuments", true);
        System.out.println("About to read wsdl:" + wsdlURI);
        Definition definition;
        try {
        	 // Read the definition from the wsdl location.
            definition = wsdlReader.readWSDL(wsdlURI);
        } catch (WSDLException e1) {
        	String str = addInvalidMessage(wsdlURI, "CDIIC2201", null); 
            throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2201", str, e1);
        }
        
        // A null definition is reported separately from a reader exception, under its own code.
        if (definition == null)
        {
        	String str = addInvalidMessage(wsdlURI, "CDIIC2203", null); 
            throw new CommandExtendException("PARSER_ERROR", "CDIIC2203", str, null);
        }

        // findServices fills wsdlData from the first service of the definition before isValidWsdl
        // is asked.
        findServices(definition, wsdlData);

        if (wsdlData != null)
          wsdlData.setOriginalUrl(wsdlURI);
    
        if (wsdlData.isValidWsdl()) {
            // Complex types are gathered only after the validity check has passed. A failure there
            // throws CDIIC2204 before anything is added to wsdlList.
            saveComplexClassDefinitions(wsdlData, wsdlWriter, wsdlURI, definition);
            // A result for a URL that is already stored is returned to the caller but not added,
            // so the list keeps the first stored result for each URL.
            if (!isWsdlSame(wsdlData)) {
              synchronized (wsdlList) {
                getWsdlList().add(wsdlData);
              }
            } else {
                if (isDebug())
                    System.out.println("WSDL NOT SAVED BECAUSE SAME FILE EXISTS. FILE NAME====>" + wsdlURI);
            }
            // Remove the wsdl from the invalid url list since it is no longer invalid.
            for (int i = 0; i < invalidUrlList.size(); i++) {
                // Any invalid entry for this URL is dropped, so a later findWsdlData for it is no
                // longer held back by an old failure.
                if (((InvalidWSDLUrl) invalidUrlList.get(i)).getUrl().trim().equals(wsdlURI)) {
                	invalidUrlList.remove(i);
                }
            }
            if (isDebug() && isVerbose()) {
                if(wsdlData != null)  { 
                    System.out.println("WSDL DATA====>" + wsdlData.toString());
                } 
                
            }
            return wsdlData;
        } else {
            // Invalid data is discarded, and the URL is recorded under CDIIC2205 before the
            // exception is thrown.
            wsdlData = null;
            if (isDebug())
               System.out.println("WSDL FAILED BECAUSE WSDL DATA IS INVALID. FILE NAME====>" + wsdlURI);
            String str = addInvalidMessage(wsdlURI, "CDIIC2205", null); 
            throw new CommandExtendException("PARSER_ERROR", "CDIIC2205", str, null);
        }
    }



    /**
     * Builds the service's parts from the complex types of the main definition and of every
     * imported definition, removes duplicates and validates them. Any exception in this chain is
     * wrapped as CDIIC2204, including a validation CommandExtendException that already called
     * addInvalidMessage. A validation failure therefore creates the entry and then increments its
     * count.
     */
    private void saveComplexClassDefinitions(WsdlData wsdlData,
                                             WSDLWriter wsdlWriter, String wsdlURI, Definition definition)
            throws CommandExtendException {
        try {
            ArrayList<PartVO> lst =
                    getDataStructuresFromImportFile(definition, wsdlWriter, wsdlURI, wsdlData);
            lst = findDataStructuresFromImports(definition, lst, wsdlWriter, wsdlURI, wsdlData);
            // When no complex types were found, the service's parts are left as they were.
            if (lst.size() > 0) {
                lst = compressList(lst, wsdlURI);
                wsdlData.getService().setParts(lst.toArray(new PartVO[0]));
            }
        } catch (Exception e1) {
        	String str = addInvalidMessage(wsdlURI, "CDIIC2204", null); 
            throw new CommandExtendException("PARSER_ERROR", "CDIIC2204", str, e1);
        }

    }

    /**
     * Keeps the first of each group of parts that PartVO.isEqual treats as equal, in their
     * original order. For example, [A, B, A2] where A2 equals A gives [A, B]. The result is
     * validated before it is returned.
     */
    private ArrayList<PartVO> compressList(ArrayList lst, String wsdlURI) throws CommandExtendException {
        ArrayList<PartVO> rslt = new ArrayList<>();
        for (int i = 0; i < lst.size(); i++) {
            boolean isUnique = true;
            for (int j = 0; j < rslt.size(); j++) {
                if (((PartVO) lst.get(i)).isEqual(rslt.get(j))) {
                    isUnique = false;
                    break;
                }
            }
            if (isUnique)
                rslt.add((PartVO) lst.get(i));

        }
        validateDataTypeList(rslt, wsdlURI);
        return rslt;
    }

 
    /**
     * Throws CDIIC2206, naming the field, when a field has no type. Otherwise the type must be a
     * built-in name or the name of a part in this same list, or CDIIC2207 is thrown with the field
     * name and its type.
     */
    private void validateDataTypeList(ArrayList lst, String wsdlURI) throws CommandExtendException {
        for (int i = 0; i < lst.size()-1; i++) {
        	PartVO partVo = (PartVO)lst.get(i);
            for (int j = 0; j < partVo.getFields().length; j++) {
            	if (partVo.getFields()[j] != null) {
	            	if (partVo.getFields()[j].getType() == null) { 
	            		String str = addInvalidMessage(wsdlURI, "CDIIC2206", new String[]{(partVo.getFields())[j].getName()}); 
	                    throw new CommandExtendException("INVALID_WSDL", "CDIIC2206", str, null);
	            	}
	            	String partVoStr;
	
					partVoStr = (partVo.getFields()[j].getType()).toLowerCase();
	                // Only the text after the last colon counts. For example, xsd:dateTime becomes
	                // datetime, which matches dateTime once lower-cased, and tns:Address matches a
	                // part named address.
	                int cnt = partVoStr.lastIndexOf(":");
	                if (cnt > -1)
	                   partVoStr = partVoStr.substring(cnt + 1);
	                	boolean isValidDataType = false;
	                for (int k = 0; k < validDataTypes.length; k++) {
	                    if (partVoStr.equals(validDataTypes[k].toLowerCase())) {
	                    	isValidDataType = true;
		                    break;
	                    };
	                }
	                if (!isValidDataType) {
	                	// Not a built-in type; accept it if it names one of the parsed complex types.
		                for (int k = 0; k < lst.size(); k++) {
			                PartVO ipartVo = (PartVO) lst.get(k);
			                // Part names are compared ignoring case, so a field may refer to any
			                // complex type collected from the main document or its imports.
			                if (partVoStr.equals((ipartVo.getName()).toLowerCase())) {
			                	isValidDataType = true;
			                	break;
			                }
		                }
		                if (!isValidDataType) {
	                		String str = addInvalidMessage(wsdlURI, "CDIIC2207", new String[]{(partVo.getFields())[j].getName(), (partVo.getFields())[j].getType()});
	                        throw new CommandExtendException("INVALID_WSDL", "CDIIC2207", str, null);
		                }
	                }
            	}
            }
        } // end for
        return;
    }
    
     /**
      * Walks the imports depth-first. For each loaded imported definition it records an ImportVO
      * with the shortened path and target namespace, notes the document's base URI, appends its
      * complex types, and then recurses into that definition's own imports. Imports without a
      * loaded definition are skipped. The list passed in is extended in place and returned.
      */
     private ArrayList<PartVO> findDataStructuresFromImports(Definition definition,
                                                    ArrayList<PartVO> lst,
                                                    WSDLWriter wsdlWriter,
                                                    String wsdlURI, WsdlData wsdlData) throws CommandExtendException {
        Map imports = definition.getImports();
        if (imports == null)
            return lst;
        for (Iterator iter = imports.values().iterator(); iter.hasNext(); ) {

            // Each map value holds the Import objects for one namespace, so a namespace imported
            // more than once yields several entries here.
            Vector vect = (Vector) iter.next();
            for (int i = 0; i < vect.size(); i++) {
                Import imprt = (Import) vect.elementAt(i);
                Definition def1 = imprt.getDefinition();
                if (def1 != null) {
                    String str = shortenXsdFileName(def1.getDocumentBaseURI(), wsdlURI);
                    wsdlData.getImports().add(new ImportVO(str, def1.getTargetNamespace()));
                    wsdlData.getIncludeXsdFiles().add(def1.getDocumentBaseURI());
                    lst.addAll(getDataStructuresFromImportFile(def1, wsdlWriter, wsdlURI, wsdlData));
                    lst = findDataStructuresFromImports(def1, lst, wsdlWriter, wsdlURI, wsdlData);
                }
            }
        }
        return lst;

    }

    //try to shorten the import path name given the original wsdl url.
    private String shortenXsdFileName(String iurl, String ioriginalUrl) {
    	// Gives the import path relative to the original WSDL's folder. Both strings get the
    	// platform separator, lose a leading file: or http: prefix and lose leading separators.
    	// With '/': WSDL file:/a/b/svc.wsdl gives folder a/b; import file:/a/b/x/t.xsd gives
    	// /x/t.xsd, and file:/a/c/t.xsd gives /c/t.xsd.
    	String fileNameStr = "file:";
    	String httpNameStr = "http:";
        String originalUrl = (System.getProperty("file.separator").equals("\\")) ? ioriginalUrl.replace('/', '\\'):ioriginalUrl.replace('\\', '/');
        if (originalUrl.toLowerCase().startsWith(fileNameStr))
            originalUrl = originalUrl.substring(fileNameStr.length());
        else if (originalUrl.toLowerCase().startsWith(httpNameStr))
            originalUrl = originalUrl.substring(httpNameStr.length());
        while (originalUrl.startsWith(System.getProperty("file.separator")))
            originalUrl = originalUrl.substring(1);
        // The cleaned WSDL path must still contain a separator, since lastIndexOf would return -1
        // and substring(0, -1) would throw.
        int cnt = originalUrl.lastIndexOf(System.getProperty("file.separator"));

        String str = originalUrl.substring(0, cnt); //str now everything from the wsdl name except the wsdl name
        String url = (System.getProperty("file.separator").equals("\\")) ? iurl.replace('/', '\\'):iurl.replace('\\', '/');
        if (url.toLowerCase().startsWith(fileNameStr))
            url = url.substring(fileNameStr.length());
        else if (url.toLowerCase().startsWith(httpNameStr))
            url = url.substring(httpNameStr.length());
        while (url.startsWith(System.getProperty("file.separator")))
            url = url.substring(1);
		System.out.println("shortenXsdFileName str: " + str + " url: " + url);

        // Figure out where they begin to differ
        StringTokenizer stUrl = new StringTokenizer(url, System.getProperty("file.separator"));
        StringTokenizer stOriginalUrl = new StringTokenizer(str, System.getProperty("file.separator"));
        // The result is rebuilt from scratch, so segments shared with the WSDL folder are dropped
        // and the kept segments each start with a separator.
        url="";
        while (stUrl.hasMoreTokens() && stOriginalUrl.hasMoreTokens()) {
            str = stUrl.nextToken();
            String strOne = stOriginalUrl.nextToken();
            if (!str.equals(strOne)) {
                // At the first differing segment, that segment and everything after it in the
                // import path form the result.
                url = System.getProperty("file.separator") + str;
                while (stUrl.hasMoreTokens())
                    url += System.getProperty("file.separator") + stUrl.nextToken();
                break;
            }
        }
        // Reached when the folder's segments are exhausted first: the import's remaining segments
        // are appended. If the import path runs out first, the result stays empty.
        while (stUrl.hasMoreTokens())
            url += System.getProperty("file.separator") + stUrl.nextToken();
        
		System.out.println("result urlOne: " + url);
        return url;

    }

    /**
     * Writes the definition back to XML in memory, decoded with the platform default charset, and
     * lets XsdParser extract its complex types and the schema files it includes. Those files are
     * added to the WsdlData. A write failure is recorded as CDIIC2208.
     */
    private ArrayList<PartVO> getDataStructuresFromImportFile(Definition def1, WSDLWriter wsdlWriter,
                                                      String wsdlURI, WsdlData wsdlData)
            throws CommandExtendException {
        ArrayList<PartVO> lst = new ArrayList<>(0);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            wsdlWriter.writeWSDL(def1, baos);
            XsdParser parser = new XsdParser(wsdlURI);
            parser.parseDocument(baos.toString());
            lst = parser.getComplexClasses();
            wsdlData.getIncludeXsdFiles().addAll(parser.getIncludeXsdFiles());
        } catch (WSDLException e1) {
        	String str = addInvalidMessage(wsdlURI, "CDIIC2208", null); 
            throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2208", str, e1);
        }
            
        return lst;
    }

    private void findServices(Definition definition, WsdlData wsdlData) {
        int cnt = 0;
        Map serviceMap = definition.getServices();
        // Without a services map, wsdlData is left unchanged.
        if (serviceMap == null)  return;
        // Only the first service of the definition is used.
        Iterator iter = serviceMap.values().iterator();
        if (iter.hasNext()) {
            Service service = (Service) iter.next();
            wsdlData.getService().setName(service.getQName().getLocalPart());
            wsdlData.getService().setNameSpace(service.getQName().getNamespaceURI());
            // The array always has at least one slot, so a service with no ports leaves a single
            // null entry.
            wsdlData.getService().setPorts(new PortVO[Math.max(service.getPorts().values().size(), 1)]);

            for (Iterator iter1 = service.getPorts().values().iterator();iter1.hasNext();) {
                Port port = (Port) iter1.next();


                PortVO portVo = new PortVO();
                // Ports fill the array in the map's iteration order.
                wsdlData.getService().getPorts()[cnt++] = portVo;
                portVo.setName(port.getName());

                portVo.setBindings(new BindingVO[1]);
                portVo.getBindings()[0] = new BindingVO();
                // Each port gets exactly one BindingVO, filled from its binding, followed by its
                // address.
                findBinding(port.getBinding(), portVo.getBindings()[0]);
                findProviderURL(port, portVo);
            }
        }
    }

    /**
     * Only the first extensibility element is examined. A SOAP address supplies the location; any
     * other element stores the literal INVALID SOAP ADDRESS marker; with no elements the address
     * is not set.
     */
    private void findProviderURL(Port port, PortVO portVo) {

        List extElems = port.getExtensibilityElements();
        if (extElems.size() < 1) return;

        Object obj = extElems.get(0);
        if (obj instanceof SOAPAddress) {
        	SOAPAddress sAddress = (SOAPAddress) extElems.get(0);
            portVo.setSoapAddr(sAddress.getLocationURI());
        }
        else if (obj instanceof UnknownExtensibilityElement) {
            portVo.setSoapAddr("INVALID SOAP ADDRESS");
        }
        else {
            portVo.setSoapAddr("INVALID SOAP ADDRESS");
        }

    }

    /**
     * Copies the binding and port type names, then adds one OperationVO per binding operation in
     * iteration order. The style comes from the use attribute of a SOAP body in an operation's
     * input, so the last such body seen across all operations sets it.
     */
    private void findBinding(Binding binding, BindingVO bindingVO) {
        int cnt = 0;

        bindingVO.setName(binding.getQName().getLocalPart());
        bindingVO.setNameSpace(binding.getQName().getNamespaceURI());
        PortType portType = binding.getPortType();
        bindingVO.setPortTypeName(portType.getQName().getLocalPart());
        bindingVO.setPortTypeNameSpace(portType.getQName().getNamespaceURI());
        bindingVO.setOperations(new OperationVO[binding.getBindingOperations().size()]);
        for (Iterator iter1 = binding.getBindingOperations().iterator();
             iter1.hasNext();) {
            BindingOperation bindingOperation = (BindingOperation) iter1.next();
            OperationVO operationVO = new OperationVO();
            bindingVO.getOperations()[cnt++] = operationVO;
            findOperationData(bindingOperation.getOperation(), operationVO);
            // Only the input side is examined for a SOAP body.
            if (bindingOperation.getBindingInput().getExtensibilityElements() != null) {
                for (Iterator iter2 =
                             bindingOperation.getBindingInput().getExtensibilityElements().iterator();
                     iter2.hasNext();) {
                    Object obj = iter2.next();
                    if (obj instanceof SOAPBodyImpl)
                        bindingVO.setStyle(((SOAPBodyImpl) obj).getUse());
                }
            }

        }
    }

    /**
     * Fills the operation's style, name, input, optional output and faults. Every message part
     * becomes a PartVO with one field named after the part. The field's type is the part's type
     * name or, failing that, its element name, and a part with neither gets no fields.
     */
    private void findOperationData(Operation operation, OperationVO operationVO) {
        if (operation == null) return;

        // The style is the operation type, such as request-response or one-way, not the binding's
        // document or RPC style.
        operationVO.setType(operation.getStyle().toString());  //request-response, one-way...
        operationVO.setName(operation.getName());
        Input input = operation.getInput();
        operationVO.setInputname(input.getName());
        Message mess = input.getMessage();
        operationVO.setInputMsgType(mess.getQName().getLocalPart());
        operationVO.setInputMsgNamespace(mess.getQName().getNamespaceURI());

        Map partsMap = mess.getParts();
        operationVO.setInParts(new PartVO[partsMap.values().size()]);
        int cnt = 0;
        for (Iterator iter2 = partsMap.values().iterator();iter2.hasNext();) {

            Part part = (Part) iter2.next();
            PartVO partVO = new PartVO();
            operationVO.getInParts()[cnt++] = partVO;

            partVO.setName(part.getName());
            // A declared type takes precedence over an element reference when a part has both.
            if (part.getTypeName() != null) {
                partVO.setFields(new FieldVO[1]); //we already know this size
                partVO.getFields()[0] = new FieldVO();
                partVO.getFields()[0].setName(part.getName());
                partVO.getFields()[0].setType(part.getTypeName().getLocalPart());
                partVO.getFields()[0].setTypeNameSpace(part.getTypeName().getNamespaceURI());
            } else if (part.getElementName() != null) {
                partVO.setFields(new FieldVO[1]);
                partVO.getFields()[0] = new FieldVO();
                partVO.getFields()[0].setName(part.getName());
                partVO.getFields()[0].setType(part.getElementName().getLocalPart());
                partVO.getFields()[0].setTypeNameSpace(part.getElementName().getNamespaceURI());
            }

        }
        // One-way operations have no Output, so the output data is only filled in when one is
        // present.
        Output output = operation.getOutput();
        if (output != null) {
        operationVO.setOutputname(output.getName());
        mess = output.getMessage();
        operationVO.setOutputMsgType(mess.getQName().getLocalPart());
        operationVO.setOutputMsgNamespace(mess.getQName().getNamespaceURI());
        partsMap = mess.getParts();
        operationVO.setOutParts(new PartVO[partsMap.values().size()]);
        cnt = 0;
        for (Iterator iter2 = partsMap.values().iterator();iter2.hasNext();) {
            Part part = (Part) iter2.next();
            PartVO partVO = new PartVO();
            operationVO.getOutParts()[cnt++] = partVO;

            partVO.setName(part.getName());
            if (part.getTypeName() != null) {
                partVO.setFields(new FieldVO[1]); //we already know this size
                partVO.getFields()[0] = new FieldVO();
                partVO.getFields()[0].setName(part.getName());
                partVO.getFields()[0].setType(part.getTypeName().getLocalPart());
                partVO.getFields()[0].setTypeNameSpace(part.getTypeName().getNamespaceURI());
            } else if (part.getElementName() != null) {
                partVO.setFields(new FieldVO[1]);
                partVO.getFields()[0] = new FieldVO();
                partVO.getFields()[0].setName(part.getName());
                partVO.getFields()[0].setType(part.getElementName().getLocalPart());
                partVO.getFields()[0].setTypeNameSpace(part.getElementName().getNamespaceURI());
            }

        }
        }
        // Faults are read in the map's iteration order, and each fault message's parts are copied
        // the same way as the input parts.
        operationVO.setFaults(new FaultVO[operation.getFaults().values().size()]);
        cnt = 0;
        for (Iterator iter2 = operation.getFaults().values().iterator();
             iter2.hasNext();) {
            Fault fault = (Fault) iter2.next();
            FaultVO faultVO = new FaultVO();
            operationVO.getFaults()[cnt++] = faultVO;

            faultVO.setName(fault.getName());
            mess = fault.getMessage();
            faultVO.setType(mess.getQName().getLocalPart());
            faultVO.setTypeNameSpace(mess.getQName().getNamespaceURI());
            partsMap = mess.getParts();
            faultVO.setParts(new PartVO[partsMap.values().size()]);
            int cnt1 = 0;
            for (Iterator iter3 = partsMap.values().iterator(); iter3.hasNext();) {
                Part part = (Part) iter3.next();
                PartVO partVO = new PartVO();
                faultVO.getParts()[cnt1++] = partVO;

                partVO.setName(part.getName());
                if (part.getTypeName() != null) {
                    partVO.setFields(new FieldVO[1]); //we already know this size
                    partVO.getFields()[0] = new FieldVO();
                    partVO.getFields()[0].setName(part.getName());
                    partVO.getFields()[0].setType(part.getTypeName().getLocalPart());
                    partVO.getFields()[0].setTypeNameSpace(part.getTypeName().getNamespaceURI());
                } else if (part.getElementName() != null) {
                    partVO.setFields(new FieldVO[1]);
                    partVO.getFields()[0] = new FieldVO();
                    partVO.getFields()[0].setName(part.getName());
                    partVO.getFields()[0].setType(part.getElementName().getLocalPart());
                    partVO.getFields()[0].setTypeNameSpace(part.getElementName().getNamespaceURI());
                }

            }

        }

    }

    /**
     * @return Returns the isDebug.
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * @param isDebug The isDebug to set.
     */
    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * @return Returns the wsdlList.
     */
    public ArrayList<WsdlData> getWsdlList() {
        // Exposes the live list. readWsdl and the search methods synchronize on this list object
        // when they add to it or copy it.
        return wsdlList;
    }

    /**
     * @return Returns the verbose.
     */
    public boolean isVerbose() {
        return verbose;
    }

    /**
     * @param b The verbose to set.
     */
    public void setVerbose(boolean b) {
        verbose = b;
    }

    /**
     * @return Returns the copyWriteStmt.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
