/*
 * Reads each listed WSDL file into a definition, loads a configuration file's text into an
 * EMFParser and converts it, then uses the parsed results to generate and print BPEL content. The
 * steps run in a fixed order: the process-definition search and both message lookups read the
 * parser's factory nodes and message list only after convertDataToConfiguration has run. The
 * chosen process definition's activities, the two messages and the WSDL definitions all go to
 * BpelGenerationHelper. main supplies fixed sample inputs.
 */
package com.ibm.frameworks.industrial.bpel.helper;

import com.ibm.frameworks.industrial.emf.configparser.EMFParser;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.wsdlparser.WsdlParserHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class BpelGenerationTester {

	public static void main(String[] args) {
		
		// Despite its name, this value is read as plain text by readAndPrintFile and handed to the
		// EMF parser as configuration data; it is not parsed as WSDL.
		String wsdlURL = "C:\\DevCode\\NewModel\\Doc1\\sample\\EnterpriseConfiguration3a.xmi";
		String wsdlFiles[] = {"C:\\Software\\MPSS\\services\\_000\\MPSSWIPTracking.wsdl"};
		String outPutFolder = "C:\\Software\\MPSS\\services";
		
		// Matched as a case-insensitive prefix, so "Flow1" would also select a process named
		// "Flow10" if the search reaches that one first.
		String processName = "Flow1"; 
		
		String inputMessageName = "Request1";
		String outputMessageName = "Response1";
		BpelGenerationTester tester = new BpelGenerationTester();
		tester.printBPELContents(processName, wsdlURL, inputMessageName, outputMessageName, wsdlFiles, outPutFolder);
	}
	
	/**
	 * Any exception anywhere in the pipeline is caught and printed, and nothing further runs after
	 * it. An empty wsdlFiles array still runs, with no WSDL definitions.
	 */
	public void printBPELContents(String processName, String wsdlURL, 
			String inputMessageName, String outputMessageName,String wsdlFiles[],
			String outputFolder)
	{
		ArrayList theDefinitions = new ArrayList();
		
		try
		{
			for(int intFor=0;intFor<wsdlFiles.length;intFor++)
			{
				// Definitions are added in the same order as wsdlFiles; a failure on any file
				// stops the whole run through the catch below.
				theDefinitions.add(WsdlParserHelper.getDefault().readWsdl(wsdlFiles[intFor]));
			}
			
			EMFParser objEMFParser = new EMFParser();
			// When the file is missing or unreadable, readAndPrintFile returns null, and that null
			// becomes the parser's configuration data.
			objEMFParser.setTheConfigurationData(readAndPrintFile(wsdlURL));
			String result = objEMFParser.convertDataToConfiguration("SamplePOC", "1.0", "0", outputFolder);
			for(int intFor=0;intFor<4;intFor++)
			{
				System.out.println("#############################################################################################################################");
			}
			System.out.println("Result===>" + result);
			
			// theProcessDef is null when no name matches, so the call below throws and the catch
			// prints it.
			ProcessDefinitionVO theProcessDef = findTheProcessDefinition(objEMFParser.getTheFactoryNodes().toArray(new FactoryNodeVO[]{}), processName);			
			
			
			// Either findMessage call can yield null when no message name matches, and that null
			// is passed to the helper unchanged.
			String sBPELFileContents = BpelGenerationHelper.getDefault()
					.getBPELFileContents(processName, theDefinitions,
							findMessage(inputMessageName,objEMFParser.getTheGBOMessages()),
							findMessage(outputMessageName, objEMFParser.getTheGBOMessages()),theProcessDef.getActivities() );
			for(int intFor=0;intFor<4;intFor++)
			{
				System.out.println("#############################################################################################################################");
			}
			System.out.println("BPEL Result===>" + sBPELFileContents);
		}
		catch(Exception exe)
		{
			System.out.println("Exception generating BPEL!!! " + exe.toString());
			exe.printStackTrace();
		}
	}
	
	/**
	 * Depth-first search: for each node in array order, its own process points are checked before
	 * its children are searched, and the first match found is returned.
	 */
	private ProcessDefinitionVO findTheProcessDefinition(FactoryNodeVO theFactory[],String name)
	{
		for(int intFor=0;intFor<theFactory.length;intFor++)
		{
			FactoryNodeVO factoryNode = theFactory[intFor];
			if(factoryNode.getProcessPoints() != null && factoryNode.getProcessPoints().length > 0)
			{
				for(int intForA=0;intForA<factoryNode.getProcessPoints().length;intForA++)
				{
					// Both sides are lowercased before the prefix test, so a name of "flow1"
					// matches a process named "FLOW1_Main".
					if(factoryNode.getProcessPoints()[intForA].getProcessDefinition().getName().toLowerCase().startsWith(name.toLowerCase()))
					{
						return factoryNode.getProcessPoints()[intForA].getProcessDefinition();
					}
				}
			}
			
			if(factoryNode.getChildrenNodes() != null && factoryNode.getChildrenNodes().length > 0)
			{
				ProcessDefinitionVO objestProcess = findTheProcessDefinition(factoryNode.getChildrenNodes(), name);
				if(objestProcess != null)
				{
					return objestProcess;
				}
			}
		}
		// Also reached for an empty array, or when no node at any depth has a matching process.
		return null;
	}
	/**
	 * Returns the first message in list order whose name equals messageName ignoring case, or null
	 * when none matches or the list is empty.
	 */
	private MessageDefinitionVO findMessage(String messageName, ArrayList messages) {
		
		MessageDefinitionVO theMessage = null;
		
		for(MessageDefinitionVO msg : (ArrayList<MessageDefinitionVO>)messages)
		{
			if(msg.getName().equalsIgnoreCase(messageName))
			{
				theMessage = msg;
				break;
			}
		}
		
		return theMessage;
	}

	/**
	 * Returns the whole file decoded with the platform default charset and echoes it to standard
	 * output; returns null if the file is absent or any exception occurs.
	 */
	public String readAndPrintFile(String fileName)
	{
		String sFileContents = null;
		try
		{
			File fileObject = new File(fileName);
			if(fileObject.exists())
			{
				FileInputStream fileInputStream = new FileInputStream(fileObject); 
				// The buffer size comes from available(), and the loop keeps reading at the
				// running offset until that many bytes have been read.
				int fileSize = fileInputStream.available();
				byte byteContents[] = new byte[fileSize];
				int intReadSize = 0;
				while((fileSize - intReadSize) > 0)
				{
					intReadSize = intReadSize + fileInputStream.read(byteContents,intReadSize,fileSize - intReadSize);
				}
				sFileContents = new String(byteContents);
				System.out.print(sFileContents);
			}
			else
			{
				System.out.println("File does not exist!!!");
			}
		}
		catch(Exception exe)
		{
			System.out.println("Exception reading file!!! " + exe.toString());
		}
		
		return sFileContents;
	}
	
	
}
