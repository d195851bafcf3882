package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.bpel.helper.BpelGenerationHelper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.wsdl.vo.BindingVO;
import com.ibm.frameworks.industrial.wsdl.vo.FaultVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.ImportVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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

    private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Software Co. 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n" + "\t */";

    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

    /**
     * Lazily created singleton; getDefault is not synchronized, so two threads calling it first at
     * the same time can each build an instance.
     */
    private static WsdlParserHelper idefault = null;

    public static String pathToHttpServerDirectory = "C:\\IBM HTTP Server\\htdocs\\F2E\\";

    /**
     * Valid XML schema simple data types.
     */
    public static final String[] validDataTypes = { "int", "integer", "unsignedInt", "negativeInteger",
            "nonPositiveInteger", "nonNegativeInteger", "positiveInteger", "float", "decimal", "double", "long",
            "short", "byte", "unsignedByte", "unsignedLong", "unsignedShort", "string", "date", "time", "dateTime",
            "gDay", "gMonth", "gMonthDay", "gYear", "gYearMonth", "boolean" };
    /**
     * To print out debugging information.
     */
    private boolean isDebug = true;

    /**
     * To turn on verbose mode while reading the WSDL.
     */
    private boolean verbose = true;

    static public WsdlParserHelper getDefault() {
        if (idefault == null) {
            idefault = new WsdlParserHelper();
        }
        return idefault;
    }

    /**
     * Cache of WSDLs read successfully, matched by original URL ignoring case. Access to it is
     * synchronized on the list object itself.
     */
    private ArrayList<WsdlData> wsdlList = new ArrayList<WsdlData>(0);

    /**
     * URLs whose last read failed. Matching here is case sensitive on the trimmed stored URL,
     * unlike the case-insensitive wsdlList match.
     */
    private ArrayList invalidUrlList = new ArrayList(0);

    public void flushWsdlDataList() {
        synchronized (wsdlList) {
            // Replaces the list rather than clearing it, so callers already holding the old list
            // keep their copy while later locks use the new object.
            wsdlList = new ArrayList();
        }
    }

    public Collection getWsdlDataList() {
        return getWsdlList();
    }

    /**
     * Find a WSDL. If not found for the URL, attempt to read it if it is not a known bad URL.
     * 
     * @param pwsdlLocationOrUrl
     *            WSDL location
     * @return WsdlData The already read WSDL data for the passed in location, or null if it was not read before.
     */
    public WsdlData findWsdlData(String pwsdlLocationOrUrl) throws CommandExtendException {
        synchronized (wsdlList) {
            // Copies to an array under the lock so the scan sees a stable snapshot.
            WsdlData[] internalWsdlList = getWsdlList().toArray(new WsdlData[getWsdlList().size()]);
            for (int x = 0; x < internalWsdlList.length; x++) {
                WsdlData aData = internalWsdlList[x];
                if (aData.getOriginalUrl().equalsIgnoreCase(pwsdlLocationOrUrl)) {
                    return aData;
                }
            }
        }

        /*
         * Now see if we are going to attempt to read an invalid WSDL. A known bad URL is only read again after the
         * retry time has passed.
         */
        for (int count = 0; count < invalidUrlList.size(); count++) {
            if (((InvalidWSDLUrl) invalidUrlList.get(count)).getUrl().trim().equals(pwsdlLocationOrUrl)) {

                Long retryReadWSDLTime_T = null;

                try {
                    retryReadWSDLTime_T = (Long) new InitialContext()
                            .lookup("java:comp/env/retryReadWSDLTime");
                } catch (NamingException nEx) {
                    System.out.println("Naming exception getting retryReadWSDLTime." + nEx.toString());
                    /* Set it to default */
                    retryReadWSDLTime_T = new Long(600000);
                }

                long theCurrentTime = System.currentTimeMillis();
                long lastTimeAccessed = ((InvalidWSDLUrl) invalidUrlList.get(count)).getLastTimeAccessed();
                long timeElapsedSinceReadWSDL = theCurrentTime - lastTimeAccessed;

                // Example: with a 600000 ms delay and 120000 ms elapsed, the read is skipped and
                // 480000 ms remain before a retry.
                if (timeElapsedSinceReadWSDL < retryReadWSDLTime_T.longValue()) {

                    System.out
                            .println("Not going to attempt to reread invalid WSDL. The time "
                                    + "before reread is: "
                                    + (retryReadWSDLTime_T.longValue() - timeElapsedSinceReadWSDL)
                                    + " The time elapsed is: "
                                    + timeElapsedSinceReadWSDL
                                    + "\n\t The original error was: "
                                    + ((InvalidWSDLUrl) invalidUrlList.get(count)).getErrorReason());

                    return (null);

                }
            }
        }

        /*
         * The WSDL isn't in the list yet, so read it. If reading fails, readWsdl throws the exception.
         */
        readWsdl(pwsdlLocationOrUrl);

        /* If this succeeds, then no exception will be thrown, We are done, return null */
        addInvalidMessage(pwsdlLocationOrUrl, 2287, null);

        // Returns null both when the WSDL was just read and when a bad URL is still waiting out
        // its retry delay; callers must look again to get the data.
        return null;
    }

    /**
     * Builds the localized message for the code. If the URL is already in invalidUrlList, its
     * failure count goes up and its retry delay starts again from now; otherwise the URL is added
     * with this code and message. Code 2287 only follows a read that succeeded, so it adds no entry.
     */
    protected String addInvalidMessage(String pWsdlLocationOrUrl, int thePossibleMessageCode, String[] theReplaceVars) {
        String theMessage = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,Integer.toString(thePossibleMessageCode), theReplaceVars);
        for (int count = 0; count < invalidUrlList.size(); count++) {
            if (((InvalidWSDLUrl) invalidUrlList.get(count)).getUrl().trim().equals(pWsdlLocationOrUrl)) {
                /*
                 * Count one more invalid read of this WSDL.
                 */
                ((InvalidWSDLUrl) invalidUrlList.get(count)).setCount(((InvalidWSDLUrl) invalidUrlList.get(count))
                        .getCount() + 1);
                ((InvalidWSDLUrl) invalidUrlList.get(count)).setLastTimeAccessed(System.currentTimeMillis());
                return (theMessage);
            }
        }

        if (thePossibleMessageCode != 2287) {
            invalidUrlList.add(new InvalidWSDLUrl(pWsdlLocationOrUrl, theMessage, thePossibleMessageCode));
        }
        return (theMessage);
    }

    /**
     * Check whether a WSDL with the same original URL is already in the list.
     */
    private boolean isWsdlSame(WsdlData theWsdl) {
        boolean isSame = false;
        synchronized (wsdlList) {
            WsdlData[] internalWsdlList = getWsdlList().toArray(new WsdlData[getWsdlList().size()]);
            for (int x = 0; x < internalWsdlList.length; x++) {
                WsdlData aData = internalWsdlList[x];
                if (theWsdl.getOriginalUrl().equalsIgnoreCase(aData.getOriginalUrl())) {
                    isSame = true;
                    break;
                }
            }
        }
        return isSame;
    }

    /**
     * Read/parse a WSDL and store it's information into an object model and return that model.
     * 
     * @param pwsdlLocationOrUrl
     *            WSDL file to read
     * @return WsdlData
     */
    public WsdlData readWsdl(String pwsdlLocationOrUrl) throws CommandExtendException {
        // Create a WSDL4J representation of the WSDL
        Definition def = null;
        WsdlData wsdlData = new WsdlData();
        WSDLReader reader;
        WSDLWriter wmWriteWSDL;
        try {
            WSDLFactory wsdlFactory = WSDLFactory.newInstance();
            reader = wsdlFactory.newWSDLReader();
            wmWriteWSDL = wsdlFactory.newWSDLWriter();
            reader.setFeature("javax.wsdl.verbose", true);
            // Must have this set to true to resolve Import tags in wsdl
            reader.setFeature("javax.wsdl.importDocuments", true);

        } catch (WSDLException e) {
            String theMessage = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
                    "2200", null);
            CommandExtendException theException = new CommandExtendException(e.getLocalizedMessage(),
                    2200, theMessage, e);
            throw theException;
        }

        System.out.println("About to read wsdl:" + pwsdlLocationOrUrl);

        try {
            // A read failure is counted against the URL and rethrown as code 2201.
            def = (Definition) reader.readWSDL(pwsdlLocationOrUrl);
        } catch (WSDLException e) {
            String errorMessage = addInvalidMessage(pwsdlLocationOrUrl, 2201,
                    null);

            CommandExtendException theException = new CommandExtendException(e.getLocalizedMessage(),
                    2201, errorMessage, e);
            throw theException;
        }

        if (def == null) {
            String errorMessage = addInvalidMessage(pwsdlLocationOrUrl, 2203,
                    null);

            CommandExtendException theException = new CommandExtendException("PARSER_ERROR",
                    2203, errorMessage, null);
            throw theException;
        }

        findServices(def, wsdlData);

        // wsdlData is never null at this point; the URL is always recorded before validation and
        // the duplicate check use it.
        if (wsdlData != null) {
            wsdlData.setOriginalUrl(pwsdlLocationOrUrl);
        }

        if (wsdlData.isValidWsdl()) {
            // Any failure while gathering complex types is raised as code 2204 and the WSDL is not
            // added to the list.
            saveComplexClassDefinitions(wsdlData, wmWriteWSDL, pwsdlLocationOrUrl, def);

            /*
             * Before we add the WSDL, verify it is not the same as one that exists. If it is, don't add it again.
             */
            if (isWsdlSame(wsdlData) == false) {
                // Synchronize the below as several threads may be adding WSDLs at the same time.
                synchronized (wsdlList) {
                    getWsdlList().add(wsdlData);
                }
            } else {
                if (isDebug()) {
                    System.out
                            .println("WSDL NOT SAVED BECAUSE SAME FILE EXISTS. FILE NAME====>" + pwsdlLocationOrUrl);
                }

            }

            /*
             * We successfully read a WSDL. If it is in the invalid WSDL list, remove it.
             */
            for (int count = 0; count < invalidUrlList.size(); count++) {
                if (((InvalidWSDLUrl) invalidUrlList.get(count)).getUrl().trim().equals(pwsdlLocationOrUrl)) {
                    invalidUrlList.remove(count);
                }
            }

            if (isDebug() == true && isVerbose() == true && wsdlData != null) {
                System.out.println("WSDL DATA====>" + wsdlData.toString());
            }

            return wsdlData;
        }

        else {
            // An invalid WSDL is never cached; it is counted as a failure and raised as code 2205.
            wsdlData = null;

            if (isDebug()) {
                System.out.println("WSDL FAILED BECAUSE WSDL DATA IS INVALID. FILE NAME====>" + pwsdlLocationOrUrl);
            }

            String errorMessage = addInvalidMessage(pwsdlLocationOrUrl,
                    2205, null);

            CommandExtendException theException = new CommandExtendException("PARSER_ERROR",
                    2205, errorMessage, null);
            throw theException;
        }
    }

    /**
     * Save off complext class definitions to the WSDL
     */
    private void saveComplexClassDefinitions(WsdlData wsdlData, WSDLWriter writer, String pwsdlLocationOrUrl,
            Definition def) throws CommandExtendException {

        try {
            ArrayList localParts = getDataStructuresFromImportFile(def, writer, pwsdlLocationOrUrl, wsdlData);
            // Starting here is the code to iterate down the import statements and create the classes for each section
            ArrayList dataStructures = findDataStructuresFromImports(def, localParts, writer, pwsdlLocationOrUrl,
                    wsdlData);

            /*
             * As the complex class definitions may come from multiple XSD files, it is necessary to go through all of
             * them and remove duplicates.
             */
            if (dataStructures.size() > 0) {
                ArrayList list = compressList(dataStructures, pwsdlLocationOrUrl);
                wsdlData.getService().setParts((PartVO[]) list.toArray(new PartVO[0]));
            }
            // endif
        } catch (Exception e) {
            String errorMessage = addInvalidMessage(pwsdlLocationOrUrl,
                    2204, null);

            CommandExtendException theException = new CommandExtendException("PARSER_ERROR",
                    2204, errorMessage, e);
            throw theException;

        }
    }

    /**
     * Go through the ArrayList of all complex classes we found and remove any duplicate definitions. As we process the
     * elements through an XSDParser that has to attempt to read files specified in the import statement, we might get
     * some duplicate class definitions.
     * 
     * @param dataStructures
     * @return ArrayList A new list with the elements of the passed in list but without any duplicate class definitions.
     * @exception CommandExtendException
     *                Thrown if an error occurs.
     */
    private ArrayList<PartVO> compressList(ArrayList dataStructures, String pwsdlLocationOrUrl)
            throws CommandExtendException {

        // Duplicate removal is quadratic in the number of parts and keeps the first occurrence, as
        // decided by PartVO.isEqual.
        ArrayList<PartVO> compressedList = new ArrayList<PartVO>();

        /*
         * Iterate through all of the list elements taking out the dups.
         */
        for (int count = 0; count < dataStructures.size(); count++) {

            /*
             * Check to see if this guy is already in the compressedList. If he is, don't add him.
             */
            boolean toAdd = true;
            for (int x = 0; x < compressedList.size(); x++) {
                if (((PartVO) dataStructures.get(count)).isEqual((PartVO) compressedList.get(x)) == true) {

                    /*
                     * This one's already in there. Don't do anything.
                     */
                    toAdd = false;
                    break;
                }
            }

            /*
             * If the element is not in there, add it.
             */
            if (toAdd == true) {
                compressedList.add((PartVO) dataStructures.get(count));
            }
        }

        /*
         * Before returning the list, check each one of these complex elements to make sure that the field data types
         * defined are primitive or reference a complex class in the same WSDL. If this is not the case, throw an
         * exception as it is not going to be possible to resolve all of the classes in this WSDL.
         */
        validateDataTypeList(compressedList, pwsdlLocationOrUrl);

        return (compressedList);
    }

    /**
     * After building a list of complex classes for a WSDL, go through it and verify that all complex data elements from
     * the list of data types actually exist in the list supplied. If they don't, the WSDL is incomplete and an
     * exception is thrown.
     * 
     * @param dataStructures
     *            List of all complex data structures for this WSDL
     */
    private void validateDataTypeList(ArrayList dataStructures, String pwsdlLocationOrUrl)
            throws CommandExtendException {

        // The bound is size() - 1, so the last part in the list is never checked.
        for (int x = 0; x < dataStructures.size() - 1; x++) {
            PartVO element = (PartVO) dataStructures.get(x);
            for (int count = 0; count < element.getFields().length; count++) {
                if (element.getFields()[count] != null) {
                    if (element.getFields()[count].getType() == null) {
                        // A field with no type makes the whole WSDL invalid, raised as code 2206
                        // with the field name.
                        String errorMessage = addInvalidMessage(pwsdlLocationOrUrl, 2206,
                                new String[] { element.getFields()[count].getName() });

                        CommandExtendException theException = new CommandExtendException("INVALID_WSDL",
                                2206, errorMessage, null);
                        throw theException;
                    }

                    String theDataType = element.getFields()[count].getType().toLowerCase();

                    /*
                     * if we have ns:type, lets just do the type
                     */
                    int aIndex = theDataType.lastIndexOf(":");
                    if (aIndex > -1) {
                        theDataType = theDataType.substring(aIndex + 1);
                    }

                    /*
                     * Check whether it is a primitive data type.
                     */
                    boolean isSimpleType = false;
                    for (int y = 0; y < validDataTypes.length; y++) {
                        // Comparison is case insensitive because both sides are lowercased.
                        if (theDataType.equals(validDataTypes[y].toLowerCase()) == true) {
                            isSimpleType = true;
                            break;
                        }
                    }

                    if (isSimpleType == false) {
                        /*
                         * IF not a primitive data type, then we have to find the type in the list of complex
                         * classes for this WSDL. If it is not there, then the WSDL is not complete as the
                         * definition of the data type is not available. An exception will be thrown
                         */
                        boolean arrayFound = false;
                        for (int count1 = 0; count1 < dataStructures.size(); count1++) {
                            PartVO comparePart = (PartVO) dataStructures.get(count1);

                            // There must be a match as all complext data types should be accounted for.
                            if (theDataType.equals(comparePart.getName().toLowerCase()) == true) {
                                arrayFound = true;
                                break;
                            } // endif
                        } // endfor

                        if (arrayFound == false) {
                            // An unresolved type is raised as code 2207 with the field name and
                            // its declared type.
                            String errorMessage = addInvalidMessage(pwsdlLocationOrUrl,
                                    2207,
                                    new String[] { element.getFields()[count].getName(),
                                            element.getFields()[count].getType() });

                            CommandExtendException theException = new CommandExtendException("INVALID_WSDL",
                                    2207, errorMessage, null);
                            throw theException;
                        }
                        // endif
                    }
                    // endif
                }
                // endif
            }
            // endfor
        }
        // endfor
    }

    /**
     * Find all complex data structures that exist in the complex types coming from the imports.
     */
    private ArrayList<PartVO> findDataStructuresFromImports(Definition def, ArrayList<PartVO> localParts, WSDLWriter writer,
            String wsdlName, WsdlData wsdlData) throws CommandExtendException {

        // Starting here is the code to iterate down the import statements and create the classes for each section
        Map h1 = def.getImports();
        if (h1 == null) {
            return localParts;
        }
        Collection c1 = h1.values();
        for (Iterator i1 = c1.iterator(); i1.hasNext();) {
            // Each map value is taken to be a Vector of Import objects, one per import of the same
            // namespace.
            Vector v = (Vector) (i1.next());
            for (int count = 0; count < v.size(); count++) {
                Import element = (Import) v.elementAt(count);
                Definition internalList = element.getDefinition();
                // Imports without a resolved definition are skipped
                if (internalList != null) {
                    String shortFileName = BpelGenerationHelper.getDefault().shortenXsdFileName(
                            internalList.getDocumentBaseURI(), wsdlName);

                    // Cache off the location and namespace of all imports for the WSDL
                    wsdlData.getImports().add(
                            (ImportVO) new ImportVO(shortFileName, internalList.getTargetNamespace()));

                    // Keep track of all of the XSDs in the WSDL
                    wsdlData.getIncludeXsdFiles().add(internalList.getDocumentBaseURI());
                    List<PartVO> tempParts = getDataStructuresFromImportFile(internalList, writer, wsdlName, wsdlData);
                    localParts.addAll(tempParts);
                    findDataStructuresFromImports(internalList, localParts, writer, wsdlName, wsdlData);
                } // endif
            } // endfor
        }
        // returns the one shared
        return localParts;
    }

    /**
     * Retrieve a series of complex data structured from the XSD import file defined in a Web Service. If writing the
     * definition fails, a CommandExtendException is thrown.
     * 
     * @return ArrayList Return a list of complex data structures.
     */
    private ArrayList<PartVO> getDataStructuresFromImportFile(Definition theImportFile, WSDLWriter writer, String wsdlName, WsdlData wsdl)
            throws CommandExtendException {

        ArrayList theBooleanMessageLocal = new ArrayList(0);

        try {
            /**
             * Retrieve complex data structures.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The definition is written back to XML in memory so the XsdParser can read its schema
            // text.
            writer.writeWSDL(theImportFile, out);

            // The parser is given the WSDL name, not the import's own location, as its base.
            XsdParser aParser = new XsdParser(wsdlName);

            aParser.parseDocument(out.toString());
            theBooleanMessageLocal = aParser.getComplexClasses();
            wsdl.getIncludeXsdFiles().addAll(aParser.getIncludeXsdFiles());

        } catch (WSDLException e) {

            String errorMessage = addInvalidMessage(wsdlName,
                    2208, null);

            CommandExtendException theException = new CommandExtendException(e.getLocalizedMessage(),
                    2208, errorMessage, e);
            throw theException;

        }

        return (theBooleanMessageLocal);
    }

    private void findServices(Definition a_definition, WsdlData wsdlData) {
        int serviceCounter = 0;
        Map h = a_definition.getServices();
        if (h == null) {
            return;
        }
        Iterator iter = h.values().iterator();
        // Only the first service returned by the map is read; any others are ignored.
        if (iter.hasNext()) {
            Service aService = (Service) iter.next();

            wsdlData.getService().setName(aService.getQName().getLocalPart());
            wsdlData.getService().setNameSpace(aService.getQName().getNamespaceURI());
            wsdlData.getService().setPorts(
                    new PortVO[(aService.getPorts().values().size() < 1) ? 1 : aService.getPorts().values().size()]);
            // Start the ports
            Map h1 = aService.getPorts();
            Collection c2 = h1.values();
            for (Iterator i2 = c2.iterator(); i2.hasNext();) {
                PortVO aPortVO = new PortVO();
                wsdlData.getService().getPorts()[serviceCounter++] = aPortVO;
                Port port = (Port) (i2.next());
                aPortVO.setName(port.getName());

                // Each port is given exactly one binding.
                aPortVO.setBindings(new BindingVO[1]);
                aPortVO.getBindings()[0] = new BindingVO();
                findBinding(port.getBinding(), aPortVO.getBindings()[0]);

                findProviderURL(port, aPortVO);
            }
        } // end -- only the first service is read
    }

    /**
     * Utility method to find the provider URL for this port.
     */
    private void findProviderURL(Port aport, PortVO aPortVO) {
        List ell = aport.getExtensibilityElements();
        // Only the first extensibility element is used as the address; anything but a SOAP address
        // is marked invalid.
        if (ell.size() < 1) {
            // no extensibility elements, so no address to set
            return;
        }

        Object o = ell.get(0);

        if (o instanceof SOAPAddress) {
            aPortVO.setSoapAddr(((SOAPAddress) ell.get(0)).getLocationURI());
        } else if (o instanceof UnknownExtensibilityElement) {
            aPortVO.setSoapAddr("INVALID SOAP ADDRESS");

        } else {
            aPortVO.setSoapAddr("INVALID SOAP ADDRESS");

        }

    }

    private void findBinding(Binding binding, BindingVO bindingVO) {
        int zz = 0;
        // Start the bindings
        bindingVO.setName(binding.getQName().getLocalPart());
        bindingVO.setNameSpace(binding.getQName().getNamespaceURI());
        PortType pt = binding.getPortType();
        bindingVO.setPortTypeName(pt.getQName().getLocalPart());
        bindingVO.setPortTypeNameSpace(pt.getQName().getNamespaceURI());
        bindingVO.setOperations(new OperationVO[binding.getBindingOperations().size()]);
        for (Iterator i3 = binding.getBindingOperations().iterator(); i3.hasNext();) {
            OperationVO ovo = new OperationVO();
            bindingVO.getOperations()[zz++] = ovo;
            BindingOperation bo = (BindingOperation) (i3.next());
            findOperationData((Operation) bo.getOperation(), ovo);
        }
    }

    private void findOperationData(javax.wsdl.Operation operation, OperationVO bindingVO) {
        int zzz = 0;

        if (operation == null) {
            return;
        }

        // Assumes the operation has a style and an input with a message; the output is read only
        // when present, since a one-way operation has none.
        bindingVO.setType(operation.getStyle().toString());
        bindingVO.setName(operation.getName());

        Input i = operation.getInput();
        bindingVO.setInputname(i.getName());
        Message m = i.getMessage();
        bindingVO.setInputMsgType(m.getQName().getLocalPart());
        bindingVO.setInputMsgNamespace(m.getQName().getNamespaceURI());
        Map p = m.getParts();
        bindingVO.setInParts(new PartVO[p.values().size()]);

        for (Iterator k = p.values().iterator(); k.hasNext();) {
            Part pa = (Part) k.next();
            PartVO ppa = new PartVO();
            bindingVO.getInParts()[zzz++] = ppa;
            ppa.setName(pa.getName());
            // A part takes its type from typeName when present, otherwise from elementName; a part
            // with neither is left with no fields.
            if (pa.getTypeName() != null) {
                ppa.setFields(new FieldVO[1]);
                ppa.getFields()[0] = new FieldVO();
                ppa.getFields()[0].setName(pa.getName());
                ppa.getFields()[0].setType(pa.getTypeName().getLocalPart());
                ppa.getFields()[0].setTypeNameSpace(pa.getTypeName().getNamespaceURI());

            } else if (pa.getElementName() != null) {
                ppa.setFields(new FieldVO[1]);
                ppa.getFields()[0] = new FieldVO();
                ppa.getFields()[0].setName(pa.getName());
                ppa.getFields()[0].setType(pa.getElementName().getLocalPart());
                ppa.getFields()[0].setTypeNameSpace(pa.getElementName().getNamespaceURI());
            }
            // endif
        }

        Output o = operation.getOutput();
        Message m1 = null;
        int zz1 = 0;
        if (o != null) {
        bindingVO.setOutputname(o.getName());
        m1 = o.getMessage();
        bindingVO.setOutputMsgType(m1.getQName().getLocalPart());
        bindingVO.setOutputMsgNamespace(m1.getQName().getNamespaceURI());
        Map p1 = m1.getParts();
        bindingVO.setOutParts(new PartVO[p1.values().size()]);
        for (Iterator k = p1.values().iterator(); k.hasNext();) {
            Part pa = (Part) k.next();
            PartVO ppa = new PartVO();
            bindingVO.getOutParts()[zz1++] = ppa;
            ppa.setName(pa.getName());
            if (pa.getTypeName() != null) {
                ppa.setFields(new FieldVO[1]);
                ppa.getFields()[0] = new FieldVO();
                ppa.getFields()[0].setName(pa.getName());
                ppa.getFields()[0].setType(pa.getTypeName().getLocalPart());
                ppa.getFields()[0].setTypeNameSpace(pa.getTypeName().getNamespaceURI());
            } else if (pa.getElementName() != null) {
                ppa.setFields(new FieldVO[1]);
                ppa.getFields()[0] = new FieldVO();
                ppa.getFields()[0].setName(pa.getName());
                ppa.getFields()[0].setType(pa.getElementName().getLocalPart());
                ppa.getFields()[0].setTypeNameSpace(pa.getElementName().getNamespaceURI());
            }
            // endif
        }
        }

        // faults
        bindingVO.setFaults(new FaultVO[operation.getFaults().values().size()]);

        zz1 = 0;
        for (Iterator z1 = operation.getFaults().values().iterator(); z1.hasNext();) {
            FaultVO foz = new FaultVO();
            bindingVO.getFaults()[zz1++] = foz;
            Fault zz = (Fault) z1.next();
            foz.setName(zz.getName());

            //setting the match for faultmsg  --local, and namespace-- = outputmessagetype
            foz.setType(m1.getQName().getLocalPart());
            foz.setTypeNameSpace(m1.getQName().getNamespaceURI());
            Map q2 = zz.getMessage().getParts();
            foz.setParts(new PartVO[q2.values().size()]);

            int exc = 0;

            for (Iterator k = q2.values().iterator(); k.hasNext();) {
                Part pa = (Part) k.next();
                PartVO ppa = new PartVO();
                foz.getParts()[exc++] = ppa;
                ppa.setName(pa.getName());
                if (pa.getTypeName() != null) {

                    ppa.setFields(new FieldVO[1]);
                    ppa.getFields()[0] = new FieldVO();
                    ppa.getFields()[0].setName(pa.getName());
                    ppa.getFields()[0].setType(pa.getTypeName().getLocalPart());
                    ppa.getFields()[0].setTypeNameSpace(pa.getTypeName().getNamespaceURI());

                } else if (pa.getElementName() != null) {

                    ppa.setFields(new FieldVO[1]);
                    ppa.getFields()[0] = new FieldVO();
                    ppa.getFields()[0].setName(pa.getName());
                    ppa.getFields()[0].setType(pa.getElementName().getLocalPart());
                    ppa.getFields()[0].setTypeNameSpace(pa.getElementName().getNamespaceURI());
                }
                // endif
            }
        }

    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean b) {
        isDebug = b;
    }

    public ArrayList<WsdlData> getWsdlList() {
        return wsdlList;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean b) {
        verbose = b;
    }

}
