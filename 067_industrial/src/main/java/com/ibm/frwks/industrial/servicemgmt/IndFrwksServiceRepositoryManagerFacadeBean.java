/*
 * Stores WSDL documents in the service registry and reads them back as operation lists. Every
 * document passes through readDefinition, which parses it with a javax.wsdl reader.
 * importWsdlFromFileToServiceRepository uses that parse only as a check before it stores the raw
 * bytes, while operations walks the parsed port types. listWsdls and getOperationsForWsdl both get
 * their operations from operations, so each stored document is parsed again on every call.
 */
package com.ibm.frwks.industrial.servicemgmt;

import com.ibm.exception.CommandException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.xml.sax.InputSource;

import appserver.wsrr.ServiceRegistry;

/**
 * Service repository facade: imports WSDL files into the service registry and lists the WSDLs
 * and the operations their port types define.
 */
public class IndFrwksServiceRepositoryManagerFacadeBean implements SessionBean {

	private static final long serialVersionUID = 3206093459760846165L;

	private SessionContext mySessionCtx;

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/** Imports the WSDL file, refusing one that does not parse; returns its registry URI. */
	public String importWsdlFromFileToServiceRepository(String path) throws CommandException {
		try {
			File file = new File(path);
			byte[] content = Files.readAllBytes(file.toPath());
			// The parsed definition is discarded; this call only makes sure a file that is not
			// WSDL is refused before anything is stored.
			readDefinition(file.getName(), content);
			return ServiceRegistry.getDefault().create(file.getName(), content);
		} catch (CommandException e) {
			// Rethrown as is, so the "Not a WSDL document" message is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new CommandException("Cannot import WSDL " + path + ": " + e);
		}
	}

	public WsdlList listWsdls() throws CommandException {
		List<WsdlDetails> details = new ArrayList<WsdlDetails>();
		for (ServiceRegistry.Document d : ServiceRegistry.getDefault().list()) {
			WsdlDetails wd = new WsdlDetails();
			wd.setWsdlName(d.name);
			wd.setWsdlBsrURI(d.bsrURI);
			StringBuilder ops = new StringBuilder();
			// If one stored document fails to parse, the whole listing throws.
			for (WsdlOperation op : operations(d).getOperations()) {
				// Names are joined with commas and no spaces; for example, operations getA and
				// setB give getA,setB, and a WSDL with no operations gives an empty string.
				ops.append(ops.length() > 0 ? "," : "").append(op.getOperationName());
			}
			wd.setWsdlOperations(ops.toString());
			details.add(wd);
		}
		WsdlList list = new WsdlList();
		list.setServiceList(details.toArray(new WsdlDetails[0]));
		return list;
	}

	public WsdlOperationList getOperationsForWsdl(String wsdlUri) throws CommandException {
		ServiceRegistry.Document d = ServiceRegistry.getDefault().get(wsdlUri);
		// An unknown URI is reported as a CommandException rather than as an empty list.
		if (d == null) {
			throw new CommandException("No WSDL " + wsdlUri + " in the service registry");
		}
		return operations(d);
	}

	private WsdlOperationList operations(ServiceRegistry.Document d) throws CommandException {
		Definition def = readDefinition(d.name, d.content);
		List<WsdlOperation> ops = new ArrayList<WsdlOperation>();
		for (Iterator pts = def.getPortTypes().values().iterator(); pts.hasNext();) {
			for (Iterator it = ((PortType) pts.next()).getOperations().iterator(); it.hasNext();) {
				Operation op = (Operation) it.next();
				WsdlOperation wo = new WsdlOperation();
				wo.setOperationName(op.getName());
				// Every operation gets the definition's single target namespace, whichever port
				// type it comes from.
				wo.setNamespace(def.getTargetNamespace());
				// Only the local part of the message name is kept; an operation with no input or
				// output message leaves that field unset.
				if (op.getInput() != null && op.getInput().getMessage() != null) {
					wo.setInputMessage(op.getInput().getMessage().getQName().getLocalPart());
				}
				if (op.getOutput() != null && op.getOutput().getMessage() != null) {
					wo.setOutputMessage(op.getOutput().getMessage().getQName().getLocalPart());
				}
				ops.add(wo);
			}
		}
		WsdlOperationList list = new WsdlOperationList();
		list.setOperations(ops.toArray(new WsdlOperation[0]));
		return list;
	}

	private Definition readDefinition(String name, byte[] content) throws CommandException {
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false);
			// With a null context URI and imports turned off, the definition is read from the
			// given bytes alone.
			reader.setFeature("javax.wsdl.importDocuments", false);
			return reader.readWSDL(null, new InputSource(new ByteArrayInputStream(content)));
		} catch (Exception e) {
			// Any failure, including failing to create the reader, is reported with the document's
			// name.
			throw new CommandException("Not a WSDL document " + name + ": " + e);
		}
	}
}
