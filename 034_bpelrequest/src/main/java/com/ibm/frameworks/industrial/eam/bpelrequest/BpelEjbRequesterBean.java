package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.utils.BPELRequesterCacheVO;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** 
 * Bean implementation class for Enterprise Bean: BpelEjbRequester
 */
public class BpelEjbRequesterBean implements javax.ejb.SessionBean {
	static final long serialVersionUID = -1L;
	private final static String copyWriteStmt = "/** \n" + "\t " + "* (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" + "\t "
			+ "* ALL RIGHTS RESERVED \n" + "\t " + "*/";

	private SessionContext mySessionCtx;
	private BusinessFlowManagerHome facadeHome = null;
	private boolean eamDebugOn = false;

	/**
	 * Returns whatever the container passed to setSessionContext; null before that call.
	 */
	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	} // ejbCreate

	public void ejbActivate() {
	} // ejbActivate

	public void ejbPassivate() {
	} // ejbPassivate

	public void ejbRemove() {
	} // ejbRemove

	/**
	 * Looks up and narrows the flow manager home once per bean instance and reuses it; the JNDI
	 * name comes from the "BFMName" message entry.
	 */
	private BusinessFlowManagerHome getFacadeHome() {

		if (facadeHome == null) {
			// A failed lookup is only printed, so this returns null and the caller's home.create()
			// then throws, surfacing as a CommandException.
			try {
				InitialContext initContext = new InitialContext();
				String bfmName = (String) MessageHelper.getFormattedMessage(MessageHelper.eventManager, "BFMName",
						null);
				Object obj = initContext.lookup(bfmName);
				facadeHome = (com.ibm.bpe.api.BusinessFlowManagerHome) javax.rmi.PortableRemoteObject.narrow(obj,
						com.ibm.bpe.api.BusinessFlowManagerHome.class);
			} catch (NamingException e) {
				System.out.println("getFacadeHome NamingException==>" + e.getLocalizedMessage());
			}
		}
		return facadeHome;
	}

	/**
	 * Builds the input message for "<templateName>Process", fills it from inData, calls the
	 * process synchronously and copies the named result fields into outData.
	 */
	public BpelEventInputVO[] bpelEjbRequestResponse(BpelEventInputVO[] inData, BpelEventInputVO[] outData, String templateName) throws CommandException {

		Boolean tempBool = new Boolean(false);

		javax.naming.InitialContext initCtx = null;
		BpelEventInputVO[] bpelOutput = null;

		DataObject inputDO = null;
		DataObject outputDO = null;

		// Create the COWs for the input message and the output message
		ClientObjectWrapper inputMsg = null;
		ClientObjectWrapper outputMsg = null;

		try {
			initCtx = new javax.naming.InitialContext();

			// set debug level
			String debugFlag = (String) MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMDebug",
					null);
			// Any value other than "true" (ignoring case), including null, turns debug output off.
			tempBool = Boolean.valueOf(debugFlag);
			setEamDebugOn(tempBool.booleanValue());

			// Call the BPE facade
			BusinessFlowManagerHome home = this.getFacadeHome();
			BusinessFlowManager facade = (com.ibm.bpe.api.BusinessFlowManager) home.create();

			// Get the process template data for the template name
			// The process template to be used to generate the BO

			ProcessTemplateData templateData = facade.getProcessTemplate(templateName + "Process");

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Creating COW for input message...");

			// Step 1: Create the root input business object.
			// Step 2: Populate the input message for the process template.

			// Get the DataObject from cache for this process template
			// No need to re-create, just copy this object.

			// Attempt to retrieve this message from the cache.
			DataObject tempDO = this.getDOByTemplateName(templateName);

			// On a cache miss a copy of the freshly created input object, taken before this call
			// fills it with this request's values, is cached.
			if (tempDO == null) {
				// If not found then build the new DataObject build from the NS,
				// otherwise when found
				// then use to populate the input message for the process.

				if (this.isEamDebugOn())
					System.out.println("*****EAMDebug***** Input Message DataObject not cached...cache it...");

				String inputTypeName = templateData.getInputMessageTypeName();
				inputMsg = facade.createMessage(templateData.getID(), inputTypeName);

				inputDO = (DataObject) inputMsg.getObject();

				BPELRequesterCacheVO tempVO = new BPELRequesterCacheVO();

				tempVO.setInputDO(this.copyDataObject(inputDO, templateName));
				// Later calls for the same templateName take the copy path instead of creating a
				// new message.
				EAMCache.getDefault().getProcTemplateDOs().put(templateName, tempVO);
			} else {

				if (this.isEamDebugOn())
					System.out.println("*****EAMDebug***** Input Message DataObject found in cache...copy it...");

				// Works on a copy so the cached object is not changed by this call's values.
				inputDO = this.copyDataObject(tempDO, templateName);
				if (inputDO != null)
					inputMsg = new ClientObjectWrapper(inputDO);
				else
					System.out.println("BDO is null!!!!!");
			}

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** COW created.");

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Setup input message...");

			// Each element's type string picks the typed setter, compared ignoring case; any other
			// type, or none, falls to the untyped set.
			for (int i = 0; i < inData.length; i++) {
				if (inData[i].getType().equalsIgnoreCase("int")) {
					try {
						// The value must already be the boxed type named by getType(); a different
						// type throws ClassCastException and takes the fallback.
						int ival = ((Integer) inData[i].getValue()).intValue();
						inputDO.setInt(inData[i].getName(), ival);
					} catch (ClassCastException | NumberFormatException e) {

						// Fallback stores the raw value under the same name.
						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("double")) {
					try {
						double dval = ((Double) inData[i].getValue()).doubleValue();
						inputDO.setDouble(inData[i].getName(), dval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("long")) {
					try {
						long lval = ((Long) inData[i].getValue()).longValue();
						inputDO.setLong(inData[i].getName(), lval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("float")) {
					try {
						float fval = ((Float) inData[i].getValue()).floatValue();
						inputDO.setFloat(inData[i].getName(), fval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("boolean")) {
					try {
						boolean bval = ((Boolean) inData[i].getValue()).booleanValue();
						inputDO.setBoolean(inData[i].getName(), bval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("short")) {
					try {
						short sval = ((Short) inData[i].getValue()).shortValue();
						inputDO.setShort(inData[i].getName(), sval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("char")) {
					try {
						char cval = ((Character) inData[i].getValue()).charValue();
						inputDO.setChar(inData[i].getName(), cval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else if (inData[i].getType().equalsIgnoreCase("byte")) {
					try {
						byte bval = ((Byte) inData[i].getValue()).byteValue();
						inputDO.setByte(inData[i].getName(), bval);
					} catch (ClassCastException | NumberFormatException e) {

						inputDO.set(inData[i].getName(), inData[i].getValue());
					}
				} else {
					// no datatype in input so object data type should be
					// String or other
					inputDO.set(inData[i].getName(), inData[i].getValue());
				}
			}

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Setup input message - complete.");

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Call to BPEL engine...");

			// Call BPEL engine
			outputMsg = facade.call(templateData.getName(), inputMsg);

			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Return from BPEL engine.");

			bpelOutput = getResponse(outputMsg, outData);

		} catch (Exception e) {
			// Every failure, checked or not, is printed and rethrown as CommandException carrying
			// only the message text.
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			throw new CommandException(e.getLocalizedMessage());

		} catch (Throwable t) {
			System.out.println(t.toString());
			t.printStackTrace(System.out);
			throw new CommandException(t.getLocalizedMessage());
		}

		return bpelOutput;

	}

	/**
	 * getResponse
	 * 
	 * @param cow
	 * @return BpelEventInputVO[] Response from process template
	 */
	private BpelEventInputVO[] getResponse(ClientObjectWrapper cow, BpelEventInputVO[] odata) {
		String rsltStr = "";
		try {

			DataObject outputMessage = (DataObject) cow.getObject();

			// outData holds the requested output names and types; an empty array returns
			// unchanged.
			for (int i = 0; i < odata.length; i++) {
				String keyName = odata[i].getName();

				try {

					// Type names match the input side: int, double, long, float, boolean, short,
					// char, byte; anything else reads the raw object.
					if (odata[i].getType().equalsIgnoreCase("int")) {
						try {
							int ival = outputMessage.getInt(keyName);
							odata[i].setValue(new Integer(ival));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("double")) {
						try {
							double dval = outputMessage.getDouble(keyName);
							odata[i].setValue(new Double(dval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("long")) {
						try {
							long lval = outputMessage.getLong(keyName);
							odata[i].setValue(new Long(lval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("float")) {
						try {
							float fval = outputMessage.getFloat(keyName);
							odata[i].setValue(new Float(fval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("boolean")) {
						try {
							boolean bool = outputMessage.getBoolean(keyName);
							odata[i].setValue(new Boolean(bool));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("short")) {
						try {
							short sval = outputMessage.getShort(keyName);
							odata[i].setValue(new Short(sval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("char")) {
						try {
							char cval = outputMessage.getChar(keyName);
							odata[i].setValue(new Character(cval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else if (odata[i].getType().equalsIgnoreCase("byte")) {
						try {
							byte bval = outputMessage.getByte(keyName);
							odata[i].setValue(new Byte(bval));
						} catch (NumberFormatException e) {
							
							odata[i].setValue(outputMessage.get(keyName));
						}
					} else {
						// no datatype of the output item
						// so grab data as a String or other
						// XML syntax
						odata[i].setValue(outputMessage.get(keyName));
					}

				} catch (IllegalArgumentException iae) {
					System.out.println("/n/n*****EAMDebug***** Output Message element not found: " + keyName + ".../n/n");
				}

			}
			
			return odata;

		} catch (Exception e1) {
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);

		}
		
		return odata;
	}

	/**
	 * getDOByTemplateName
	 * 
	 * @param templateName
	 * @return the cached input DataObject for the template, or null if none is cached
	 */
	public DataObject getDOByTemplateName(String templateName) {
		BPELRequesterCacheVO tempVO = null;
		DataObject rsltDO = null;

		try {
			HashMap doHM = EAMCache.getDefault().getProcTemplateDOs();
			if (doHM != null) {
				tempVO = (BPELRequesterCacheVO) doHM.get(templateName);

				if (tempVO != null)
					rsltDO = tempVO.getInputDO();
			} else {
				System.out.println("DO Hashmap is null!!!");
			}

		} catch (Exception e) {
			System.out.println("Exception in getDOByTemplateName() -> " + e.getLocalizedMessage());
			e.printStackTrace();
		}

		return rsltDO;
	}

	/**
	 * copyDataObject copies the DataObject by serializing it to XML and reading
	 * it back, trying each known operation name in turn.
	 * 
	 * @param doToCopy
	 * @param templateName
	 * @return the copy
	 * @throws CommandException
	 */
	public DataObject copyDataObject(DataObject doToCopy, String templateName) throws CommandException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataObject rslt = null;
		BOXMLSerializer serializer = null;
		// Tried in this order; the first name the serializer accepts is used.
		String[] operationNames = {"operation1", "Operation1Type"};
		boolean isFound = false;

		try {
			serializer = (BOXMLSerializer) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");

		} catch (Exception e) {
			System.out.println("Exception in copyDataObject -> " + e.getLocalizedMessage());
			throw new CommandException(e.getLocalizedMessage());
		}

		for (int i = 0; i < operationNames.length && !isFound; i++) {
			try {
				serializer.writeDataObject(doToCopy, "http://" + templateName + "/" + this.changeFirstLetterCase(templateName, false) + "Interface", operationNames[i],
						baos);
				// Stops at the first success; a failed attempt's partial output is dropped before
				// the next try.
				isFound = true;
			} catch (Exception e) {
				System.out.println("Exception in copyDataObject " + operationNames[i] + "-> " + e.getLocalizedMessage());
				baos.reset();
			}
		}

		// No operation name worked, so no copy can be made.
		if (!isFound) {
			System.out.println("Exception in copyDataObject -> can not find matching operationNames[]");
			throw new CommandException("Exception in copyDataObject -> can not find matching operationNames[]");
		}

		try {
			baos.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			rslt = (DataObject) serializer.readXMLDocument(bais).getDataObject();

		} catch (Exception e) {
			System.out.println("Exception in copyDataObject -> " + e.getLocalizedMessage());
			// Prints the serialized bytes to help find why they could not be read back.
			System.out.println("copyDataObject BYTEARRAY-> " + new String(baos.toByteArray()));
			throw new CommandException(e.getLocalizedMessage());
		}

		return rslt;
	}

	/**
	 * Changes the case of the first letter of the given text.
	 * 
	 * @param text
	 * @param firstCharIsCaps
	 * @return the text with its first letter in upper or lower case
	 */
	private String changeFirstLetterCase(String text, boolean firstCharIsCaps) {
		String rslt = "";

		if (text != null && text.length() >= 1) {
			rslt = text.substring(0, 1);
			if (firstCharIsCaps) {
				rslt = rslt.toUpperCase();
			} else {
				rslt = rslt.toLowerCase();
			}
			rslt += text.substring(1);

		} else
			rslt = text;

		return rslt;
	}

	/**
	 * @return the eamDebugOn
	 */
	public boolean isEamDebugOn() {
		return eamDebugOn;
	}

	/**
	 * @param eamDebugOn the eamDebugOn to set
	 */
	public void setEamDebugOn(boolean eamDebugOn) {
		this.eamDebugOn = eamDebugOn;
	}

	/**
	 * @return the copywritestmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
