/*
 * Compares two RDF network-model files and writes an RDF difference model that holds forward and
 * reverse differences. The three-argument createIncrementalRDF copies each input to a temp file,
 * runs the consolidate and sort stylesheets over each copy, then hands the sorted files to the
 * five-argument overload, which calls diff and then buildRDFFile. diff merges the two sorted files
 * element by element, loading them in windows of maxSize elements through the split stylesheet.
 * The cursor fields are shared by compareClasses, compareRdfIDs, compareInstance,
 * compareInstanceProperty and comparePropertyValues, and each of these advances them in place.
 * Added, deleted and modified nodes collect in vectors until buildRDFFile writes them out; nothing
 * in the class resets these fields between runs.
 */
package com.ibm.frameworks.industrial.mm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class compares two RDF files representing the network model and
 * constructs a RDF File that represents the differences between the two files.
 */
public class RDFDiffProcessWorker {
   /**
    * Stylesheets are loaded from the classpath with getResourceAsStream. The consolidate
    * stylesheet runs first, then the sort stylesheet on its output. The split stylesheet reads the
    * sorted output one window at a time, and the clean-up stylesheet formats the final difference
    * file.
    */
   private static String consolidateAboutsFile = "com/ibm/frameworks/industrial/mm/consolidateAbouts.xsl";
   private static String transformFile = "com/ibm/frameworks/industrial/mm/sortRDF.xsl";
   private static String formatFile = "com/ibm/frameworks/industrial/mm/cleanUp.xsl";
   private static String splitFile = "com/ibm/frameworks/industrial/mm/splitRDF.xsl";
   
   /**
    * These lists are filled during diff and read by buildRDFFile. Added and modifiedNodesNew go
    * into forward differences, and deleted and modifiedNodesOriginal go into reverse differences.
    * Entries are deep clones, so they stay intact after the window DOM they came from is replaced.
    */
   private Vector<Node> deletedNodes = new Vector<Node>();
   private Vector<Node> addedNodes = new Vector<Node>();
   private Vector<Node> modifiedNodesOriginal = new Vector<Node>();
   private Vector<Node> modifiedNodesNew = new Vector<Node>();
   /**
    * The class cursors point at the current element of each sorted file, and the property cursors
    * at the current child of the matched instances. The comparison methods move these cursors, and
    * each loop's exit condition depends on the others having moved them.
    */
   private Node originalCurrentNode = null;
   private Node newCurrentNode = null;
   private Node originalPropertyNode = null;
   private Node newPropertyNode = null;
   /**
    * Each DOMResult holds the window currently loaded for its file and is replaced on every split
    * read.
    */
   private DOMResult originalDOM = null;
   private DOMResult newDOM = null;

   /**
    * This is the window size. Read n asks for elements index+1 to index+maxSize, for example
    * 1-5000 and then 5001-10000. A window that returns fewer than maxSize children marks its file
    * completed.
    */
   private static final long maxSize = 5000;
   /**
    * The index counts elements already requested from the original file. It advances by maxSize
    * per read, not by the number actually returned.
    */
   private long originalIndex = 0;
   private boolean originalFileCompleted = false;
   private File sortedOriginalFile = null;
   private long newIndex = 0;
   private boolean newFileCompleted = false;
   private File sortedNewFile = null;
   private File consolidatedOriginalFile = null;
   private File consolidatedNewFile = null;
   
   /**
    * Because this is true, the finally block in the three-argument createIncrementalRDF also
    * deletes the sorted and consolidated temp files.
    */
   private static final boolean cleanTempFiles = true;
   
   /**
    * The error listener sets these fields when a transform reports an error or fatal error.
    */
   private boolean isError = false;
   private String message = null;
   private RDFDiffProcessWorkerErrorListener errorListener =
		   new RDFDiffProcessWorkerErrorListener();
   
   /**
    * These namespace URIs are declared on the rdf:RDF root of the generated file.
    */
   private static String rdfNS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
   private static String cimNS = "http://iec.ch/TC57/2006/CIM-schema-cim10#";
   private static String dmNS = "http://iec.ch/2002/schema/CIM_difference_model#";
	
	private static String className = RDFDiffProcessWorker.class.getSimpleName();
	private static Logger logger = Logger.getLogger(RDFDiffProcessWorker.class.getName());
	private static final boolean logMemory = false;
      
   /**
    * Expects exactly original, new and output paths. With any other argument count it prints usage
    * and returns without running.
    */
   public static void main(String[] args) {
      String originalFile;
      String newFile;
      String outputFile;
      
      if (args.length != 3) {
         System.out.println("Usage: java RDFDiffProcessWorker originalFile newFile outputFile");
         return;
      }
      originalFile = args[0];
      newFile = args[1];
      outputFile = args[2];
      
      System.out.println("Calling with originalFile = [" + originalFile + "]");
      System.out.println("                  newFile = [" + newFile + "]");
      System.out.println("               outputFile = [" + outputFile + "]");
      
      RDFDiffProcessWorker worker = new RDFDiffProcessWorker();
      
      try {
    	  worker.createIncrementalRDF(originalFile, newFile, outputFile);
      } catch (Exception e) {
          logger.severe("Exception: " + e);
          e.printStackTrace();
      }
   }
   
   /**
    * Takes files that are already consolidated and sorted. Exceptions are logged and rethrown
    * unchanged. Returns the path it was given for the incremental file.
    */
   public String createIncrementalRDF(String localOriginalFile, String originalFileName, String localUpdatedFile, String updatedFileName, String localIncrementalFile) throws Exception {
	   logger.info("creating incremental rdf [" + localIncrementalFile + "] from " + localOriginalFile + " to " + localUpdatedFile);
	   try {
		   // These fields must be set before diff runs, because the split readers take their input
		   // from these fields rather than from diff's parameters.
		   sortedOriginalFile = new File(localOriginalFile);
		   sortedNewFile = new File(localUpdatedFile);
		   
		   diff(localOriginalFile, localUpdatedFile);
		   buildRDFFile(localIncrementalFile, "Incremental update from " + originalFileName + " to " + updatedFileName);
	   } catch (Exception e) {
	      logger.severe("Exception: " + e);
	      throw e;
	   }
	   logger.info("incremental rdf [" + localIncrementalFile + "] created");
	   return localIncrementalFile;
   }
   
  /**
   * Runs the full pipeline in this order: copy, consolidate, sort, diff, build, copy out. Every
   * exception is caught and printed, so a failure anywhere returns the initial empty string
   * instead of throwing.
   */
  protected String createIncrementalRDF(String originalFile, String newFile, String incrementalFile) {
      logger.entering(className, "createIncrementalRDF");
      
      File localOriginalFile = null;
      File localNewFile = null;
      File localIncrementalFile = null;
      String createdIncrementalFile = "";
      try {
         
    	 ///store original file local
    	 localOriginalFile = File.createTempFile("RDF", ".xml");
    	 logger.info("copying [" + originalFile + "] to [" + localOriginalFile + "]");
         // The transforms read local copies, so the inputs are never opened by the stylesheets
         // directly.
         FileHelper.copy(originalFile, localOriginalFile.getCanonicalPath());
      	  
    	 //run transforms to sort and clean up rdf:ID and rdf:about
         TransformerFactory transformerFactory = TransformerFactory.newInstance();
         // Each run gets a fresh transformer built from a new resource stream, because a stream
         // source can be read only once.
         Transformer transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(consolidateAboutsFile)));
          
         //run transform to consolidate IDs
         consolidatedOriginalFile = File.createTempFile("RDF", ".xml");
         logger.info("created temp file for consolidated original file: " + consolidatedOriginalFile);
         runTransform(transformer, localOriginalFile, consolidatedOriginalFile);
         transformer = null;
         
         ///store new file local
     	 localNewFile = File.createTempFile("RDF", ".xml");
    	 logger.info("copying [" + newFile + "] to [" + localNewFile + "]");
         FileHelper.copy(newFile, localNewFile.getCanonicalPath());
      	 
         transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(consolidateAboutsFile)));
         consolidatedNewFile = File.createTempFile("RDF", ".xml");
         logger.info("created temp file for consolidated new file: " + consolidatedNewFile);
         runTransform(transformer, localNewFile, consolidatedNewFile);
         transformer = null;
         
         //run transform to sort
         transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(transformFile)));
         sortedOriginalFile = File.createTempFile("RDF", ".xml");
         logger.info("created temp file for sorted original file: " + sortedOriginalFile);
         runTransform(transformer, consolidatedOriginalFile, sortedOriginalFile);
         transformer = null;
         
         //run transform to sort
         transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(transformFile)));
         sortedNewFile = File.createTempFile("RDF", ".xml");
         logger.info("created temp file for sorted new file: " + sortedNewFile);
         runTransform(transformer, consolidatedNewFile, sortedNewFile);
         transformer = null;

      	 // The difference file is built in a temp file and then copied to the requested
      	 // destination.
      	 localIncrementalFile = File.createTempFile("RDF", ".xml");
     	 File orig = new File(originalFile);
     	 File updated = new File(newFile);
         // Only the file names of the inputs go into the description text. The sorted temp files
         // supply the data.
         String incrementalFileLocation = createIncrementalRDF(sortedOriginalFile.getCanonicalPath(), orig.getName(), sortedNewFile.getCanonicalPath(), updated.getName(), localIncrementalFile.getCanonicalPath());
      	 
     	 // The returned path is whatever FileHelper.copy reports for the destination.
     	 createdIncrementalFile = FileHelper.copy(incrementalFileLocation, incrementalFile);

      } catch (IOException e) {
    	 e.printStackTrace();
      } catch (TransformerConfigurationException tce) {
         tce.printStackTrace();
      } catch (TransformerException te) {
         te.printStackTrace();
      } catch (Exception e) {
      	 e.printStackTrace();
      } finally {
          // These deletions run on success and on failure. Each is guarded by a null check because
          // a failure can happen before a given temp file is created.
          if (localOriginalFile != null && localOriginalFile.exists()) {
         	 localOriginalFile.delete();
          }
          
          if (localNewFile != null && localNewFile.exists()) {
         	 localNewFile.delete();
          }
          
          if (localIncrementalFile != null && localIncrementalFile.exists()) {
         	 localIncrementalFile.delete();
          }
          
          if (cleanTempFiles) {
              if (sortedOriginalFile != null && sortedOriginalFile.exists()) {
             	 sortedOriginalFile.delete();
              }
              
              if (sortedNewFile != null && sortedNewFile.exists()) {
             	 sortedNewFile.delete();
              }
              
              if (consolidatedOriginalFile != null && consolidatedOriginalFile.exists()) {
             	 consolidatedOriginalFile.delete();
              }
              
              if (consolidatedNewFile != null && consolidatedNewFile.exists()) {
             	 consolidatedNewFile.delete();
              }
          }
          logger.exiting(className, "createIncrementalRDF");
      }
      return createdIncrementalFile;
   }
   
   /**
    * Reads both files through the sortedOriginalFile and sortedNewFile fields, so those must be
    * set before this is called. Any exception is logged and rethrown as a RuntimeException.
    */
   protected void diff(String originalFile, String newFile) {
      logger.entering(className, "diff");

      try {
         // Passing null makes getNextElement return null, which loads the first window. That is
         // how the first element of each file is fetched.
         originalCurrentNode = getNextOriginalElement(null);
		 newCurrentNode  = getNextNewElement(null);
         
		 logger.info("OriginalFirstNode = [" + (originalCurrentNode != null ? originalCurrentNode.getNodeName() : "null") + "]");
		 logger.info("NewFirstNode = [" + (newCurrentNode != null ? newCurrentNode.getNodeName() : "null") + "]");

         // When one side is empty, every element on the other side is an addition or a deletion,
         // and no class or ID comparison is needed.
         if (originalCurrentNode == null) {
        	 logger.info("No instances in original, adding all instances in the new RDF");
        	 while (newCurrentNode != null) {
        		 addedNodes.add((Node) newCurrentNode.cloneNode(true));
        		 newCurrentNode = getNextNewElement(newCurrentNode);
        	 }
         } else if (newCurrentNode == null) {
               logger.info("No instances in new, deleting all instances in the original RDF");
               while (originalCurrentNode != null) {
                  deletedNodes.add((Node) originalCurrentNode.cloneNode(true));
                  originalCurrentNode = getNextOriginalElement(originalCurrentNode);
               }
         } else {
        	 //compare class names of original and new nodes
        	 while (originalCurrentNode != null) {
        		 compareClasses(originalCurrentNode.getNodeName());

        	 }
         }
      } catch (Exception e) {
    	 logger.severe("Exception: " + e);
         e.printStackTrace();
         throw new RuntimeException(e);
      }
      
      logger.exiting(className, "diff");
   }
   
   /**
    * Each transform gets its own error listener. Both streams are closed in finally, even if
    * opening the output or transforming fails.
    */
   protected void runTransform(Transformer transformer, File input, File output) throws IOException, TransformerException {
	   FileInputStream fileInStream = null;
       FileOutputStream fileOutStream = null;
       try {
         //set transformer error listener
         transformer.setErrorListener(new RDFDiffProcessWorkerErrorListener());

         //open streams and construct StreamSource,StreamResult objects
         fileInStream = new FileInputStream(input);
         fileOutStream = new FileOutputStream(output);

         // Input is parsed through createSource, so the SAX reader runs with external entities and
         // external DTD loading turned off.
         transformer.transform(createSource(new InputSource(fileInStream)),
                               new StreamResult(fileOutStream));
      } catch (IOException ioe) {
         throw ioe;
      } catch (TransformerException te) {
         throw te;
      } finally {
    	  if (fileInStream != null) {
    		  fileInStream.close();
    	  }
    	  if (fileOutStream != null) {
    		  fileOutStream.close();
    	  }
      }
   }

   /**
    * Loads the next window of the sorted original file, or returns null once the file is
    * completed. For example, 12000 elements come back as reads of 5000, 5000 and 2000; the last
    * read is under maxSize and sets completed. With exactly 10000 elements, a third read returns
    * zero children and sets it instead.
    */
   protected Node readSortedOriginalFileNextSplit() throws Exception {
	// get next set of nodes from original file

      Node rdfNode = null;
      if (!originalFileCompleted) {
	      this.originalDOM = new DOMResult();
	      rdfNode = readSplitFile(sortedOriginalFile, originalDOM, originalIndex + 1, originalIndex + maxSize);
	      // Counts every child node of the window root, so the count depends on what the split
	      // stylesheet emits between elements.
	      int childCount = rdfNode.getChildNodes().getLength();
	      logger.info("OriginalDOM: childCount = " + childCount + "(Elements " + (originalIndex + 1) + " - " + (originalIndex + childCount) + ")");
	      originalIndex += maxSize;
	      if (childCount < maxSize) {
	    	  this.originalFileCompleted = true;
	      }
      }
      
      return rdfNode;
   }
   

   /**
    * Works the same as the original-file reader, but uses newIndex, newDOM and newFileCompleted.
    */
   protected Node readSortedNewFileNextSplit() throws Exception {
	   // get next set of nodes from new file
	   Node rdfNode = null;
	   
	   if (!newFileCompleted) {
		   newDOM = new DOMResult();
		   rdfNode = readSplitFile(sortedNewFile, newDOM, newIndex + 1, newIndex + maxSize);
		   int childCount = rdfNode.getChildNodes().getLength();
		   logger.info("NewDOM: childCount = " + childCount + "(Elements " + (newIndex + 1) + " - " + (newIndex + childCount) + ")");
		   newIndex += maxSize;
		   if (childCount < maxSize) {
			   newFileCompleted = true;
		   }
	   }
	   return rdfNode;
    }
   
   /**
    * Builds a new split transformer for each window and passes the bounds as string parameters.
    * Returns the first child of the result document, which is the window's root node whose
    * children the cursors walk.
    */
   protected Node readSplitFile(File inputFile, DOMResult dom, long lowerBound, long upperBound) throws Exception {
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(splitFile)));
      transformer.setErrorListener(errorListener);
      transformer.setParameter("lowerBound", Long.toString(lowerBound));
      transformer.setParameter("upperBound", Long.toString(upperBound));
      transformer.transform(createSource(new InputSource(inputFile.toURI().toString())), dom);
      
      return dom.getNode().getFirstChild();
   }

   /**
    * Builds a namespace-aware SAX reader with external general entities, external parameter
    * entities and external DTD loading disabled. Parser configuration failures are wrapped as
    * TransformerException, so callers handle a single exception type.
    */
   private static SAXSource createSource(InputSource input) throws TransformerException {
      try {
         SAXParserFactory parserFactory = SAXParserFactory.newInstance();
         parserFactory.setNamespaceAware(true);
         parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         XMLReader reader = parserFactory.newSAXParser().getXMLReader();
         return new SAXSource(reader, input);
      } catch (ParserConfigurationException e) {
         throw new TransformerException(e);
      } catch (SAXException e) {
         throw new TransformerException(e);
      }
   }
   
   /**
    * Returns the first element child, skipping text and comment nodes. Returns null when the node
    * is null or has no element child.
    */
   protected Node getFirstElement(Node node) {
	   if (node == null) {
		   return null;
	   }
	   
	   Node temp = node.getFirstChild();
	   while ((temp != null) && (temp.getNodeType() != Node.ELEMENT_NODE)) {
		   temp = temp.getNextSibling();
	   }
	   
	   return temp;
   }

   /**
    * Moves to the next element sibling. At the end of a window it loads the next window and
    * returns that window's first element, so the cursor crosses window boundaries without the
    * caller noticing. Returns null only once the file is completed and exhausted.
    */
   protected Node getNextOriginalElement(Node node) throws Exception {
      Node temp = getNextElement(node);
      
      if ((temp == null) && !originalFileCompleted) {
    	  Node rdfNode = readSortedOriginalFileNextSplit();
    	  if (rdfNode != null) {
    		  temp = getFirstElement(rdfNode);
    	  }
      }

      return temp;
   }
   
   /**
    * Works the same as getNextOriginalElement for the new file.
    */
   protected Node getNextNewElement(Node node) throws Exception {
      Node temp = getNextElement(node);
      
      if ((temp == null) && !newFileCompleted) {
    	  Node rdfNode = readSortedNewFileNextSplit();
    	  if (rdfNode != null) {
    		  temp = getFirstElement(rdfNode);
    	  }
      }

      return temp;
   }
   
   /**
    * Skips non-element siblings. Returns null for a null node or when no element sibling follows.
    */
   protected Node getNextElement(Node node) {
	   if (node == null) {
		   return null;
	   }
	   
	   Node temp = node.getNextSibling();
	   while ((temp != null) && (temp.getNodeType() != Node.ELEMENT_NODE)) {
		   temp = temp.getNextSibling();
	   }
	   
	   return temp;
   }
   
   /**
    * Looks up the attribute by its qualified name, for example "rdf:ID", so it depends on that
    * exact prefix. A missing attribute yields "" rather than null, which keeps the comparisons
    * free of null checks.
    */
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
    * Handles one merge step for a single element name. It relies on both files being ordered by
    * name and then rdf:ID in the same order as compareToIgnoreCase. Example: the original has A#1
    * and B#2, the new file has A#1, A#3 and C#4. The call for A matches A#1, then adds A#3. The
    * call for B sees B before C and records B#2 as deleted; the original is then exhausted, so C#4
    * is added.
    */
   protected void compareClasses(String originalNodeName) throws Exception {

	   logger.entering(className, "compareClasses", originalNodeName);
	   String newNodeName = "";

	   // add new classes found
	   while (newCurrentNode != null) {
		   newNodeName = newCurrentNode.getNodeName();

		   // A new name sorting before the current original name has no counterpart in the
		   // original, so it is an addition.
		   if (originalNodeName.compareToIgnoreCase(newNodeName) > 0) {
			   logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "+ newNodeName);
			   addedNodes.add((Node) newCurrentNode.cloneNode(true));
			   newCurrentNode = getNextNewElement(newCurrentNode);
		   } else { 
			   break;
		   }
	   }
	   
	   //found instances of the originalNodeName
	   while (originalCurrentNode != null && originalNodeName.equals(originalCurrentNode.getNodeName())) {
		   if (newCurrentNode == null) {
			   logger.finest(className + "::compareClasses(" + originalNodeName + "): no more new nodes found, so add deleted node "+ originalCurrentNode.getNodeName()); 
			   deletedNodes.add((Node) originalCurrentNode.cloneNode(true));
			   originalCurrentNode = getNextOriginalElement(originalCurrentNode);
		   }
		   //matches the original node
		   else if (originalCurrentNode.getNodeName().equals(newCurrentNode.getNodeName())) {
			   logger.finest(className + "::compareClasses(" + originalNodeName + "): matched class (node) name"); 
			   //should now check rdf:ID
			   compareRdfIDs(originalNodeName, getAttribute(originalCurrentNode, "rdf:ID"));
		   } else {
			   //new node is greater than original (out of order)
			   if (originalCurrentNode.getNodeName().compareToIgnoreCase(newCurrentNode.getNodeName())< 0) {
				   logger.finest(className + "::compareClasses(" + originalNodeName + "): found deleted node "+ originalCurrentNode.getNodeName()); 
				   deletedNodes.add((Node) originalCurrentNode.cloneNode(true));
				   originalCurrentNode = getNextOriginalElement(originalCurrentNode);
			   } else {
				   break;
			   }
		   }
	   }
	   
	   // finding more new nodes
	   while ((newCurrentNode != null) && (originalNodeName.compareToIgnoreCase(newCurrentNode.getNodeName()) == 0)) {
		   logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "+ newCurrentNode.getNodeName());
		   addedNodes.add((Node) newCurrentNode.cloneNode(true));
		   newCurrentNode = getNextNewElement(newCurrentNode);
	   }


	   // no more originals... remaining new nodes are additions
	   if (originalCurrentNode == null) {
		   // finding more new nodes
		   while (newCurrentNode != null) {
			   logger.finest(className + "::compareClasses(" + originalNodeName + "): found new node "+ newCurrentNode.getNodeName());
			   addedNodes.add((Node) newCurrentNode.cloneNode(true));
			   newCurrentNode = getNextNewElement(newCurrentNode);
		   }
	   }

	   logger.exiting(className, "compareClasses");
   }

   
   /**
    * Compares IDs case-insensitively and lexically. For example, original "_10" against new "_12"
    * compares '0' with '2', so the new ID is later and the original is recorded as deleted.
    * Lexical order also puts "_9" after "_10". Equal IDs lead to a property comparison and advance
    * both cursors.
    */
   protected void compareRdfIDs(String originalNodeName, String originalRdfID) throws Exception {
      logger.entering(className, "compareRdfIDs");
      
      String newRdfID = getAttribute(newCurrentNode, "rdf:ID");
      
      if (newRdfID.compareToIgnoreCase(originalRdfID) > 0) {
         logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found later ID [" + newRdfID + "], deleting original node.");
         
         //add to deleted nodes
         deletedNodes.add((Node) originalCurrentNode.cloneNode(true));
         
         //move original pointer ahead
         originalCurrentNode = getNextOriginalElement(originalCurrentNode);
    
      } else if (newRdfID.compareToIgnoreCase(originalRdfID) < 0) {
         logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found earlier ID: [" + newRdfID + "] < [" + originalRdfID + "], adding new node.");

         //add to added nodes
         addedNodes.add((Node) newCurrentNode.cloneNode(true));
         
         //move new pointer ahead
         newCurrentNode = getNextNewElement(newCurrentNode);	
      }
      else {
         logger.finest(className + "::compareRdfIDs(" + originalRdfID + "): found matching ID, now comparing properties.");
         
         //compare attributes of instances
         compareInstance((Node) originalCurrentNode, (Node) newCurrentNode);
         
         //move nodes ahead
         originalCurrentNode = getNextOriginalElement(originalCurrentNode);
         newCurrentNode = getNextNewElement(newCurrentNode);
      }
      
      logger.exiting(className, "compareRdfIDs");
   }

   /**
    * Shallow clones keep each instance's name and attributes but no children. Only differing
    * properties are appended to them, and an instance is recorded as modified only if its clone
    * received at least one property. Identical instances therefore produce nothing.
    */
   protected void compareInstance(Node originalParentNode, Node updatedParentNode) {
      logger.entering(className, "compareInstance");
      // build node to represent instance differences
      Node beforeNode = originalParentNode.cloneNode(false);
      Node afterNode = updatedParentNode.cloneNode(false);

      //traverse properties of instance and create differences
      originalPropertyNode = getFirstElement(originalParentNode);
      newPropertyNode = getFirstElement(updatedParentNode);
	  

      while (originalPropertyNode != null) {
    	  // Each call advances the property cursors. The loop ends when the original properties
    	  // run out.
    	  compareInstanceProperty((Node) beforeNode, (Node) afterNode);
      }
      
      // any new properties left when the original has none are additions
      while (newPropertyNode != null) {
    	  afterNode.appendChild((Node) newPropertyNode.cloneNode(true));
    	  newPropertyNode = getNextElement(newPropertyNode);
      }
      
      if (beforeNode.hasChildNodes()) {
         // rdf:ID is turned into rdf:about before the node is stored, so the difference file
         // refers to the instance.
         modifiedNodesOriginal.add(replaceModifiedNodeID((Element)beforeNode));
      }
      if (afterNode.hasChildNodes()) {
         modifiedNodesNew.add(replaceModifiedNodeID((Element)afterNode));
      }
      	
      logger.exiting(className, "compareInstance");
   }
	
   
   /**
    * Applies the same merge as compareClasses to the property children of one matched instance.
    * Removed properties are appended to beforeParent and added ones to afterParent. Properties
    * with the same name are passed on to comparePropertyValues.
    */
   protected void compareInstanceProperty(Node beforeParent, Node afterParent) {
      logger.entering(className, "compareInstanceProperty");
      String originalNodeName = originalPropertyNode.getNodeName();
      String newNodeName = "";
	  
	  //found the originalNodeName
      while (originalPropertyNode != null && originalNodeName.equals(originalPropertyNode.getNodeName())) {
    	  if (newPropertyNode == null) {
			   logger.finest(className + "::compareInstanceProperty: no more new nodes found, so add deleted node "+ originalNodeName); 
			   beforeParent.appendChild((Node) originalPropertyNode.cloneNode(true));
			   originalPropertyNode = getNextElement(originalPropertyNode);
		   }
    	   //matches the original node
	 	  else if (originalPropertyNode.getNodeName().equals(newPropertyNode.getNodeName())) {
	 		   logger.finest(className + "::compareInstanceProperty: matched property name [" + originalPropertyNode.getNodeName() + "]"); 
		 	   //should now check rdf:ID (compare property values)
		 	   comparePropertyValues(beforeParent, afterParent);

		   } else {
			   //new node is greater than original (out of order)
		 		if (originalPropertyNode.getNodeName().compareToIgnoreCase(newPropertyNode.getNodeName()) < 0) {
		 			logger.finest(className + "::compareInstanceProperty: found deleted node "+ originalPropertyNode.getNodeName()); 
		 			beforeParent.appendChild((Node) originalPropertyNode.cloneNode(true));
		 			originalPropertyNode = getNextElement(originalPropertyNode);
		 		} else {
					logger.finest(className + "::compareInstanceProperty: original " + originalNodeName + ", new "+ newPropertyNode.getNodeName() + " (no action)"); 
					break;
		 		}
		 	}
      }

      // add new properties sorted before the original property
      while (newPropertyNode != null) {
    	  newNodeName = newPropertyNode.getNodeName();
    	  
    	  if (originalNodeName.compareToIgnoreCase(newNodeName) > 0) {
    		  logger.finest(className + "::compareInstanceProperty: found new node "+ newPropertyNode.getNodeName());
    		  afterParent.appendChild((Node) newPropertyNode.cloneNode(true));
    		  newPropertyNode = getNextElement(newPropertyNode);
    	  } else { 
    		  break;
    	  }
      }

	  // no more originals... find newProperties
      if (originalPropertyNode == null) {
    	  while (newPropertyNode != null) {
    		  logger.finest(className + "::compareInstanceProperty(" + originalNodeName + "): found new node "+ newPropertyNode.getNodeName());
    		  afterParent.appendChild((Node) newPropertyNode.cloneNode(true));
    		  newPropertyNode = getNextElement(newPropertyNode);
    	  }
      }

      logger.exiting(className, "compareInstanceProperty");
   }

   /**
    * Same-named properties are ordered by rdf:resource. For example, original "#CN1" against new
    * "#CN2" puts the original in beforeParent and advances only the original cursor. Literal
    * properties both give "", so they count as matching and their text is compared instead.
    */
   protected void comparePropertyValues(Node beforeParent, Node afterParent) {
      logger.entering(className, "comparePropertyValues");
      String originalResourceID = getAttribute(originalPropertyNode, "rdf:resource");
	  String newResourceID = getAttribute(newPropertyNode, "rdf:resource");
	  
      if (newResourceID.compareToIgnoreCase(originalResourceID) > 0) {
         logger.finest(className + "::comparePropertyValues: for [" + originalResourceID + "] found later ID [" + newResourceID + "], deleting original node.");
         
         //add to deleted nodes
         beforeParent.appendChild((Node) originalPropertyNode.cloneNode(true));
         
         //move original pointer ahead
         originalPropertyNode = getNextElement(originalPropertyNode);
    
      } else if (newResourceID.compareToIgnoreCase(originalResourceID) < 0) {
         logger.finest(className + "::comparePropertyValues: for [" + originalResourceID + "] found earlier ID [" + newResourceID + "], adding new node.");
        
         //add to Added nodes
         afterParent.appendChild((Node) newPropertyNode.cloneNode(true));

         //move new pointer ahead
         newPropertyNode = getNextElement(newPropertyNode);
      } else {
        //property matches... compare values
        logger.finest(className + "::comparePropertyValues: for [" + originalResourceID + "] found matching ID, now comparing value.");
        // The text content of the whole element is compared exactly, so whitespace and case
        // differences count as a change.
        String originalValue = originalPropertyNode.getTextContent();
        String newValue = newPropertyNode.getTextContent();
        
        if (!originalValue.equals(newValue)) {
           logger.finest(className + "::comparePropertyValues: for [" + originalResourceID + "] content is not equal [" + originalValue + "] != [" + newValue + "]");
           beforeParent.appendChild((Node) originalPropertyNode.cloneNode(true));
           afterParent.appendChild((Node) newPropertyNode.cloneNode(true));
        }
        //move ahead pointers
        originalPropertyNode = getNextElement(originalPropertyNode);
        newPropertyNode = getNextElement(newPropertyNode);
      }
      
      logger.exiting(className, "comparePropertyValues");
   }
   
   /**
    * Builds a namespace-aware DOM containing rdf:RDF, then a dm:DifferenceModel with description,
    * createdBy, an empty preconditions element, forward differences and reverse differences. It
    * runs the DOM through the clean-up stylesheet into the file and returns the file's canonical
    * path.
    */
   protected String buildRDFFile(String incrementalFileName, String description) throws Exception {
	   logger.entering(className, "buildRDFFile");
		//Construct resulting DOM document
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
	    Document doc = builder.newDocument();

	    Node rdf = createAndAddNode("rdf:RDF", rdfNS, null, null, doc, doc);
	    ((Element)rdf).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:rdf", rdfNS);
	    ((Element)rdf).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:cim", cimNS);
	    ((Element)rdf).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:dm", dmNS);
		
	    // "about" and "parseType" are set as plain attribute names with no namespace, through
	    // createAndAddNode.
	    Node dm = createAndAddNode("dm:DifferenceModel", dmNS, new String[][] {{"about", ""}}, null, rdf, doc);
		createAndAddNode("dm:Network.description", dmNS, null, (description != null ? description : ""), dm, doc);
		createAndAddNode("dm:Network.createdBy", dmNS, null, className, dm, doc);
		createAndAddNode("dm:preconditions", dmNS, new String[][] {{"parseType", "Statements"}}, null, dm, doc);
		Node forwardDiff = createAndAddNode("dm:forwardDifferences", dmNS, new String[][] {{"parseType", "Statements"}}, null, dm, doc);
		Iterator<Node> adds = addedNodes.iterator();
		while (adds.hasNext()) {
			// adoptNode moves each stored clone from its window document into this document before
			// it is appended. Additions come first, then the new side of modified instances.
			forwardDiff.appendChild(doc.adoptNode((Node) adds.next()));
		}
		Iterator<Node> newMods = modifiedNodesNew.iterator();
		while (newMods.hasNext()) {
			forwardDiff.appendChild(doc.adoptNode((Node) newMods.next()));
		}

		
		Node reverseDiff = createAndAddNode("dm:reverseDifferences", dmNS, new String[][] {{"parseType", "Statements"}}, null, dm, doc);
		Iterator<Node> deletes = deletedNodes.iterator();
		while (deletes.hasNext()) {
			// Deletions come first, then the original side of modified instances.
			reverseDiff.appendChild(doc.adoptNode((Node) deletes.next()));
		}
		Iterator<Node> origMods = modifiedNodesOriginal.iterator();
		while (origMods.hasNext()) {
			reverseDiff.appendChild(doc.adoptNode((Node) origMods.next()));
		}
		
		//Create the incrementalRDF file
		File incrementalFile = new File(incrementalFileName);
		FileOutputStream fileOutStream = null;
		
		try {
			//Build transform to clean up generated incremental RDF file
			Templates template = TransformerFactory.newInstance().newTemplates(new StreamSource(this.getClass().getClassLoader().getResourceAsStream(formatFile)));
			Transformer transformer = template.newTransformer();
	
			fileOutStream = new FileOutputStream(incrementalFile);
			// Transforms from the rdf:RDF root, which is the document's first child.
			transformer.transform(new DOMSource(doc.getFirstChild()), new StreamResult(fileOutStream));
		} catch (Exception e) {
			 throw e;
		} finally {
			if (fileOutStream != null) {
				fileOutStream.close();
			}
		}
		logger.exiting(className, "buildRDFFile");
		
		return incrementalFile.getCanonicalPath();
   }
	
	/**
	 * Each attribute row must be a name-value pair. The first malformed row stops the loop, so any
	 * rows after it are dropped. A non-null value becomes a single text child, and the element is
	 * appended to the parent and returned.
	 */
	protected Node createAndAddNode(String qualifiedName, String namespaceURI, String[][] attributes, String value, Node parent, Document doc) {
		Element child = doc.createElementNS(namespaceURI, qualifiedName);
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				if (attributes[i].length != 2) {
		            logger.finest(className + "::createAndAddNode: invalid attribute row");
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
	
	protected Element replaceDeletedNodeID(Element node) {
		return replaceModifiedNodeID(node);
	}
	
	/**
	 * An element with rdf:ID "X" leaves with rdf:about "#X". An element without rdf:ID gets ""
	 * from getAttribute and is returned unchanged.
	 */
	protected Element replaceModifiedNodeID(Element node) {
		String id = node.getAttribute("rdf:ID");
		if ((id != null) && !"".equals(id)) {
			node.removeAttribute("rdf:ID");
			node.setAttribute("rdf:about", "#" + id);
		}
		
		return node;
	}

	/**
	 * Memory in use is total minus free, for example 512,000,000 total and 200,000,000 free gives
	 * 312,000,000. Figures are grouped with the default locale's integer format.
	 */
	protected void logMemory(String label) {
		long freeMem = Runtime.getRuntime().freeMemory();
		long totalMem = Runtime.getRuntime().totalMemory();
		long memInUse = totalMem - freeMem;
		
		if (label != null) {
			label = "(" + label + ") ";
		} else {
			label = "";
		}
		logger.info("Memory " + label + "- total:  " + NumberFormat.getIntegerInstance().format(totalMem)
				+ ", free: " + NumberFormat.getIntegerInstance().format(freeMem)
				+ ", inUse: " + NumberFormat.getIntegerInstance().format(memInUse));
	}

	/**
	 * As an inner class it writes the outer instance's isError and message fields. Errors and
	 * fatal errors are logged and recorded without being rethrown, and warnings are only logged.
	 */
	protected class RDFDiffProcessWorkerErrorListener implements ErrorListener {
	   public void error(TransformerException exception) throws TransformerException {
	      logger.severe("Exception: " + exception);
	      exception.printStackTrace();
	      isError = true;
	      message = exception.getMessage();
	   }
	
	   public void fatalError(TransformerException exception) throws TransformerException {
	      logger.severe("Exception: " + exception);
	      exception.printStackTrace();
	      isError = true;
	      message = exception.getMessage();
	   }
	
	   public void warning(TransformerException exception) throws TransformerException {
	      logger.warning("Exception: " + exception);
	      exception.printStackTrace();
	   }
	}
}
