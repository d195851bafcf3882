/*
 * Runs a named business process through the BusinessFlowManager facade and returns chosen fields
 * of its output message. bpelEjbRequestResponse reads a debug flag from the event manager
 * messages, resolves the facade home through getFacadeHome and loads the template named
 * templateName plus "Process". It then builds an input DataObject and fills it from inData by
 * declared type. On a template's first request the engine creates the input message and a copy
 * goes into EAMCache under templateName; later requests fill a fresh copy of that cached
 * prototype, which copyDataObject makes by an XML round trip. After the call, getResponse copies
 * the named output fields into outData. facadeHome and eamDebugOn belong to each bean instance,
 * cachedHomeClass to all instances, and the template map lives in EAMCache.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.utils.BPELRequesterCacheVO;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class BpelEjbRequesterBean
    implements SessionBean
{
    static final long serialVersionUID = -1L;

    /**
     * Copyright decoration
     */
    private static final String copyWriteStmt =
        "/** \n\t * (C)Copyright Example Holdings 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * Set by setSessionContext and only returned by getSessionContext; no other method here reads
     * it.
     */
    private SessionContext mySessionCtx;

    /**
     * Filled by the first successful getFacadeHome call and reused for the rest of this instance's
     * life; it stays null while the JNDI lookup keeps failing.
     */
    private BusinessFlowManagerHome facadeHome = null;
    /**
     * Set again at the start of every bpelEjbRequestResponse, so it reflects the EAMDebug setting
     * read by the latest request on this instance.
     */
    private boolean eamDebugOn = false;


    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /**
     * No setup is done here; the facade home is resolved lazily on first use.
     */
    public void ejbCreate()
        throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * @return class BusinessFlowManagerHome
     */
    private BusinessFlowManagerHome getFacadeHome() {
        // The JNDI name comes from the BFMName entry of the event manager messages. The looked-up
        // object is narrowed with PortableRemoteObject, as remote EJB homes require. On
        // NamingException the message is printed and null is returned, so home.create() in the
        // caller throws a NullPointerException, which becomes a CommandException there.
        if( facadeHome == null ){
            try{
                InitialContext initContext = new InitialContext();
                String resourceName = com.ibm.frameworks.industrial.message.helper.SMMessageHelper.getFormattedMessage(com.ibm.frameworks.industrial.message.helper.SMMessageHelper.eventManager,"BFMName",null);
                Object rsrcObj = initContext.lookup(resourceName);
                // The Class object is kept in the static cachedHomeClass, so later calls and other
                // instances skip Class.forName.
                Class cls = cachedHomeClass;
                if(cls == null){
                    try {
                        cls = Class.forName("com.ibm.bpe.api.BusinessFlowManagerHome");
                    } catch(ClassNotFoundException e) {
                        // A missing API class is rethrown as an Error, which the NamingException
                        // handler below does not catch.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    cachedHomeClass = cls;
                }
                facadeHome = (BusinessFlowManagerHome)PortableRemoteObject.narrow(rsrcObj, cls);
            }catch(NamingException ne){
                System.out.println("getFacadeHome NamingException==>" + ne.getLocalizedMessage());
            } 
        }
        return facadeHome;
    }

    /**
     * The main entry point for the BPEL engine
     * @param BpelEventInputVO[] inData - input element names, types and values
     * @param BpelEventInputVO[] outData - output element names and types to fill in
     * @param String templateName
     * @return BpelEventInputVO[] - output element values (as they appear in .wsdl document)
     * @throws CommandException
     */
    public BpelEventInputVO[] bpelEjbRequestResponse(BpelEventInputVO[] inData, BpelEventInputVO[] outData,String templateName)
        throws CommandException {
        Boolean tempBool = new Boolean(false);
        InitialContext initCtx = null;
        BpelEventInputVO[] bpelOutput = null;
        DataObject inputDO = null;
        DataObject outputDO = null;
        ClientObjectWrapper inputMsg = null;
        ClientObjectWrapper outputMsg = null;
        try{
            initCtx = new InitialContext();
            // Boolean(String) is true only for the text "true" in any letter case, so any other
            // text, or null, turns tracing off.
            String eamDebugStr = com.ibm.frameworks.industrial.message.helper.SMMessageHelper.getFormattedMessage(com.ibm.frameworks.industrial.message.helper.SMMessageHelper.eventManager,"EAMDebug",null);
            tempBool = new Boolean(eamDebugStr);
            // The Boolean was created just above, so unboxing it here cannot meet a null.
            setEamDebugOn(tempBool);
      
            BusinessFlowManagerHome home = getFacadeHome();
            // A new facade is created from the cached home on every request.
            BusinessFlowManager facade = home.create();
            ProcessTemplateData templateData;
            // The engine template name is templateName plus "Process", so "Order" loads
            // "OrderProcess". The bare templateName is still the cache key and the source of the
            // serializer namespace in copyDataObject.
            templateData = facade.getProcessTemplate(templateName+"Process");

            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** Creating COW for input message...");
            }

            // Null means this template has no cached prototype yet, or the cache map itself is
            // missing.
            DataObject tempDO = getDOByTemplateName(templateName);
            if(tempDO == null){
                //Not in cache, cache it
                if(isEamDebugOn()){
                    System.out.println("*****EAMDebug***** Input Message DataObject not cached...cache it...");
                }
                String inputTypeName = templateData.getInputMessageTypeName();
                // First request for this template: the engine creates the message. A copy of its
                // DataObject, taken before this request's values are set below, is stored in the
                // cache.
                inputMsg = facade.createMessage(templateData.getID(), inputTypeName);
                inputDO = (DataObject)inputMsg.getObject();

                BPELRequesterCacheVO tempVO = new BPELRequesterCacheVO();
                tempVO.setInputDO(copyDataObject(inputDO,templateName));

                // Requests on other bean instances see this entry through EAMCache and take the
                // copy branch. If the map from getProcTemplateDOs is null, this put throws a
                // NullPointerException, which ends the request as a CommandException.
                EAMCache.getDefault().getProcTemplateDOs().put(templateName, tempVO);

            }else{
                if(isEamDebugOn()){
                    System.out.println("*****EAMDebug***** Input Message DataObject found in cache...copy it...");
                }
                // The copy is filled, not the cached prototype, so each request starts from the
                // same unfilled message. If the copy is null, inputMsg stays null and the first
                // inputDO.set below throws a NullPointerException.
                inputDO = copyDataObject(tempDO,templateName);
				if(inputDO!=null){
                	inputMsg = new ClientObjectWrapper(inputDO);
				}
				else{
					System.out.println("BDO is null!!!!!");
				}
            } 

            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** COW created.");
            }

            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** Setup input message...");
            }

            //Setup the input message DataObject
            for(int i=0;i<inData.length;i++){
                //if the declared type is a primitive, set it with the typed setter
                if(inData[i].getType().equalsIgnoreCase("int")){
                    // The type name is compared without regard to case, so "INT" also matches. The
                    // value is cast to the wrapper for that type. If the caller passed another
                    // class, such as the String "42" for an int field, the ClassCastException
                    // falls back to the untyped set, which leaves any conversion to the
                    // DataObject. A null value makes intValue throw a NullPointerException, which
                    // is not caught here and ends the request.
                    try{
                        Integer intObj = (Integer)inData[i].getValue();
                        int ival = intObj.intValue();
                        inputDO.setInt(inData[i].getName(),ival);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("double")){
                    try{
                        // Same cast-or-fallback pattern as the int branch: a Float passed for a
                        // double field is not widened but goes through the untyped set.
                        Double doubObj = (Double)inData[i].getValue();
                        double dval = doubObj.doubleValue();
                        inputDO.setDouble(inData[i].getName(),dval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("long")){
                    try{
                        Long longObj = (Long)inData[i].getValue();
                        long lval = longObj.longValue();
                        inputDO.setLong(inData[i].getName(),lval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("float")){
                    try{
                        Float fltObj = (Float)inData[i].getValue();
                        float fval = fltObj.floatValue();
                        inputDO.setFloat(inData[i].getName(),fval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("boolean")){
                    try{
                        Boolean boolObj = (Boolean)inData[i].getValue();
                        boolean bval = boolObj.booleanValue();
                        inputDO.setBoolean(inData[i].getName(),bval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("short")){
                    try{
                        Short shortObj = (Short)inData[i].getValue();
                        short sval = shortObj.shortValue();
                        inputDO.setShort(inData[i].getName(),sval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("char")){
                    try{
                        // A one-character String given for a char field is not a Character, so it
                        // also takes the untyped fallback.
                        Character charObj = (Character)inData[i].getValue();
                        char cval = charObj.charValue();
                        inputDO.setChar(inData[i].getName(),cval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else if(inData[i].getType().equalsIgnoreCase("byte")){
                    try{
                        Byte byteObj = (Byte)inData[i].getValue();
                        byte bval = byteObj.byteValue();
                        inputDO.setByte(inData[i].getName(),bval);
                    }catch(ClassCastException cce){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }catch(NumberFormatException nfe){
                        inputDO.set(inData[i].getName(),inData[i].getValue());
                    }
                }else{//all other types are set as-is
                    // Any type name not listed, such as "string" or a complex type, is passed
                    // through unchanged, so the value must already suit the property.
                    inputDO.set(inData[i].getName(),inData[i].getValue());
                }
            }

            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** Setup input message - complete.");
            }

            //inputMsg is ready to go to BPEL engine
            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** Call to BPEL engine...");
            }

            // The call is made by the template's engine name with the filled input message and
            // waits for the process to produce its output message.
            outputMsg = facade.call(templateData.getName(), inputMsg);

            if(isEamDebugOn()){
                System.out.println("*****EAMDebug***** Return from BPEL engine.");
            }

            // getResponse writes into the caller's outData elements and returns that same array,
            // so the result and outData refer to the same objects.
            bpelOutput = getResponse(outputMsg,outData);

            return bpelOutput;

        }catch(Exception e){
            System.out.println(e.toString());
            e.printStackTrace(System.out);
            throw new CommandException(e.getLocalizedMessage());
        }catch(Throwable t){
            System.out.println(t .toString());
            t.printStackTrace(System.out);
            throw new CommandException(t.getLocalizedMessage());
        }
    }

    private BpelEventInputVO[] getResponse(ClientObjectWrapper coData, BpelEventInputVO[] odata)
    {   
        String rsltStr = "";
        try{
            // Each odata element names a property of the output message and declares its type; the
            // value read is stored back into that same element. If coData is null or holds
            // something that is not a DataObject, the outer handler prints the error and odata is
            // returned unchanged.
            DataObject outputMessage = (DataObject)coData.getObject();
            for(int i=0 ; i<odata.length ; i++){
 
                String keyName = odata[i].getName();
                try{
                    // Type names are compared without regard to case, as on the input side, and
                    // each known primitive is read with the matching typed getter and stored
                    // boxed.
                    if(odata[i].getType().equalsIgnoreCase("int")){
                        try{
                            // If the typed getter throws NumberFormatException, the raw object
                            // from get is stored instead.
                            int ival = outputMessage.getInt(keyName);
                            odata[i].setValue(new Integer(ival));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("double")){
                        try{
                            double dval = outputMessage.getDouble(keyName);
                            odata[i].setValue(new Double(dval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("long")){
                        try{
                            long lval = outputMessage.getLong(keyName);
                            odata[i].setValue(new Long(lval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("float")){
                        try{
                            float fval = outputMessage.getFloat(keyName);
                            odata[i].setValue(new Float(fval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("boolean")){
                        try{
                            boolean bool = outputMessage.getBoolean(keyName);
                            odata[i].setValue(new Boolean(bool));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("short")){
                     try{
                            short sval = outputMessage.getShort(keyName);
                            odata[i].setValue(new Short(sval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("char")){
                        try{
                            char cval = outputMessage.getChar(keyName);
                            odata[i].setValue(new Character(cval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else if(odata[i].getType().equalsIgnoreCase("byte")){
                        try{
                            byte bval = outputMessage.getByte(keyName);
                            odata[i].setValue(new Byte(bval));
                        }catch(NumberFormatException nfe){
                            odata[i].setValue(outputMessage.get(keyName));
                        }
                    }else{//all other types are read as-is
                        odata[i].setValue(outputMessage.get(keyName));
                    }
                }catch(IllegalArgumentException iae){
                    System.out.println("/n/n*****EAMDebug***** Output Message element not found: " + keyName + ".../n/n");
                }

            }

            return odata;

        }catch(Exception e){
            System.out.println(e.toString());
            e.printStackTrace(System.out);
        }
        return odata;             
    }
 
    //Get the cached DataObject (if there) for the given templateName
    public DataObject getDOByTemplateName(String templateName){
        BPELRequesterCacheVO tempVO = null;
        DataObject rsltDO = null;
        
        try{
            // The cached prototype itself is returned, not a copy, so a caller that changes it
            // changes what later requests copy. Null is returned when the map is missing, when the
            // template has no entry, or when the lookup throws.
            HashMap doHM = EAMCache.getDefault().getProcTemplateDOs();
    
            if(doHM != null){
                tempVO = (BPELRequesterCacheVO)doHM.get(templateName);
                if(tempVO != null){
                    rsltDO = tempVO.getInputDO();
                }
            }else{
                System.out.println("DO Hashmap is null!!!");
            }
        }catch(Exception e){
            System.out.println("Exception in getDOByTemplateName() -> "+e.getLocalizedMessage());
            e.printStackTrace();
        }
  
        return rsltDO;
    }

    //Copy a DataObject by serializing it to memory, then deserializing it back into existence.
    public DataObject copyDataObject(DataObject doToCopy, String templateName) throws CommandException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataObject rslt = null;
        BOXMLSerializer serializer = null;
        String[] operationNames = new String[] {"operation1","Operation1Type"};
        boolean isFound = false;

        try{
            // The serializer is located through the SCA ServiceManager on every call; if the
            // lookup fails, a CommandException is thrown before any write.
            serializer = (BOXMLSerializer) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");

            for(int i=0;i<operationNames.length && isFound == false;i++){
                try{
                    serializer.writeDataObject(doToCopy,"http://"+templateName+"/"+changeFirstLetterCase(templateName, false)+"Interface",operationNames[i],baos);
                    isFound = true;
                }catch(Exception e){
                    System.out.println("Exception in copyDataObject "+operationNames[i]+"-> "+e.getLocalizedMessage());            
                    // A failed attempt may have left a partial document in the buffer, so it is
                    // cleared before the next name is tried.
                    baos.reset();
                }
            }

        }catch(Exception e){
            System.out.println("Exception in copyDataObject -> "+e.getLocalizedMessage());
            throw new CommandException(e.getLocalizedMessage());
        }

        // Neither root name could be written, so there is nothing to read back.
        if(isFound == false){
            System.out.println("Exception in copyDataObject -> can not find matching operationNames[]");
            throw new CommandException("Exception in copyDataObject -> can not find matching operationNames[]");
        } 

        try{
            // Closing a ByteArrayOutputStream has no effect, and toByteArray still returns the
            // whole document. Reading it back yields a new DataObject that shares nothing with
            // doToCopy.
            baos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            rslt = serializer.readXMLDocument(bais).getDataObject();
        }catch(Exception e){
            System.out.println("Exception in copyDataObject -> "+e.getLocalizedMessage());
            // On a read failure the written XML, decoded with the platform default charset, is
            // printed to help find the mismatch.
            System.out.println("copyDataObject BYTEARRAY-> "+ new String(baos.toByteArray()));

            throw new CommandException(e.getLocalizedMessage());
        }

        return rslt;
    }

    private String changeFirstLetterCase(String str, boolean firstCharIsCaps){
        String rslt = null;
        // Null and empty strings come back unchanged. Otherwise only the first character changes
        // case: ("OrderRequest", false) gives "orderRequest" and ("abc", true) gives "Abc".
        if(str==null || str.length()<1){
            return str;
        }else{
            rslt = str.substring(0,1);
            rslt = (firstCharIsCaps)?rslt.toUpperCase():rslt.toLowerCase();
            rslt = rslt + str.substring(1);
        }
        return rslt;
    }

    public boolean isEamDebugOn() {
        return eamDebugOn;
    }

    /**
     * Called at the start of every bpelEjbRequestResponse, so a value set from outside lasts only
     * until the next request.
     */
    public void setEamDebugOn(boolean eamDebugOn) {
        this.eamDebugOn = eamDebugOn;
    }

    /**
     * Shared by every instance and filled on first use in getFacadeHome. Concurrent first calls
     * may each run Class.forName, and each stores the class it loaded.
     */
    static Class cachedHomeClass;
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
