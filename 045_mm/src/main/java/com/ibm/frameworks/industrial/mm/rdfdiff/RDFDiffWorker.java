/*
 * Computes the differences between two RDF/XML files and writes them as an RDF difference model.
 * createIncrementalRDF reads both files, and diff turns each into a DOM with a classpath
 * stylesheet. It then walks the two element sequences in step, like a merge: compareClasses
 * matches element names, compareRdfIDs matches rdf:ID, compareInstance and compareInstanceProperty
 * match child properties, and comparePropertyValues compares rdf:resource and text. Shared cursor
 * fields hold the position in each document, and four vectors collect the results. buildRDFFile
 * then arranges these into forward and reverse sections.
 */
package com.ibm.frameworks.industrial.mm.rdfdiff;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RDFDiffWorker {
	/**
	 * Resource paths resolved through the class loader: transformFile is applied to both inputs in
	 * diff, and formatFile to the finished model in buildRDFFile.
	 */
	private static String transformFile = "com/ibm/frameworks/industrial/mm/rdfdiff/sortRDF.xsl";
	private static String formatFile = "com/ibm/frameworks/industrial/mm/rdfdiff/cleanUp.xsl";
	private static String htmlFile = "com/ibm/frameworks/industrial/mm/rdfdiff/convertToHTML.xsl";
	/**
	 * Deep clones collected by the comparison. They stay in these vectors until buildRDFFile
	 * adopts them, and nothing here clears them, so a second diff on the same instance adds to the
	 * first one's results.
	 */
	private Vector<Node> deletedNodes = new Vector<Node>();
	private Vector<Node> addedNodes = new Vector<Node>();
	/**
	 * Copies of a changed instance holding only its changed properties: the original side here and
	 * the updated side in modifiedNodesNew.
	 */
	private Vector<Node> modifiedNodesOriginal = new Vector<Node>();
	private Vector<Node> modifiedNodesNew = new Vector<Node>();

	/**
	 * Cursors shared by the compare methods, which advance them with getNextElement instead of
	 * returning a position. The loops in diff and compareInstance end only when a callee moves the
	 * original cursor to null.
	 */
	private Node originalCurrentNode = null;
	private Node newCurrentNode = null;
	private Node originalPropertyNode = null;
	private Node newPropertyNode = null;

	/**
	 * Declared on the output's root element and used as the namespaces of the elements that
	 * buildRDFFile creates.
	 */
	private static String rdfNS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	private static String cimNS = "http://iec.ch/TC57/2006/CIM-schema-cim10#";
	private static String dmNS = "http://iec.ch/2002/schema/CIM_difference_model#";

	private static String className = RDFDiffWorker.class.getSimpleName();
	private static Logger logger = Logger.getLogger(RDFDiffWorker.class.getName());

	public static void main(String[] args) {
		String originalFile = "c:/temp/sortRDF/IBMOilRSMInstance.rdf";
		String newFile = "c:/temp/sortRDF/IBMOilRSMInstanceAddedTransmitter.rdf";
		String outputFile = "c:/temp/sortRDF/result.rdf";

		RDFDiffWorker worker = new RDFDiffWorker();
		try {
			worker.createIncrementalRDF(originalFile, newFile, outputFile);

		} catch (Exception e) {
			logger.severe("Exception: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Returns the path that was written, or null when no differences were found, in which case no
	 * file is created. Exceptions are logged and rethrown unchanged.
	 */
	public String createIncrementalRDF(String originalFile, String updatedFile,
			String incrementalFile) throws Exception {

		logger.info("creating incremental rdf [" + incrementalFile + "] from "
				+ originalFile + " to " + updatedFile);

		try {
			String nextLine = null;
			
			// read in both RDF files
			StringBuffer originalFileContents = new StringBuffer();
			// readLine drops line terminators, so each file's lines are joined with nothing
			// between them before parsing.
			BufferedReader originalReader = new BufferedReader(new FileReader(originalFile));
			while ((nextLine = originalReader.readLine()) != null) {
				originalFileContents.append(nextLine);
			}
			originalReader.close();
			
			StringBuffer updatedFileContents = new StringBuffer();
			BufferedReader updatedReader = new BufferedReader(new FileReader(updatedFile));
			while ((nextLine = updatedReader.readLine()) != null) {
				updatedFileContents.append(nextLine);
			}
			updatedReader.close();

			// do the heavy lifting
			diff(originalFileContents.toString(), updatedFileContents.toString());

			// buildRDFFile returns null when all four result vectors are empty.
			String incrementalRDF = buildRDFFile("Incremental update from " + originalFile + " to " + updatedFile);
			
			if (incrementalRDF != null) {
				FileWriter outfile = new FileWriter(incrementalFile);
				outfile.write(incrementalRDF);
				outfile.flush();
				outfile.close();
				
			} else {
				incrementalFile = null;
			}
			
		} catch (Exception e) {
			logger.severe("Exception: " + e);
			throw e;
		}

		logger.info("incremental rdf [" + incrementalFile + "] created");
		return incrementalFile;
	}

	/**
	 * Both inputs pass through the same compiled stylesheet, and the resulting DOMs are merged.
	 * Any failure is wrapped in a RuntimeException, so callers see no checked exception.
	 */
	protected void diff(String originalData, String newData) {
		logger.entering(className, "diff");

		TransformerFactory factory = TransformerFactory.newInstance();

		try {
			// Use the TransformerFactory to process the stylesheet
			// source and generate a Templates object.
			//
			Templates template = factory.newTemplates(new StreamSource(
					getClass().getClassLoader().getResourceAsStream(transformFile)));

			// Use the Templates object to create a Transformer.
			//
			Transformer transformer = template.newTransformer();

			// Use the Transformer to sort each input document and
			// generate the result DOM.
			//
			DOMResult originalDOM = new DOMResult();
			// The Templates object is compiled once, and its Transformer is reused one document
			// after the other.
			transformer.transform(new StreamSource(new StringReader(
					originalData)), originalDOM);

			DOMResult newDOM = new DOMResult();
			transformer.transform(new StreamSource(new StringReader(newData)),
					newDOM);

			// get the RDF root node from each doc

			Node originalRDFNode = originalDOM.getNode().getFirstChild();
			// The first child of each result document is taken as the RDF root, and its first
			// element child becomes the first instance to compare.
			Node newRDFNode = newDOM.getNode().getFirstChild();

			// set the global variables to the current node (start with 1st
			// child, ignore RDF node)

			originalCurrentNode = this.getFirstElement(originalRDFNode);
			newCurrentNode = this.getFirstElement(newRDFNode);

			logger.finest("OriginalFirstNode = [" + originalCurrentNode.getNodeName() + "]");
			logger.finest("NewFirstNode = [" + newCurrentNode.getNodeName() + "]");

			// if new doc has more nodes, then it is treated like an add for
			// those nodes, and an add only
			// if original doc has more nodes, then it is treated like a delete
			// for those nodes, and a delete only

			// loop thru first doc to find differences
			while (originalCurrentNode != null) {				
				// Each call consumes the run of original elements that share the current name and
				// advances originalCurrentNode, so the loop ends once that cursor reaches null.
				this.compareClasses(originalCurrentNode.getNodeName());
			}

		} catch (Exception e) {
			logger.severe("Exception: " + e);
			throw new RuntimeException(e);
		}
		
		logger.exiting(className, "diff");
	}

	protected Node getFirstElement(Node node) {
		if (node == null)
			return null;

		Node temp = node.getFirstChild();
		while (temp != null && temp.getNodeType() != Node.ELEMENT_NODE)
			temp = temp.getNextSibling();

		return temp;
	}

	protected Node getNextElement(Node node) {
		if (node == null)
			return null;

		Node temp = node.getNextSibling();
		while (temp != null && temp.getNodeType() != Node.ELEMENT_NODE)
			temp = temp.getNextSibling();

		return temp;
	}

	protected String getAttribute(Node node, String attrName) {
		String attr = "";

		NamedNodeMap map = node.getAttributes();

		Node attrNode = map.getNamedItem(attrName);
		if (attrNode != null) {
			attr = attrNode.getNodeValue();
		}
		return attr;
	}

	/**
	 * Merges class elements by name, case-insensitively. Example: original A#1, A#2, B#5 and new
	 * A#2, B#5, C#1. In the call for "A", ID 2 > 1 deletes A#1, then the two A#2 elements match
	 * and are compared. In the call for "B", the two B#5 elements match, the original side runs
	 * out, and C#1 is added.
	 */
	protected void compareClasses(String originalNodeName) {
		logger.entering(className, "compareClasses", originalNodeName);
		
		// check for any new nodes ahead of current
		while ((newCurrentNode != null)
				&& (originalNodeName.compareToIgnoreCase(newCurrentNode.getNodeName()) > 0)) {
			logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "
					+ newCurrentNode.getNodeName());
			// A new element whose name sorts before the current original name has no counterpart
			// left, so it is an addition. The deep clone carries its properties with it.
			addedNodes.add(newCurrentNode.cloneNode(true));
			newCurrentNode = this.getNextElement(newCurrentNode);
		}

		// The loop stays on one element name. compareRdfIDs can advance only the new cursor, so
		// the same original node can be visited several times.
		while ((originalCurrentNode != null)
				&& originalNodeName.equals(originalCurrentNode.getNodeName())) {

			// if no more new nodes, assume original node is a delete
			if (newCurrentNode == null) {
				logger.finest(className + "::compareClasses(" + originalNodeName
						+ "): no more new nodes found, so add deleted node " + originalCurrentNode.getNodeName());
				deletedNodes.add(originalCurrentNode.cloneNode(true));
				originalCurrentNode = this.getNextElement(originalCurrentNode);
			} else {
				// easy case - node names match - dig into the instances below
				// them...
				if (originalCurrentNode.getNodeName().equals(newCurrentNode.getNodeName())) {
					logger.finest(className + "::compareClasses(" + originalNodeName + "): matched class (node) name");

					// Matching names hand over to the rdf:ID merge, which advances one cursor or
					// both.
					this.compareRdfIDs(originalNodeName, this.getAttribute(originalCurrentNode, "rdf:ID"));

					// otherwise, check ordering
				} else if (originalCurrentNode.getNodeName().compareToIgnoreCase(newCurrentNode.getNodeName()) < 0) {
					// The original name sorts before the new one, so nothing further in the new
					// sequence can match it.
					logger.finest(className + "::compareClasses(" + originalNodeName + "): found deleted node "
							+ originalCurrentNode.getNodeName());
					deletedNodes.add(originalCurrentNode.cloneNode(true));
					originalCurrentNode = this.getNextElement(originalCurrentNode);

				} else {
					// Reached when the names differ only in case or the new name sorts earlier.
					// Both cursors stay put for the loop below or for the next call.
					break;
				}
			}
		}

		// check for any new nodes after original (then advance to next original
		// node)
		while (newCurrentNode != null
				&& originalNodeName.compareToIgnoreCase(newCurrentNode.getNodeName()) == 0) {
			// Leftover new elements whose names equal the original name, ignoring case, are
			// treated as additions.
			logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "
					+ newCurrentNode.getNodeName());
			addedNodes.add(newCurrentNode.cloneNode(true));
			newCurrentNode = this.getNextElement(newCurrentNode);
		}

		// if no more original nodes, then must be additions
		if (originalCurrentNode == null) {
			// diff stops as soon as the original cursor is null, so all remaining new elements
			// must be recorded here.
			while (newCurrentNode != null) {
				logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "
						+ newCurrentNode.getNodeName());
				addedNodes.add(newCurrentNode.cloneNode(true));
				newCurrentNode = this.getNextElement(newCurrentNode);
			}
		}

		logger.exiting(className, "compareClasses");
	}

	/**
	 * Compares rdf:ID values case-insensitively, with a missing ID read as "". Example: original
	 * "_5" and new "_7" make the new value greater, so "_5" is deleted and only the original
	 * cursor moves.
	 */
	protected void compareRdfIDs(String originalNodeName, String originalRdfID) {
		logger.entering(className, "compareRdfIDs");
		
		String newRdfID = this.getAttribute(newCurrentNode, "rdf:ID");

		// A greater new ID means the original ID was passed over in the new sequence.
		if (newRdfID.compareToIgnoreCase(originalRdfID) > 0) {
			logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found later ID [" + newRdfID
					+ "], deleting original node.");
			// process id not found in new docs as deleted node
			deletedNodes.add(originalCurrentNode.cloneNode(true));
			originalCurrentNode = this.getNextElement(originalCurrentNode);

		} else if (newRdfID.compareToIgnoreCase(originalRdfID) < 0) {
			// A smaller new ID has no match in the original.
			logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found earlier ID: [" + newRdfID
					+ "] < [" + originalRdfID + "], adding new node.");
			// process id not found in original docs as added node
			addedNodes.add(newCurrentNode.cloneNode(true));
			newCurrentNode = this.getNextElement(newCurrentNode);
			
		} else {
			logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found matching ID, now comparing properties.");
			// For equal IDs, the properties are compared and then both cursors step past the
			// matched pair.
			this.compareInstance(originalCurrentNode, newCurrentNode);

			originalCurrentNode = this.getNextElement(originalCurrentNode);
			newCurrentNode = this.getNextElement(newCurrentNode);
		}

		logger.exiting(className, "compareRdfIDs");
	}

	/**
	 * cloneNode(false) copies the element and its attributes but no children, giving before and
	 * after shells that receive only the differing properties. Example: name "A" changed to "B"
	 * puts the old property in before and the new one in after.
	 */
	protected void compareInstance(Node originalParentNode, Node updatedParentNode) {
		logger.entering(className, "compareInstance");
		// instance = class (instance node) and rdf:ID (attribute)

		Node beforeNode = originalParentNode.cloneNode(false);
		Node afterNode = updatedParentNode.cloneNode(false);

		originalPropertyNode = this.getFirstElement(originalParentNode);
		newPropertyNode = this.getFirstElement(updatedParentNode);

		// compareInstanceProperty advances originalPropertyNode, and this loop ends when it
		// becomes null.
		while (originalPropertyNode != null) {
			this.compareInstanceProperty(beforeNode, afterNode);
		}

		// any new properties left when the original has none are additions
		while (newPropertyNode != null) {
			afterNode.appendChild(newPropertyNode.cloneNode(true));
			newPropertyNode = this.getNextElement(newPropertyNode);
		}

		// if there are no contents, don't write out a property
		if (beforeNode.hasChildNodes()) {
			// Only a side with at least one property is recorded, so an instance whose only change
			// is added properties appears just in modifiedNodesNew.
			modifiedNodesOriginal.add(replaceModifiedNodeID((Element) beforeNode));
		}

		if (afterNode.hasChildNodes()) {
			modifiedNodesNew.add(replaceModifiedNodeID((Element) afterNode));
		}

		logger.exiting(className, "compareInstance");
	}

	/**
	 * The same merge as compareClasses one level down, except that results go to the before and
	 * after parents instead of the vectors. The caller's loop ensures originalPropertyNode is
	 * non-null on entry.
	 */
	protected void compareInstanceProperty(Node beforeParent, Node afterParent) {
		logger.entering(className, "compareInstanceProperty");
		// property = instance property (node)

		String originalNodeName = originalPropertyNode.getNodeName();

		while ((originalPropertyNode != null)
				&& originalNodeName.equals(originalPropertyNode.getNodeName())) {

			// if no more new nodes, assume original node is a delete
			if (newPropertyNode == null) {
				logger.finest(className + "::compareInstanceProperty: no more new nodes found, so add deleted node "
						+ originalNodeName);
				beforeParent.appendChild(originalPropertyNode.cloneNode(true));
				originalPropertyNode = this.getNextElement(originalPropertyNode);

			} else {
				// easy case - node names match - dig into the properties below
				// them...
				if (originalPropertyNode.getNodeName().equals(newPropertyNode.getNodeName())) {
					logger.finest(className + "::compareInstanceProperty: matched property name ["
							+ originalPropertyNode.getNodeName() + "]");
					// comparePropertyValues advances one property cursor or both.
					this.comparePropertyValues(beforeParent, afterParent);

					// otherwise, check ordering
				} else if (originalPropertyNode.getNodeName().compareToIgnoreCase(newPropertyNode.getNodeName()) < 0) {
					logger.finest(className + "::compareInstanceProperty: found deleted node "
							+ originalPropertyNode.getNodeName());
					beforeParent.appendChild(originalPropertyNode.cloneNode(true));
					originalPropertyNode = this.getNextElement(originalPropertyNode);

				} else {
					logger.finest(className + "::compareInstanceProperty: original " + originalNodeName
							+ ", new " + newPropertyNode.getNodeName() + " (no action)");
					// The cursors are left in place, and the loop below consumes new properties
					// that sort ahead of this name.
					break;
				}
			}
		}

		// check for any new nodes sorting ahead of the original property
		while ((newPropertyNode != null)
				&& (originalNodeName.compareToIgnoreCase(newPropertyNode.getNodeName()) > 0)) {
			// Because this runs after the original run, it also picks up new properties left
			// behind when the break above is taken.
			logger.finest(className + "::compareInstanceProperty: found new node "
					+ newPropertyNode.getNodeName());
			afterParent.appendChild(newPropertyNode.cloneNode(true));
			newPropertyNode = this.getNextElement(newPropertyNode);
		}

		// if no more original nodes, then must be additions
		if (originalPropertyNode == null) {
			// Once the original properties run out, compareInstance's loop stops calling this
			// method, so the rest are appended now.
			while (newPropertyNode != null) {
				logger.finest(className + "::compareInstanceProperty(" + originalNodeName + "): found new node "
						+ newPropertyNode.getNodeName());
				afterParent.appendChild(newPropertyNode.cloneNode(true));
				newPropertyNode = this.getNextElement(newPropertyNode);
			}
		}

		logger.exiting(className, "compareInstanceProperty");
	}


	/**
	 * Same-named properties are merged by rdf:resource, with "" when it is absent. Plain literal
	 * properties therefore always compare equal here and fall through to the text comparison.
	 * Example: "#a" and "#b" make the new value greater, so the original property is recorded as
	 * removed.
	 */
	protected void comparePropertyValues(Node beforeParent, Node afterParent) {
		logger.entering(className, "comparePropertyValues");

		String originalResourceID = this.getAttribute(originalPropertyNode, "rdf:resource");
		String newResourceID = this.getAttribute(newPropertyNode, "rdf:resource");

		if (newResourceID.compareToIgnoreCase(originalResourceID) > 0) {
			logger.finest(className + "::comparePropertyValues: for [" + originalResourceID + "] found later ID ["
					+ newResourceID + "], deleting original node.");
			beforeParent.appendChild(originalPropertyNode.cloneNode(true));
			originalPropertyNode = this.getNextElement(originalPropertyNode);

		} else if (newResourceID.compareToIgnoreCase(originalResourceID) < 0) {
			logger.finest(className + "::comparePropertyValues: for [" + originalResourceID
					+ "] found earlier ID [" + newResourceID + "], adding new node.");
			afterParent.appendChild(newPropertyNode.cloneNode(true));
			newPropertyNode = this.getNextElement(newPropertyNode);
			
		} else {
			logger.finest(className + "::comparePropertyValues: for [" + originalResourceID
					+ "] found matching ID, now comparing value.");

			// getTextContent includes the text of all descendants. An equal pair adds nothing to
			// either side.
			String originalValue = originalPropertyNode.getTextContent();
			String newValue = newPropertyNode.getTextContent();
			
			if (!originalValue.equals(newValue)) {
				logger.finest(className + "::comparePropertyValues: for ["
						+ originalResourceID + "] content is not equal ["
						+ originalValue + "] != ["
						+ newValue + "]");
				
				// A changed value records the old property on the before side and the new property
				// on the after side.
				beforeParent.appendChild(originalPropertyNode.cloneNode(true));
				afterParent.appendChild(newPropertyNode.cloneNode(true));
			}

			originalPropertyNode = this.getNextElement(originalPropertyNode);
			newPropertyNode = this.getNextElement(newPropertyNode);
		}

		logger.exiting(className, "comparePropertyValues");
	}

	/**
	 * Returns null when nothing changed. Otherwise it builds rdf:RDF, containing
	 * dm:DifferenceModel with a description, a creator, empty preconditions, forward differences
	 * (additions, then new versions of modified instances) and reverse differences (deletions,
	 * then original versions).
	 */
	protected String buildRDFFile(String description) throws Exception {
		logger.entering(className, "buildRDFFile");
		
		if (addedNodes.isEmpty()
				&& modifiedNodesNew.isEmpty()
				&& modifiedNodesOriginal.isEmpty()
				&& deletedNodes.isEmpty()) {
			logger.finest(className + "::buildRDFFile: no changes found.");
			logger.exiting(className, "buildRDFFile");
			return null;
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();

		// add opening tags
		Node rdf = this.createAndAddNode("rdf:RDF", rdfNS, new String[][] { { "xmlns:rdf", rdfNS },
				{ "xmlns:cim", cimNS }, { "xmlns:dm", dmNS } }, null, doc, doc);

		// use 'about' for node reference
		Node dm = this.createAndAddNode("dm:DifferenceModel", dmNS, new String[][] { { "about", "" } }, null, rdf, doc);

		// add description
		this.createAndAddNode("dm:Network.description", dmNS, null, (description != null) ? description : "", dm, doc);
		// The creator text is this class's simple name.
		this.createAndAddNode("dm:Network.createdBy", dmNS, null, className, dm, doc);
		this.createAndAddNode("dm:preconditions", dmNS, new String[][] { { "parseType", "Statements" } }, null, dm, doc);

		// add new nodes
		Node forwardDiff = this.createAndAddNode("dm:forwardDifferences", dmNS,
				new String[][] { { "parseType", "Statements" } }, null, dm, doc);
		Iterator<Node> adds = addedNodes.iterator();
		while (adds.hasNext()) {
			// adoptNode moves each clone from its source document into doc, which DOM requires
			// before a node from another document can be appended.
			forwardDiff.appendChild(doc.adoptNode(adds.next()));
		}

		// add new versions of modified nodes
		Iterator<Node> newMods = modifiedNodesNew.iterator();
		while (newMods.hasNext()) {
			forwardDiff.appendChild(doc.adoptNode(newMods.next()));
		}

		// add removed nodes
		Node reverseDiff = this.createAndAddNode("dm:reverseDifferences", dmNS, new String[][] { { "parseType",
				"Statements" } }, null, dm, doc);
		Iterator<Node> deletes = deletedNodes.iterator();
		while (deletes.hasNext()) {
			reverseDiff.appendChild(doc.adoptNode(deletes.next()));
		}

		// add original versions of modified nodes
		Iterator<Node> origMods = modifiedNodesOriginal.iterator();
		while (origMods.hasNext()) {
			reverseDiff.appendChild(doc.adoptNode(origMods.next()));
		}

		// format the resulting RDF file
        StringWriter diffRdfWriter = new StringWriter();
        
		TransformerFactory factory2 = TransformerFactory.newInstance();

		// Use the TransformerFactory to process the stylesheet
		// source and generate a Templates object.
		//
		Templates template = factory2.newTemplates(new StreamSource(
				getClass().getClassLoader().getResourceAsStream(formatFile)));

		// Use the Templates object to create a Transformer.
		//
		Transformer transformer = template.newTransformer();

		// doc.getFirstChild() is the rdf:RDF element. The formatting stylesheet writes to a
		// StringWriter, whose text is returned.
		transformer.transform(new DOMSource(doc.getFirstChild()),
				new StreamResult(diffRdfWriter));
        
        String diffRdf = diffRdfWriter.toString();
        
		logger.exiting(className, "buildRDFFile");
		return diffRdf;
	}

	/**
	 * Creates a namespaced element, sets each attribute row as a plain name/value pair, adds an
	 * optional text value and appends the element to parent. It returns the element so callers can
	 * nest more elements under it.
	 */
	protected Node createAndAddNode(String qualifiedName, String namespaceURI, String[][] attributes, String value,
			Node parent, Document doc) {

		Element child = doc.createElementNS(namespaceURI, qualifiedName);

		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				if (attributes[i].length != 2) {
					logger.finest(className + "::createAndAddNode: invalid attribute row");
					// The first row that is not a {name, value} pair stops the remaining rows from
					// being applied.
					break;
				}
				child.setAttribute(attributes[i][0], attributes[i][1]);
			}
		}
		if (value != null) {
			child.appendChild(doc.createTextNode(value));
		}
		parent.appendChild(child);
		return child;
	}

	/**
	 * Rewrites rdf:ID="_12" as rdf:about="#_12", so a modified copy refers to the existing
	 * resource instead of declaring it. getAttribute yields "" when the attribute is absent, and
	 * the node is then left unchanged.
	 */
	protected Element replaceModifiedNodeID(Element node) {
		String id = node.getAttribute("rdf:ID");
		if ((id != null) && !id.isEmpty()) {
			node.removeAttribute("rdf:ID");
			node.setAttribute("rdf:about", "#" + id);
		}
		return node;
	}
}
