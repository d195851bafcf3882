package com.ibm.frameworks.industrial.mm;

import com.ibm.frameworks.industrial.mm.jaxb.ChildObject;
import com.ibm.frameworks.industrial.mm.jaxb.RSMObjects;
import com.ibm.frameworks.industrial.mm.jaxb.RelatedObject;
import com.ibm.frameworks.industrial.mm.unmapped.Parameters;
import com.ibm.frameworks.industrial.mm.unmapped.UnmappedTagProcessException;
import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements the differences processing for RDF files.
 *
 * Existing RDF differences are parsed and placed into a hierarchy that allows for
 * visualization of the differences. The class has two operations:
 *
 *      transform()
 *      buildTree()
 */
public class TransformationWorkerImpl {

	private final static String COPYRIGHT = 
        "(C) Copyright IBM Corporation 2007, 2008."; 
	
	private static String className = RDFDiffVisualizationWorker.class.getSimpleName();
    private static Logger logger = Logger.getLogger(TransformationWorkerImpl.class.getName());

    // Variables used for transform error handling
    private boolean isError = false;
    private String message = null;

    /**
     * Constructor - no functionality.
     */
    public TransformationWorkerImpl() {
    }

    /**
     * Return a reference to this component's own service, looked up through the
     * SCA service manager.
     */
    private Object getMyService() {
        return ServiceManager.INSTANCE.locateService("self");
    }

    /**
     * Apply the stylesheet resource named by transformation to the input file and return
     * the canonical path of the generated temp file, or null if the transformation failed.
     */
    public String transform(String inputFile, String transformation, DataObject parameters) {
        
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        
        String outputFileCanonical = null;

        File outputFile = null;

		try {
            // Create and use an internal temp file as the target of the transformation.
            outputFile = File.createTempFile("TWI", ".xml");
            logger.fine("Created temp file [" + outputFile + "] as target of transformation [" +
            		                                                         transformation + "]");

			// The stylesheet is loaded as a class resource, so transformation is a classpath path
			// relative to this class unless it starts with a slash.
			Transformer transformer = transformerFactory.newTransformer(
                                         new StreamSource(this.getClass().getResourceAsStream(transformation)));

            // If the Stylesheet expects some parameters to be provided, add those parameters
            // to the transformer.
            if (parameters != null) {
            	// Each entry of the parameter list must carry name and value strings; they are
            	// passed to the stylesheet as string parameters.
            	List<DataObject> parmList = parameters.getList("parameter");
            	for (DataObject parm : parmList) {
            	    String name = parm.getString("name");
                    String value = parm.getString("value");
            		logger.fine("Setting transform parameter: " + name + " = " + value);
                    transformer.setParameter(name, value);
            	}
            }
            // Stylesheet errors do not throw; they reach VWErrorListener, which sets isError. The
            // flag lives on this instance and is reset before each transform.
            isError = false;
            message = null;
            runTransform(transformer, new File(inputFile), outputFile);
            transformer = null;
            // On failure the temp file is still left on disk; only the returned path differs.
            if (!isError) {
                logger.fine("File created: [" + outputFile + "]");
                outputFileCanonical = outputFile.getCanonicalPath();
            } else {
            	logger.fine("Unable to create [" + outputFile + "]");
            }
		} catch (IOException e) {
            e.printStackTrace();
		} catch (TransformerConfigurationException e) {
    		e.printStackTrace();
		} catch (TransformerException e) {
    		e.printStackTrace();
		}
		
		return outputFileCanonical;
	}

    /**
     * Parse the provided XML document into a hierarchy that can then be processed
     * by some other operation for purposes such as visual diff construction, and
     * return the canonical path of the file the hierarchy is written to.
     *
     * Note that this is using the JAXB implementation of the parser, not the
     * DOM or SAX based implementations.
     */
    @SuppressWarnings("unchecked")
    public String buildTree(String inputFile) {
        String initialTreeFormCanonical = null;

        logger.fine("Beginning parse: " + new Date());
        
        try {
            // Check for property overrides...
        	int depth = 0;
        	
            try {
                // Read in from configuration properties and process
                String visualTreeDepth = Parameters.getString("differencesTreeDepth");
                
                // KEY NOT FOUND is treated as an absent property, and so are null and empty,
                // leaving the depth at 0, which means unlimited.
                if (visualTreeDepth != null &&
                    !"".equals(visualTreeDepth) &&
                    !"KEY NOT FOUND".equalsIgnoreCase(visualTreeDepth)) {
                	try {
                	    depth = Integer.parseInt(visualTreeDepth);
                        logger.info("Using depth (for visual tree processing) from property configurator: " + depth);
                	} catch (NumberFormatException e) {
                		// Badly formatted property
                		logger.warning("Property for ModelMgmt.differencesTreeDepth must be an integer, current value = [" +
                				       visualTreeDepth + "]");
                	}
                }
            } catch (UnmappedTagProcessException e) {
            	// Just leave the depth at its default
            	logger.warning("No property entry found for ModelMgmt.differencesTreeDepth, using default value of " + depth);
            } 

            // This stream is closed once parsing completes.
            FileInputStream fis = new FileInputStream(inputFile);
            
            // Do the actual load of the hierarchy from the provided input...
            RSMObjects tree;
            try {
                tree = parseInitialFile(fis);
            } finally {
                fis.close();
            }
            logger.fine("Parse complete, beginning processing: " + new Date());

            // Ok, we now have this into the base representation structure, which is based on flat
            // (technically related) elements that require subsequent resolution to fill out the
            // descriptive hierarchy.  Use a hash map to reduce the lookup overhead...
            
            // A hash map so later we can refer to elements by their reference ID
            HashMap<String, ChildObject> hash = new HashMap<String, ChildObject>();
            
            // A list of entries representing all these we're able to determine
            // have no parent (there may be multiple, forming a forest).
            ArrayList<ChildObject> roots = new ArrayList<ChildObject>();
            
            // Alias for ease of reference...
            List<ChildObject> allChildren = tree.getChild();
            Iterator<ChildObject> indexIterator = allChildren.iterator();
            while (indexIterator.hasNext()) {
            	ChildObject c = indexIterator.next();
            	// Add it to the hash map...
            	hash.put(c.getId(), c);
            }
            
            // The id map must be complete before this pass, since a parent may appear later in the
            // list than its child. Unresolvable parent references are dropped here, so a node
            // whose parents are all missing becomes a root.
            Iterator<ChildObject> parentIterator = allChildren.iterator();
            while (parentIterator.hasNext()) {
            	ChildObject c = parentIterator.next();
                Iterator<RelatedObject> r = c.getParentNode().iterator();
                while (r.hasNext()) {
                    RelatedObject parentRef = r.next();
                    // Get the parent from the hash map...
                    ChildObject parentObj = hash.get(parentRef.getRefid());
                    if (parentObj != null) {
                        // Make it the child of our candidate
                        RelatedObject newChild = new RelatedObject();
                        newChild.setRefid(c.getId());
                        // Equality of RelatedObject decides whether this check removes duplicates;
                        // if it falls back to identity, a fresh object never matches and repeated
                        // parent references add repeated child links.
                        if (!parentObj.getChildNode().contains(newChild)) {
                            parentObj.getChildNode().add(newChild);
                        }
                    } else {
                    	// We're missing this entry...
                    	r.remove();
                    }
                }
                if (c.getParentNode().size() == 0) {
                	// No parent found, therefore it's the root of its own tree.
                	roots.add(c);
                }
            }

            // Peer links are made symmetric: each side gets a reference to the other, so peers
            // found from either end are treated alike below.
            Iterator<ChildObject> peerIterator = allChildren.iterator();
            while (peerIterator.hasNext()) {
            	ChildObject c = peerIterator.next();
                // Go through adding it to the appropriate peer list of the related object
                Iterator<RelatedObject> r = c.getPeerNode().iterator();
                while (r.hasNext()) {
                    RelatedObject peerRef = r.next();
                    // Get the referenced "peer" object from the hash map...
                    ChildObject peerObj = hash.get(peerRef.getRefid());
                    if (peerObj != null) {
                        RelatedObject newPeer = new RelatedObject();
                        newPeer.setRefid(c.getId());
                        if (!peerObj.getPeerNode().contains(newPeer)) {
                            peerObj.getPeerNode().add(newPeer);
                        }
                    } else {
                    	// We're missing this entry...
                    	r.remove();
                    }
                }
            }

            Iterator<ChildObject> removalIterator = allChildren.iterator();
            while (removalIterator.hasNext()) {
            	ChildObject c = removalIterator.next();
            	// Only nodes with neither parent nor peer links stay in the top-level list; every
            	// other node is reachable only through a root's children. A node whose peers all
            	// resolve is not a root, so it appears only when some root's tree reaches it.
            	if (c.getParentNode().size() != 0 ||
            	    c.getPeerNode().size() != 0) {
            		// We only care about the root objects, so proceed to remove
            		// all others from the full child list.
            		removalIterator.remove();
            	} else {
                    // Recursively build the tree below this root, tracking the current path on a stack.
        		    Stack<ChildObject> stack = new Stack<ChildObject>();
        		    stack.push(c);
                    addChildren(c, stack, hash, depth);
                    stack.pop();
            	}
            }

            // The reference lists are cleared after every tree is built, because addChildren reads
            // them; clearing them first would leave every root empty. Clearing them keeps only the
            // built hierarchy in the output.
            Iterator<String> hashIterator = hash.keySet().iterator();
            while (hashIterator.hasNext()) {
            	ChildObject o = hash.get(hashIterator.next());
            	// Clear the reference lists now that the tree is built.
            	o.getChildNode().clear();
            	o.getPeerNode().clear();
            	o.getParentNode().clear();
            }
            
            logger.fine("Processing complete, beginning write: " + new Date());

            // Write out
            File initialTreeForm = File.createTempFile("VW2", ".xml");
            initialTreeFormCanonical = initialTreeForm.getCanonicalPath();
            logger.fine("created temp file for initialTreeForm [" + initialTreeForm + "]");
            writeOutputFile(initialTreeFormCanonical, tree);
            logger.fine("Write complete: " + new Date());

        } catch (Exception e) {
            // Every failure, including IO and JAXB errors, is reported as a buildTreeFault
            // business exception carrying only the message.
            ServiceBusinessException sbe = new ServiceBusinessException(e.getMessage(), "buildTreeFault");
            throw sbe;
        }
        return initialTreeFormCanonical;
    }

    /**
     * Using the transformer provided, run the transformation with the provided
     * set of inputs, and store the result with the provided outputs.
     */
    protected void runTransform(Transformer transformer,
                                File input, File output)
               throws IOException, TransformerException {
        FileInputStream fileInStream = null;
        FileOutputStream fileOutStream = null;

        try {
            transformer.setErrorListener(new VWErrorListener());
            fileInStream = new FileInputStream(input);
            fileOutStream = new FileOutputStream(output);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            XMLReader reader = spf.newSAXParser().getXMLReader();
            transformer.transform(new SAXSource(reader, new InputSource(fileInStream)), new StreamResult(fileOutStream));
        } catch (ParserConfigurationException e) {
            throw new TransformerException(e);
        } catch (SAXException e) {
            throw new TransformerException(e);
        } catch (IOException e) {
            throw e;
        } catch (TransformerException e) {
        	throw e;
        } finally {
            // Both streams are closed even when the transform throws, so the temp output can be
            // reopened or deleted.
            if (fileInStream != null) {
                fileInStream.close();
            }

            if (fileOutStream != null) {
                fileOutStream.close();
            }
        }
    }

    /**
     * Unmarshal the object tree from the provided stream using JAXB.
     */
    @SuppressWarnings("unchecked")
    private RSMObjects parseInitialFile(FileInputStream fis) throws JAXBException, XMLStreamException {
        JAXBContext jc = JAXBContext.newInstance(RSMObjects.class.getPackage().getName());
        Unmarshaller um = jc.createUnmarshaller();
        um.setSchema(null);
        // Do not resolve external entities from the input document
        XMLInputFactory xif = XMLInputFactory.newInstance();
        // External entities are disabled on the reader so that references inside the input
        // document are not fetched while parsing.
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        // The root is unmarshalled as a JAXBElement, so the cast expects the root element to map
        // to RSMObjects.
        RSMObjects objectTree = ((JAXBElement<RSMObjects>)um.unmarshal(xif.createXMLStreamReader(fis))).getValue();
        return objectTree;
    }

    /**
     * Marshal the object tree to the named file as formatted XML using JAXB.
     */
    private void writeOutputFile(String filename, RSMObjects tree) throws JAXBException, IOException {
        FileOutputStream fileOutStream = null;

        try {
            JAXBContext jc = JAXBContext.newInstance(RSMObjects.class.getPackage().getName());
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            fileOutStream = new FileOutputStream(filename);
            m.marshal(tree, fileOutStream);
        } finally {
            if (fileOutStream != null) {
                // Flush and close run even when marshalling fails, which may leave a partial file.
                fileOutStream.flush();
                fileOutStream.close();
            }
        }
    }

    private void addChild(ChildObject child, Stack<ChildObject> stack, HashMap<String, ChildObject> hash, int depth) {
    	// The stack holds the path from the root to here, so a child already on it would close a
    	// cycle and recurse without end. A node reached by another branch is still added there.
    	if (stack.contains(child)) {
    		// If we've already been here, do nothing.
    		return;
    	}
        ChildObject parent = stack.peek();
        if (!parent.getChildren().contains(child)) {
            stack.push(child);
            parent.getChildren().add(child);
            addChildren(child, stack, hash, depth);
            stack.pop();
        }
    }

    /**
     * Peers are attached as children of the current node but are not pushed or expanded, so peer
     * links add one level and cannot recurse.
     */
    private void addPeer(ChildObject peer, Stack<ChildObject> stack) {
    	if (stack.contains(peer)) {
    		// If we've already been here, do nothing.
    		return;
    	}
        ChildObject parent = stack.peek();
        if (!parent.getChildren().contains(peer)) {
            parent.getChildren().add(peer);
        }
    }

    private void addChildren(ChildObject parent, Stack<ChildObject> stack, HashMap<String, ChildObject> hash, int depth) {
    	// The stack holds the current root-to-node path, so its size is the depth reached. A depth
    	// of 0 (the default) never matches after the root is pushed, so the tree is built without
    	// limit; a depth of 2 keeps the root and one level of children.
    	if (stack.size() == depth) {
    		// Configured for depth processing, we're done...
    		return;
    	}
        Iterator<RelatedObject> childIterator = parent.getChildNode().iterator();
        while (childIterator.hasNext()) {
            RelatedObject ro = childIterator.next();
            ChildObject co = hash.get(ro.getRefid());
            if (co != null) {
                addChild(co, stack, hash, depth);
            } else {
                logger.fine("Missing id = [" + ro.getRefid() + "]");
            }
        }
        Iterator<RelatedObject> peerIterator = parent.getPeerNode().iterator();
        while (peerIterator.hasNext()) {
            RelatedObject ro = peerIterator.next();
            ChildObject co = hash.get(ro.getRefid());
            if (co != null) {
                addPeer(co, stack);
            } else {
                logger.fine("Missing id = [" + ro.getRefid() + "]");
            }
        }
        // This runs after the children are attached, so a parent is marked CHILD if any direct
        // child differs. Children expand before their parent checks, so a change deep in the tree
        // lifts upward level by level.
        if ("NONE".equals(parent.getModType())) {
        	// If this node is unchanged, check its children so that any changes
        	// lower in the tree are still flagged.
        	Iterator iterator = parent.getChildren().iterator();
        	while (iterator.hasNext()) {
        		ChildObject obj = (ChildObject)iterator.next();
        		if (!"NONE".equals(obj.getModType())) {
        			// Something different, set the parent's value to CHILD.
        			parent.setModType("CHILD");
        			return;
        		}
        	}
        }
    }

    /**
     * Simple implementation of an error listener; warnings are logged but do not
     * mark the transformation as failed.
     */
    protected class VWErrorListener implements ErrorListener {

      /**
       * Recoverable errors also mark the transformation as failed; only warnings leave isError
       * unset.
       */
      public void error(TransformerException exception) throws TransformerException {
          logger.severe("Exception: " + exception);
          exception.printStackTrace();
          isError = true;
          message = exception.getMessage();
      }

      /**
       * Returning instead of throwing lets the processor decide whether to stop; the failure is
       * seen afterwards through isError.
       */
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
