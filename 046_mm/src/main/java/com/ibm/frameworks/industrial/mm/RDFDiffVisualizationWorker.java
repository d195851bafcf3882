/*
 * Builds a nested object tree file from an RDF difference file, using a chain of XSL transforms
 * around one in-memory JAXB pass. createTreeViewWithIncremental copies the input and consolidates
 * its rdf:about entries, optionally merges an incremental file, extracts objects and optionally
 * applies changes. It then unmarshals the result into RSMObjects, links parents, children and
 * peers through the id map in hash, and nests objects under top-level roots up to depth. Finally
 * it strips the relation lists, marshals the tree, runs the final stylesheet and copies the result
 * to the destination. The transforms share isError with VWErrorListener, and hash is set to null
 * at the end of a run, so each worker handles a single conversion.
 */
package com.ibm.frameworks.industrial.mm;

import com.ibm.frameworks.industrial.mm.jaxb.ChildObject;
import com.ibm.frameworks.industrial.mm.jaxb.RSMObjects;
import com.ibm.frameworks.industrial.mm.jaxb.RelatedObject;
import com.ibm.frameworks.industrial.mm.unmapped.Parameters;
import com.ibm.frameworks.industrial.mm.unmapped.UnmappedTagProcessException;
import com.ibm.locator.ServiceLocator;
import com.ibm.websphere.sca.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Responsible for transforming the RSMDiff file (RDF format) into a hierarchical RSMObjects document which can be processed by the Pand Id Visualizer when creating the Comparison Tree view.
 * 
 */
public class RDFDiffVisualizationWorker {
	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";
	
	private static String className = RDFDiffVisualizationWorker.class.getSimpleName(); // used for log messages
	
	/** Logger for writing log messages */
	private static Logger logger = Logger.getLogger(RDFDiffVisualizationWorker.class.getName());

	/**
	 * Path passed to the extraction stylesheet as the pandidvisualizer parameter; while null,
	 * getPandidvisualizer looks it up through the service locator on first use.
	 */
	private String pandidvisualizer = null;
	
	/**
	 * Stylesheet names are loaded with getResourceAsStream, so they resolve relative to this
	 * class's package on the classpath.
	 */
	private static String addObjectsFile = "addObjects.xsl" ; 
	private static String applyChangesFile = "applyChanges.xsl" ; 
	private static String extractObjectsFile = "extractObjects.xsl" ; 
	private static String convertToFinalFormFile = "convertToFinalForm.xsl" ;
	private static String consolidateAboutsFile = "consolidateAbouts.xsl" ;
	
	/**
	 * Raised by VWErrorListener when a transform reports an error; after most transform steps the
	 * run stops and returns null when it is set.
	 */
	private boolean isError = false;
	private String message = null;

	private ArrayList<ChildObject> roots = new ArrayList<ChildObject>();
	/**
	 * Maps each object id to its ChildObject; all linking, nesting and peer checks look objects up
	 * here, and unknown ids are treated as missing.
	 */
	private HashMap<String,ChildObject> hash = new HashMap<String,ChildObject>();
	
	/**
	 * Maximum stack size at which addChildren stops descending; with the default 0 the check never
	 * matches, because a root is always on the stack, so nesting is unlimited.
	 */
	private int depth = 0;
	
	private static final boolean cleanTempFiles = true;
		
	/**
	 * Expects depth, original RDF and output file, plus an optional incremental RDF; exactly three
	 * arguments run createTreeView, more run the incremental variant. Both set a fixed visualizer
	 * config path, so no service lookup happens.
	 */
	public static void main(String[] args) {
		RDFDiffVisualizationWorker worker = new RDFDiffVisualizationWorker();
		
		try {
			if (args.length < 3) {
				System.out.println("Usage: java RDFDiffVisualizationWorker depth originalRDF treeViewFile incrementalRDF ");
				return;
			}
			
			// Parent handlers are switched off so messages go only to the System.out handler added
			// below instead of also through the root logger.
			logger.setUseParentHandlers(false);
			
			// create a new stream handler so that INFO messages are output to System.out
			StreamHandler logHandler = new StreamHandler(System.out, new SimpleFormatter());
			logHandler.setLevel(Level.ALL);
			logger.addHandler(logHandler);
			logger.setLevel(Level.ALL);
	
			if (args.length == 3) {
				System.out.println("Calling with depth = [" + args[0]  + "]");	
				System.out.println("       originalRDF = [" + args[1]  + "]");
				System.out.println("      treeViewFile = [" + args[2]  + "]");
				worker.setPandidvisualizer("file:///C:/IIFClusterSharedDir/Artifacts/cfg/PandidVisualizer.cfg");
				// The depth argument replaces any value the constructor read from the properties;
				// a non-numeric value throws NumberFormatException, which the outer catch logs.
				worker.setDepth(Integer.parseInt(args[0]));
				worker.createTreeView(args[1], args[2]); 
			} else {
				System.out.println("Calling with depth = [" + args[0]  + "]");	
				System.out.println("       originalRDF = [" + args[1]  + "]");
				System.out.println("      treeViewFile = [" + args[2]  + "]");
				System.out.println("    incrementalRDF = [" + args[3]  + "]");
				worker.setPandidvisualizer("file:///C:/IIFClusterSharedDir/Artifacts/cfg/PandidVisualizer.cfg");
				worker.setDepth(Integer.parseInt(args[0]));
				worker.createTreeViewWithIncremental(args[1], args[2], args[3]);
			}
		} catch (Exception e) {
			logger.severe("Exception: " + e);
			e.printStackTrace();
		} 
		
		
	}
	
	/**
	 * Sets the initial depth for the visual tree processing. This is the 
	 * initial depth applied to the resulting tree returned to the Pand ID
	 * visualizer for the Comparison Tree. 
	 *
	 */
	public RDFDiffVisualizationWorker() {
		// Null, empty and "KEY NOT FOUND" values keep the default depth of 0, and a non-integer
		// value only logs a warning and leaves depth unchanged.
		try {
			String visualTreeDepth = Parameters.getString("differencesTreeDepth");
			if (visualTreeDepth != null && !"".equals(visualTreeDepth) && !"KEY NOT FOUND".equalsIgnoreCase(visualTreeDepth)) {
				try {
					depth = Integer.parseInt(visualTreeDepth);
					logger.info("Using depth (for visual tree processing) from property configurator: " + depth);
				} catch (NumberFormatException nfe) {
					logger.warning("Property for ModelMgmt.differencesTreeDepth must be an integer, current value = [" + visualTreeDepth + "]");
				}
			}
		} catch (UnmappedTagProcessException e1) {
			logger.warning("No property entry found for ModelMgmt.differencesTreeDepth, using default value of " + depth);
		}
	}
	
	private Object getMyService() {
		Object mySelf = ServiceManager.INSTANCE.locateService("self");
		return mySelf;
	}
	
	/**
	 * With no incremental file, no merge or apply-changes step runs and the extraction stylesheet
	 * receives CREATE as its default mod type.
	 */
	public String createTreeView(String originalRdfFile, String treeViewFile) {
		return createTreeViewWithIncremental(originalRdfFile, treeViewFile, null);
	}
		
	/**
	 * Returns what FileHelper.copy returns for the final file, or null when a checked transform
	 * sets isError or any exception is caught. Every temporary file created along the way is
	 * deleted in the finally block, including on early returns.
	 */
	public String createTreeViewWithIncremental(String originalRdfFile, String treeViewFile, String incrementalFile) {
		logger.entering(className, "createTreeViewWithIncremental");
		logger.info("createTreeViewWithIncremental entered for [" + originalRdfFile + "] with depth = [" + getDepth() + "]");
		logger.fine("originalRdfFile = [" + originalRdfFile + "]");
		logger.fine("treeViewFile = [" + treeViewFile + "]");
		logger.fine("incrementalFile = [" + incrementalFile + "]");
		
		File localOriginalRdf = null;
		File originalWithAddedObjects = null;
		File consolidatedOriginalFile = null;
		File extractedObjects = null;
		File withAppliedChanges = null;
		File initialTreeForm = null;
		File finalTreeForm = null;
		String returnString = null;
		Transformer transformer = null;
		try {
		
		//here we just make a local copy of original file
			localOriginalRdf = File.createTempFile("VWL", ".xml"); 
			logger.info("copying [" + originalRdfFile +"] to [" + localOriginalRdf + "]");
			// Later steps read only this local copy, so the caller's file is never written to.
			FileHelper.copy(originalRdfFile, localOriginalRdf.getCanonicalPath());
			
		// consolidate multiple rdf:about nodes into a single entry
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		// Each step builds a fresh Transformer from its stylesheet stream and drops it afterwards,
		// so parameters set for one step never carry into the next.
		transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getResourceAsStream(consolidateAboutsFile)));
		consolidatedOriginalFile = File.createTempFile("RDF", ".xml");
		logger.info("created temp file for consolidated original file: " + consolidatedOriginalFile);
		runTransform(transformer, localOriginalRdf, consolidatedOriginalFile);
		transformer = null;
		// From here originalRdfFile names the consolidated copy, and after the merge step the
		// merged one, so extraction reads the latest stage.
		originalRdfFile = consolidatedOriginalFile.getCanonicalPath();
		
		// add the new instances from the incremental file, if one is given
			if(incrementalFile != null){
				originalWithAddedObjects  = File.createTempFile("VW0", ".xml");
				logger.fine("created temp file to add the new instances");
				transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getResourceAsStream(addObjectsFile)));
				logger.fine("Incremental file name = [" + new File(incrementalFile).getCanonicalPath() + "]");
				// The stylesheet gets the canonical path of the incremental file as a parameter
				// and reads that file itself; only the consolidated document is streamed in.
				transformer.setParameter("incrementalFile", new File(incrementalFile).getCanonicalPath());
				runTransform(transformer, consolidatedOriginalFile, originalWithAddedObjects);
				transformer = null;
				if (isError) {
					logger.fine("Unable to create [" + originalWithAddedObjects + "]");
					return null;
				} else {
					logger.fine("File created: [" + originalWithAddedObjects + "]");
				}
				originalRdfFile = originalWithAddedObjects.getCanonicalPath();
			}
		//xsl transformation complete
		
		
		//transform 1
		transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getResourceAsStream(extractObjectsFile)));
		extractedObjects = File.createTempFile("VW1", ".xml");
		logger.fine("created temp file for extractedObjects [" + extractedObjects + "]");
		logger.fine("set pandidvisualizer = [" + getPandidvisualizer() + "]");
		transformer.setParameter("pandidvisualizer", getPandidvisualizer()); 
		// CREATE is passed for a plain run and NONE for an incremental run; NONE is the value
		// addChildren later treats as unmodified when marking parents.
		if (incrementalFile == null) {
			String defaultType = "CREATE";
			logger.fine("set defaultModType = [" + defaultType + "]");
			transformer.setParameter("defaultModType", defaultType); 
		} else {
			String defaultType = "NONE";
			logger.fine("set defaultModType = [" + defaultType + "]");
			transformer.setParameter("defaultModType", defaultType); 
		}

		runTransform(transformer, new File(originalRdfFile), extractedObjects); 
		transformer = null;
		if (!isError) {
			logger.fine("File created: [" + extractedObjects + "]");
		} else {
			logger.fine("Unable to extract objects from [" + originalRdfFile + "]");
			return null;
		}

		//apply the incremental changes, if any
		if (incrementalFile != null) {
			withAppliedChanges  = File.createTempFile("VWI", ".xml");
			logger.fine("created temp file for incremental changes");
			transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getResourceAsStream(applyChangesFile)));
			logger.fine("Incremental file name = [" + new File(incrementalFile).getCanonicalPath() + "]");
			transformer.setParameter("incrementalFile", new File(incrementalFile).getCanonicalPath());
			runTransform(transformer, extractedObjects, withAppliedChanges);
			transformer = null;
			if (isError) {
				logger.fine("Unable to create [" + withAppliedChanges + "]");
				return null;
			} else {
				logger.fine("File created: [" + withAppliedChanges + "]");
			}
			// Later steps read the changed document through extractedObjects.
			extractedObjects = withAppliedChanges;
		}		
		
		//transform 2
		logger.fine("Beginning parse: " + new Date());
		RSMObjects tree;
		// The stream is closed in the finally block even when unmarshalling throws.
		FileInputStream extractedStream = new FileInputStream(extractedObjects);
		try {
			tree = parseInitialFile(extractedStream);
		} finally {
			extractedStream.close();
		}
		logger.fine("Parse complete, beginning processing: " + new Date());
		 
		// allChildren is the tree's own list, so removing entries through its iterator in the root
		// pass changes what is written out.
		List<ChildObject> allChildren = tree.getChild();
		Iterator<ChildObject> childIterator = allChildren.iterator();
		while (childIterator.hasNext()) {
			ChildObject c = childIterator.next();
			// If two objects share an id, the later one replaces the earlier one in hash.
			hash.put(c.getId(), c);
		}
		
		// Process the parentNode relationships
		Iterator<ChildObject> parentLinkIterator = allChildren.iterator();
		// For each known parent reference, adds the reverse child reference to the parent; the
		// contains check relies on RelatedObject.equals to avoid duplicates.
		while (parentLinkIterator.hasNext()) {
			ChildObject c = parentLinkIterator.next();
			// check to make sure the parents are valid
			Iterator<RelatedObject> parentRefs = c.getParentNode().iterator();
			while (parentRefs.hasNext()) {
				RelatedObject parentRef = parentRefs.next();
				// Unknown parent ids are removed in place, so an object whose parents are all
				// unknown ends up with an empty parent list and counts as a root.
				ChildObject parentObj = hash.get(parentRef.getRefid());
				if (parentObj != null) {
					RelatedObject newChild = new RelatedObject();
					newChild.setRefid(c.getId());
					if (!parentObj.getChildNode().contains(newChild))
						parentObj.getChildNode().add(newChild);
				} else {
					// we found a "missing" parent, remove the reference
					parentRefs.remove();
				}
			}
			// look for roots (children with no parent)
			if (c.getParentNode().size() == 0) {
				roots.add(c);
			}
		}
		
		// Process the peerNode relationships
		Iterator<ChildObject> peerLinkIterator = allChildren.iterator();
		// Makes peer links symmetric: if A lists B as a peer and B is known, A is added to B's
		// peer list; unknown peer ids are removed.
		while (peerLinkIterator.hasNext()) {
			ChildObject c = peerLinkIterator.next();
			Iterator<RelatedObject> peerRefs = c.getPeerNode().iterator();
			while (peerRefs.hasNext()) {
				RelatedObject peerRef = peerRefs.next();
				ChildObject peerObj = hash.get(peerRef.getRefid());
				if (peerObj != null) {
					RelatedObject newPeer = new RelatedObject();
					newPeer.setRefid(c.getId());
					if (!peerObj.getPeerNode().contains(newPeer))
						peerObj.getPeerNode().add(newPeer);
				} else {
					// we found a "missing" peer, remove the reference
					peerRefs.remove();
				}
			}
		}
		
		// build the tree below each root; everything else is dropped from the top level
		Iterator<ChildObject> rootIterator = allChildren.iterator();
		while (rootIterator.hasNext()) {
			ChildObject c = rootIterator.next();
			// Only objects with no parent, and no peer that has a parent, stay at the top level. Every
			// other object is removed from the tree's list and can appear only nested under a root.
			if (c.getParentNode().size() == 0 && !hasPeerWithParent(c)) {
				// The stack holds the current path from the root; addChild uses it to skip cycles
				// and addChildren compares its size with depth.
				Stack<ChildObject> stack = new Stack<ChildObject>();
				stack.push(c);
		   		addChildren(c, stack);
		   		stack.pop();
			} else {
				rootIterator.remove();
			}
		}
		
		// At this point, we have all of the parent/child relationships defined
		// first, we need to remove all of the parent/child/peer relationships
		Iterator<ChildObject> killMembers = hash.values().iterator();
		// The relation lists are cleared only after nesting, because addChildren reads them; the
		// output then carries structure only through nested children.
		while (killMembers.hasNext()) {
			ChildObject o = killMembers.next();
				o.getChildNode().clear();
				o.getPeerNode().clear();
				o.getParentNode().clear();
		}
		logger.fine("Processing complete, beginning write: " + new Date());
		initialTreeForm = File.createTempFile("VW2", ".xml");
		logger.fine("created temp file 2");
		// Writes the pruned tree: only the remaining top-level objects, each with its nested
		// children.
		writeOutputFile(initialTreeForm.getCanonicalPath(), tree);
		logger.fine("Write complete: " + new Date());
		tree  = null;
		// With hash null, a second call on this worker throws at hash.put, which the catch turns
		// into a null return.
		hash = null;
        
		//-- begin transform to final form
		finalTreeForm = File.createTempFile("VWF", ".xml");
		logger.fine("created temp file for final tree [" + finalTreeForm + "]");
		transformer = transformerFactory.newTransformer(new StreamSource(this.getClass().getResourceAsStream(convertToFinalFormFile)));
		runTransform(transformer, initialTreeForm, finalTreeForm);
		transformer = null;
		if (!isError) {
			logger.fine("File created: [" + finalTreeForm + "]");
		}else{
			logger.fine("Unable to create output file: [" + finalTreeForm + "]");
			return null;
		}
		
		// copy the tree view to the output file
		returnString = FileHelper.copy(finalTreeForm.getCanonicalPath(),treeViewFile);
		
		} catch (Exception e) {
			// Exceptions are printed rather than rethrown, so callers see only a null return.
			e.printStackTrace();
		}finally{
			// The existence checks skip files that were never created because the run stopped
			// earlier.
			if(localOriginalRdf != null && localOriginalRdf.exists()){
				boolean result = localOriginalRdf.delete();
				logger.fine("Deleting localOriginalRdf [" + localOriginalRdf + "] = " + result);
			}
			if(consolidatedOriginalFile != null && consolidatedOriginalFile.exists()) {
				boolean result = consolidatedOriginalFile.delete();
				logger.fine("Deleting localOriginalRdf [" + consolidatedOriginalFile + "] = " + result);
			}
			if(originalWithAddedObjects != null && originalWithAddedObjects.exists()){
				boolean result = originalWithAddedObjects.delete();
				logger.fine("Deleting originalWithAddedObjects [" + originalWithAddedObjects + "] = " + result);
			}
			if(extractedObjects != null && extractedObjects.exists()){
				boolean result = extractedObjects.delete();
				logger.fine("Deleting extractedObjects [" + extractedObjects + "] = " + result);
			}
			if(withAppliedChanges != null && withAppliedChanges.exists()){
				boolean result = withAppliedChanges.delete();
				logger.fine("Deleting withAppliedChanges [" + withAppliedChanges + "] = " + result);
			}
			if(initialTreeForm != null && initialTreeForm.exists()){
				boolean result = initialTreeForm.delete();
				logger.fine("Deleting initialTreeForm [" + initialTreeForm + "] = " + result);
			}
			if(finalTreeForm != null && finalTreeForm.exists()){
				boolean result = finalTreeForm.delete();
				logger.fine("Deleted finalTreeForm [" + finalTreeForm + "] = " + result);
			}
			logger.info("createTreeViewWithIncremental exiting");
			logger.exiting(className, "createTreeViewWithIncremental");
		}
		return returnString;
	}

	/**
	 * Installs VWErrorListener before transforming, so reported errors set isError instead of only
	 * reaching the processor's default handling. Both streams are closed in the finally block; the
	 * output file is created or truncated even if the transform fails.
	 */
	protected void runTransform(Transformer transformer, File input, File output) throws IOException, TransformerException
	{
		FileInputStream fileInStream = null;
		FileOutputStream fileOutStream = null;
		try
		{
			transformer.setErrorListener(new VWErrorListener());
			fileInStream = new FileInputStream(input);
			fileOutStream = new FileOutputStream(output);
			transformer.transform( new StreamSource(fileInStream) , new StreamResult(fileOutStream));
		} catch (IOException e){
			throw e;
		} catch(TransformerException e){
			throw e;
		} finally {
			if (fileInStream != null)
				fileInStream.close();
			if (fileOutStream != null)
				fileOutStream.close();
		}
	}

	/**
	 * Writes the outer worker's isError and message fields. error and fatalError both flag the
	 * run, warning only logs, and none of them rethrows.
	 */
	protected class VWErrorListener implements ErrorListener {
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


	/**
	 * Caches the looked-up path, so the service locator is consulted at most once while the field
	 * stays non-null.
	 */
	public String getPandidvisualizer() throws Exception {
		if (pandidvisualizer == null) {
			pandidvisualizer = getPandidVisualizerCfg();
		}
		return pandidvisualizer;
	}

	public void setPandidvisualizer(String pandidvisualizer) {
		this.pandidvisualizer = pandidvisualizer;
	}
	
	/**
	 * Resolves the "iif/PandidConfig" URL through ServiceLocator, converts it to a local file with
	 * FileHelper and returns its canonical path.
	 */
	protected String getPandidVisualizerCfg() throws Exception {
		ServiceLocator locator = new ServiceLocator();
		URL pandidConfigURL = locator.getUrl("iif/PandidConfig");
		File pandidConfigFile = FileHelper.getFileFromURL(pandidConfigURL);
		String pandidConfig = pandidConfigFile.getCanonicalPath();
		logger.fine("PandIdConfigFile: " + pandidConfig);
		return pandidConfig;
	}
	
	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Builds a JAXB context from the generated package and disables schema validation; the root
	 * element arrives as a JAXBElement whose value is cast to RSMObjects, so any other root type
	 * throws ClassCastException.
	 */
	private RSMObjects parseInitialFile(FileInputStream fis) throws JAXBException {
	    JAXBContext jc = JAXBContext.newInstance(RSMObjects.class.getPackage().getName());
	    
	    Unmarshaller um = jc.createUnmarshaller();  	 // create an Unmarshaller
	    um.setSchema(null);
	    // unmarshal a descriptor instance document into a tree of Java content 
	    // objects composed of classes generated from the schema.
	    
	    RSMObjects objectTree = (RSMObjects) ((JAXBElement) um.unmarshal(fis)).getValue();
	    return objectTree;
	}

	/**
	 * Marshals with formatted output; the stream is flushed and closed in the finally block even
	 * if marshalling fails.
	 */
	private void writeOutputFile(String filename, RSMObjects tree) throws JAXBException, IOException {
	    FileOutputStream fileOutStream = null;
	    try {
			JAXBContext jc = JAXBContext.newInstance(RSMObjects.class.getPackage().getName());
		    Marshaller m = jc.createMarshaller();        // create a Marshaller
		    // that generated XML is formatted nicely
		    m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		    // marshal to a file
		    fileOutStream  = new FileOutputStream(filename);
		    m.marshal( tree, fileOutStream );
	    } finally {
	    	if (fileOutStream != null) {
	  	      fileOutStream.flush();
	  	      fileOutStream.close();	    	
	    	}
	    }
	}


	/**
	 * Skips a child already on the current path, which breaks cycles, or already attached to this
	 * parent; otherwise it attaches the child, descends into it and pops it. Example: A lists B
	 * and B lists A; from stack [A], B is pushed to [A,B], and its child A is on the stack, so it
	 * is skipped.
	 */
	private void addChild(ChildObject child, Stack<ChildObject> stack) {
		if (!stack.contains(child)) {
			ChildObject parent = stack.peek();
			if (!parent.getChildren().contains(child)) {
				stack.push(child);
				parent.getChildren().add(child);
				addChildren(child, stack);
				stack.pop();				
			}
		}
	}

	/**
	 * A peer is attached as a child of the current node but never pushed or descended into, so its
	 * own relations are not followed from here.
	 */
	private void addPeer(ChildObject peer, Stack<ChildObject> stack) {
		if (!stack.contains(peer)) {
			ChildObject parent = stack.peek();
			if (!parent.getChildren().contains(peer)) {
				parent.getChildren().add(peer);
			}
		}
	}

	/**
	 * Looks only at peers known in hash, after unknown parent references have been pruned, so a
	 * peer whose listed parents are all unknown does not count.
	 */
	private boolean hasPeerWithParent(ChildObject c) {
		Iterator<RelatedObject> peerRefs = c.getPeerNode().iterator();
		while (peerRefs.hasNext()) {
			ChildObject peer = hash.get(peerRefs.next().getRefid());
			if (peer != null && peer.getParentNode().size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth example: with depth 2 a root is pushed (size 1), its children are pushed to size 2,
	 * and their addChildren calls return at once, leaving root plus one level; peers are still
	 * attached at each visited level. Children are handled before the mod-type check, so their
	 * types are final by then.
	 */
	private void addChildren(ChildObject parent, Stack<ChildObject> stack) {
		if (stack.size() == depth) {
			return;
		}
		ChildObject co = null;
		
		Iterator<RelatedObject> childNodeIterator = parent.getChildNode().iterator();
		while (childNodeIterator.hasNext()) {
			RelatedObject ro = childNodeIterator.next();
			co = hash.get(ro.getRefid());
			if (co != null) {
				addChild(co, stack);
			} else {
				logger.fine("Missing id = [" + ro.getRefid() + "]");
			}
		}
		
		Iterator<RelatedObject> peerNodeIterator = parent.getPeerNode().iterator();
		while (peerNodeIterator.hasNext()) {
			RelatedObject ro = peerNodeIterator.next();
			co = hash.get(ro.getRefid());
			if (co != null) {
				addPeer(co, stack);
			} else {
				logger.fine("Missing id = [" + ro.getRefid() + "]");
			}
		}
		
		// an unmodified parent is marked as CHILD when any of its children was modified
       	if ("NONE".equals(parent.getModType())) {
    		// Children were processed first, so a child already set to CHILD counts as modified.
    		// Example: A(NONE) to B(NONE) to C(UPDATE) marks B as CHILD, then A as CHILD. Attached
    		// peers are checked the same way.
    		Iterator<ChildObject> it = parent.getChildren().iterator();
    		while (it.hasNext()) {
    			ChildObject obj = it.next();
    			if (!"NONE".equals(obj.getModType())) {
    				parent.setModType("CHILD");
    				break;
    			}
    		}
    	}
	}
}
