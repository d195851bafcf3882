package com.ibm.frameworks.industrial.emf.configparser;

import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;

import java.io.File;
import java.io.FileInputStream;

public class TestEMFParsers {
	
	public static void main(String[] args) {
		String aFileName = "C:\\configNORWAY.wsdl";
		String emfModel = "";
		String toParse = new TestEMFParsers().readAndPrintFile(aFileName);
		System.out.println("###################################################################################################################");
		//test the parsing portion...
		EMFParser aParser = new EMFParser();
		aParser.setTheConfigurationData(toParse);
		String result = aParser.convertDataToConfiguration("PlantPOC", "1.0", "0");
		//see how we are doing...
		for (int i = 0; i < 4; i++) {
			System.out.println("#############################################################################################################################");
		}
		System.out.println("Result===>" + result);
	}
	
	private ProcessDefinitionVO findTheProcessDefinition(FactoryNodeVO[] iNodes, String processName) {
		FactoryNodeVO iNode = null;
		ProcessDefinitionVO theValue = null;
		
		// Depth-first search that returns the first process definition whose name matches ignoring
		// case, or null when none does.
		for (int i = 0; i < iNodes.length; i++) {
			iNode = iNodes[i];
			if ((iNode.getProcessPoints() != null) && (iNode.getProcessPoints().length > 0)) {
				for (int j = 0; j < iNode.getProcessPoints().length; j++) {
					// Assumes every process point has a definition with a name; a null in that
					// chain throws.
					if (iNode.getProcessPoints()[j].getProcessDefinition().getName().equalsIgnoreCase(processName)) {
						return iNode.getProcessPoints()[j].getProcessDefinition();
					}
				}
			}
			if ((iNode.getChildrenNodes() != null) && (iNode.getChildrenNodes().length > 0)) {
				//recursive call
				theValue = findTheProcessDefinition(iNode.getChildrenNodes(), processName);
				// Stops at the first match in a subtree so earlier siblings win over later ones.
				if (theValue != null) return theValue;
			}
		}
		
		return null;
	}
	
	
	/** 
	 * This method will read the specified file and print the data to
	 *   the screen associated with the output stream for this execution
	 *   operation.
	 * 
	 * @param fileName The name of the file to read the data from...
	 * @return String - the file content, or null if it could not be read
	 */
	public String readAndPrintFile(String fileName) {
		FileInputStream is     = null;
		String      fData  = null;
		int         offset = 0;

		//try to read the file
		try {
			//have to read this information from a file
			File f = new File(fileName);
			if (!f.exists()) {
				System.out.println("File does not exist!!!");
				return fData;
			}

			is = new FileInputStream(f);
			// available() is taken as the file size; the buffer gets exactly that many bytes.
			int tot = is.available();
			int cnt = 0;

			//create the byte object to be used...
			byte[] bites = new byte[tot];
			//loop until all the content has been read from the stream...
			while ((tot-offset) > 0) {
				// read() returns -1 at end of stream; if the file shrinks while being read, offset
				// goes backwards and the loop does not end.
				cnt = is.read(bites, offset, (tot-offset));
				offset = offset + cnt;
			}
			//convert and print.
			fData = new String(bites);
			System.out.print(fData);
		} catch (Exception e) {
			System.out.println("Exception reading file!!! " + e.toString());
		}
		
		return fData;
	}
	

}
