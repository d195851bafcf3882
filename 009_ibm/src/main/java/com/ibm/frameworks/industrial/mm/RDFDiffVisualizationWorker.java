/*
 * Builds a tree view of an RDF model and, if a difference document is given, marks each object as
 * created, updated, deleted or holding a changed child. A configuration file, read through a
 * service locator, says which association element names link parent to child or child to parent;
 * any other link is a peer link. The original RDF becomes TempObject nodes in originalObjects, and
 * connectObjects links them. The forward and reverse difference sets are then read and their
 * modification types applied to those nodes. findRoots picks the top-level nodes,
 * convertToRSMDiffObject turns each into an RSMDiffObject subtree, and the result is saved as one
 * XML document.
 */
package com.ibm.frameworks.industrial.mm;

import com.ibm.iif.mm.rsmDiff.RSMDiffObject;
import com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren;
import com.ibm.iif.mm.rsmDiff.RSMDiffObjects;
import com.ibm.iif.mm.rsmDiff.RsmObjectsDocument;
import com.ibm.locator.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RDFDiffVisualizationWorker {
	private static final String COPYRIGHT = "(C) Copyright Example Corporation 2007, 2008.";

	/**
	 * Class name passed to the logger's entering and exiting calls.
	 */
	private static String className = RDFDiffVisualizationWorker.class.getSimpleName();
	private static Logger logger = Logger.getLogger(RDFDiffVisualizationWorker.class.getName());

	protected boolean initialized = false;
	/**
	 * Maps an association element name to its direction. Names missing from the map are treated as
	 * PEER. Being static, it is shared by all instances.
	 */
	protected static Map<String, AssociationDirection> directedAssociations = new HashMap<String, AssociationDirection>();
	/**
	 * Maps an RDF class name to the relative XPath of the child field whose text gives an
	 * instance's type. Static and shared like directedAssociations.
	 */
	protected static Map<String, String> instanceTypeFields = new HashMap<String, String>();

	protected DocumentNamespaceCache originalDocumentNamespaceCache;
	protected DocumentNamespaceCache changeDocumentNamespaceCache;

	/**
	 * Objects keyed by id without a leading '#'. applyDirectChanges later adds created objects
	 * here, so this map ends up holding the whole merged model.
	 */
	protected Map<String, TempObject> originalObjects = new HashMap<String, TempObject>();
	/**
	 * Objects listed under the difference model's forwardDifferences and reverseDifferences, keyed
	 * the same way.
	 */
	protected Map<String, TempObject> forwardObjects = new HashMap<String, TempObject>();
	protected Map<String, TempObject> reverseObjects = new HashMap<String, TempObject>();

	/**
	 * Objects on the current peer-expansion chain. addPeer skips any object already on it, which
	 * stops peer cycles from recursing forever.
	 */
	private Stack<TempObject> path = new Stack<TempObject>();

	private enum AssociationDirection {
		PARENT_TO_CHILD, CHILD_TO_PARENT, PEER
	}

	/**
	 * Names here must match the RSMDiffObject ModType values, because createRSMDiffObject converts
	 * them by their string form.
	 */
	public enum ModificationType {
		NONE, CREATE, UPDATE, DELETE
	}

	/**
	 * The command line lists the incremental file second and the tree file third, so the last two
	 * arguments are swapped in the call below.
	 */
	public static void main(String[] args) {
		RDFDiffVisualizationWorker worker = new RDFDiffVisualizationWorker();
		try {
			if (args.length != 3) {
				System.out.println("Usage: java RDFDiffVisualizationWorker originalRDF incrementalRDF treeViewFile");
				return;
			}
			worker.createTreeViewFile(args[0], args[2], args[1]);
		} catch (Exception e) {
			logger.severe("Exception: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Order matters: the enriched tree must be complete before roots are found and converted.
	 * incrementalRdf may be null, in which case every object keeps modification type NONE.
	 */
	public void createTreeViewFile(String originalRdf, String treeViewFile, String incrementalRdf) throws Exception {
		createEnrichedTree(originalRdf, incrementalRdf);

		Set<TempObject> roots = findRoots();
		RsmObjectsDocument doc = RsmObjectsDocument.Factory.newInstance();
		RSMDiffObject[] rootArray = new RSMDiffObject[roots.size()];

		int i = 0;
		for (Iterator<TempObject> r = roots.iterator(); r.hasNext();) {
			rootArray[i++] = convertToRSMDiffObject(r.next());
		}
		RSMDiffObjects rootObjects = doc.addNewRsmObjects();
		rootObjects.setRsmObjectArray(rootArray);

		logger.finest(doc.toString());
		doc.save(new File(treeViewFile));
	}

	/**
	 * Builds a tree view of the original model alone, with no difference document.
	 */
	public void createTreeViewFile(String originalRdf, String treeViewFile) throws Exception {
		createTreeViewFile(originalRdf, treeViewFile, null);
	}

	/**
	 * Converts an object and, depth first, all its children, then attaches peers as extra
	 * children. A NONE object becomes CHILD when any direct child is not NONE. Because the
	 * children are converted first, this bubbles up the tree: if a grandchild is DELETE, its
	 * parent becomes CHILD, and the grandparent then sees a CHILD child and becomes CHILD too.
	 */
	protected RSMDiffObject convertToRSMDiffObject(TempObject temp) {
		RSMDiffObject rsmObject = createRSMDiffObject(temp);

		ArrayList<RSMDiffObject> childs = new ArrayList<RSMDiffObject>();
		if (!temp.getChildren().isEmpty()) {
			for (Iterator<TempObject> c = temp.getChildren().iterator(); c.hasNext();) {
				childs.add(convertToRSMDiffObject(c.next()));
			}
		}

		// The object is pushed so that its peers cannot list it again among their own peers.
		path.push(temp);
		for (Iterator<TempObject> p = temp.getPeers().iterator(); p.hasNext();) {
			addPeer(p.next(), childs, true);
		}
		path.pop();

		if (!childs.isEmpty()) {
			RSMDiffObjectChildren children = rsmObject.addNewChildren();
			children.setChildArray(childs.toArray(new RSMDiffObject[childs.size()]));

			// Now change the modtype from none to child if any of the children's modtypes isn't none
			if (rsmObject.getModType() == RSMDiffObject.ModType.Enum.forString("NONE")) {
				for (Iterator<RSMDiffObject> ch = childs.iterator(); ch.hasNext();) {
					if (ch.next().getModType() != RSMDiffObject.ModType.Enum.forString("NONE"))  {
						rsmObject.setModType(RSMDiffObject.ModType.Enum.forString("CHILD"));
						break;
					}
				}
			}
		}

		return rsmObject;
	}

	/**
	 * Copies the scalar fields only. Children and peers are attached by the callers.
	 */
	protected RSMDiffObject createRSMDiffObject(TempObject temp) {
		RSMDiffObject rsmObject = RSMDiffObject.Factory.newInstance();
		rsmObject.setId(temp.getId());
		rsmObject.setName(temp.getName());
		rsmObject.setRsmClass(temp.getRsmClass());
		rsmObject.setRsmType(temp.getType());
		rsmObject.setModType(RSMDiffObject.ModType.Enum.forString(temp.getModificationType().toString()));
		return rsmObject;
	}

	/**
	 * Adds temp to childs unless it is already on the path. With recurse set, temp's own peers are
	 * nested under it. Peers that are not children expand further. Peers that are children are
	 * added flat, with none of their peers, since they already appear under their parent.
	 */
	protected void addPeer(TempObject temp, ArrayList<RSMDiffObject> childs, boolean recurse) {
		if (!path.contains(temp)) {
			path.push(temp);
			RSMDiffObject rsmObject = createRSMDiffObject(temp);

			childs.add(rsmObject);

			// add peers of this peer recursively; peers that are children are added without recursion
			if (recurse && !temp.getPeers().isEmpty()) {
				ArrayList<RSMDiffObject> peers = new ArrayList<RSMDiffObject>();
				for (Iterator<TempObject> i = temp.getPeers().iterator(); i.hasNext();) {
					TempObject peer = i.next();

					if (!peer.isChild()) {
						addPeer(peer, peers, true);
					} else if (!path.contains(peer)) {
						addPeer(peer, peers, false);
					}
				}
				if (!peers.isEmpty()) {
					RSMDiffObjectChildren children = rsmObject.addNewChildren();
					children.setChildArray(peers.toArray(new RSMDiffObject[peers.size()]));
				}
			}
			path.pop();
		}
	}

	/**
	 * The original file must be readable before the configuration is loaded. The incremental file
	 * is checked only when given, and its changes need the original tree to exist already.
	 */
	protected void createEnrichedTree(String originalRdf, String incrementalRdf) throws Exception {
		logger.entering(className, "createEnrichedTree");

		logger.fine("originalRdf = [" + originalRdf + "]");
		logger.fine("incrementalRdf = [" + incrementalRdf + "]");

		File originalRdfFile = new File(originalRdf);
		if (!originalRdfFile.canRead()) {
			String msg = "Unable to read originalRdf file - " + originalRdfFile.getAbsolutePath();
			logger.severe(msg);
			throw new IOException(msg);
		}

		// initialize
		initialize();

		// create basic in memory tree - objects and relationships
		createOriginalTree(originalRdfFile.getAbsolutePath());

		if (incrementalRdf != null) {
			File incrementalRdfFile = new File(incrementalRdf);
			if (!incrementalRdfFile.canRead()) {
				String msg = "Unable to read incrementalRdf file - " + incrementalRdfFile.getAbsolutePath();
				logger.severe(msg);
				throw new IOException(msg);
			}

			readChanges(incrementalRdfFile.getAbsolutePath());

			// Direct changes must come first. They add created objects to originalObjects, and
			// refreshLinks needs those entries when resolving links.
			applyDirectChanges();
			applyIndirectChanges();
		}

		logger.exiting(className, "createEnrichedTree");
	}

	/**
	 * Sorts every changed id. Example: id A in both sets becomes UPDATE, id B only in forward
	 * becomes CREATE, and id C only in reverse becomes DELETE. The second loop detects deletions
	 * by the NONE left on reverse objects that the first loop did not touch.
	 */
	protected void applyDirectChanges() {
		logger.entering(className, "applyDirectChanges");

		// objects in the forward differences model that also appear in the reverse differences model are marked as
		// mod_type = update, the others are marked as created and added to the original objects
		for (Iterator<TempObject> i = forwardObjects.values().iterator(); i.hasNext();) {
			TempObject forwardObject = i.next();
			TempObject reverseObject = reverseObjects.get(forwardObject.getId());

			if (reverseObject != null) {
				logger.finest("Setting modType for  " + forwardObject.getId() + " to " + ModificationType.UPDATE);

				TempObject originalObject = originalObjects.get(forwardObject.getId());

				forwardObject.setModificationType(ModificationType.UPDATE);
				reverseObject.setModificationType(ModificationType.UPDATE);
				originalObject.setModificationType(ModificationType.UPDATE);
			} else {
				logger.finest("Setting modType for  " + forwardObject.getId() + " to " + ModificationType.CREATE);

				forwardObject.setModificationType(ModificationType.CREATE);
				// The forward object itself is inserted, so its node comes from the change
				// document.
				originalObjects.put(forwardObject.getId(), forwardObject);
			}
		}

		for (Iterator<TempObject> i = reverseObjects.values().iterator(); i.hasNext();) {
			TempObject reverseObject = i.next();

			if (reverseObject.getModificationType() == ModificationType.NONE) {
				logger.finest("Setting modType for  " + reverseObject.getId() + " to " + ModificationType.DELETE);

				TempObject originalObject = originalObjects.get(reverseObject.getId());

				reverseObject.setModificationType(ModificationType.DELETE);
				originalObject.setModificationType(ModificationType.DELETE);
			}
		}

		logger.exiting(className, "applyDirectChanges");
	}

	/**
	 * Re-reads the link elements of a changed object's node in the change document and applies
	 * them to the merged model. A new link marks the object on the other end UPDATE if it was
	 * NONE. For child-to-parent and peer links, a link that already exists does the same when the
	 * changed object is DELETE. Links are never removed.
	 */
	protected void refreshLinks(TempObject changedObject, XPath xpath) throws Exception {
		NodeList nodes = (NodeList) xpath.evaluate("*[@rdf:resource]", changedObject.getOriginalNode(),
				XPathConstants.NODESET);
		TempObject originalObject = originalObjects.get(changedObject.getId());

		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);

			String association = node.getNodeName();
			String id = xpath.evaluate("@rdf:resource", node);
			// The first character is dropped, so the resource is taken to be a local reference
			// such as "#X".
			id = id.substring(1);

			AssociationDirection dir = (directedAssociations.get(association) != null) ? directedAssociations
					.get(association) : AssociationDirection.PEER;
			switch (dir) {
				// parent to child
				case PARENT_TO_CHILD: {
					TempObject child = originalObjects.get(id);

					if (!originalObject.getChildren().contains(child)) {
						originalObject.addChild(child);
						child.setChild(true);
						if (originalObject.getModificationType() == ModificationType.NONE) {
							originalObject.setModificationType(ModificationType.UPDATE);
						}
					}

					logger.finest("Relationship: " + originalObject.getName() + " parent of " + child.getName()
							+ " (" + association + ")");
					break;
				}

					// child to parent
				case CHILD_TO_PARENT: {
					TempObject parent = originalObjects.get(id);

					if (!parent.getChildren().contains(originalObject)) {
						parent.addChild(originalObject);
						originalObject.setChild(true);
						if (parent.getModificationType() == ModificationType.NONE) {
							parent.setModificationType(ModificationType.UPDATE);
						}
					} else {
						// in case originalObject was deleted
						if (originalObject.getModificationType() == ModificationType.DELETE) {
							if (parent.getModificationType() == ModificationType.NONE) {
								parent.setModificationType(ModificationType.UPDATE);
							}
						}
					}

					logger.finest("Relationship: " + originalObject.getName() + " child of " + parent.getName() + " ("
							+ association + ")");
					break;
				}

					// no children or parents, so a peer-to-peer link
				default: {
					TempObject peer = originalObjects.get(id);

					if (!peer.getPeers().contains(originalObject)) {
						peer.addPeer(originalObject);
						originalObject.addPeer(peer);
						if (peer.getModificationType() == ModificationType.NONE) {
							peer.setModificationType(ModificationType.UPDATE);
						}
					} else {
						// in case originalObject was deleted
						if (originalObject.getModificationType() == ModificationType.DELETE) {
							if (peer.getModificationType() == ModificationType.NONE) {
								peer.setModificationType(ModificationType.UPDATE);
							}
						}
					}

					logger.finest("Relationship: " + originalObject.getName() + " peer to " + peer.getName() + " ("
							+ association + ")");
				}
			}
			logger.finest("Instance: " + nodes.item(i).getNodeName());
		}
	}

	protected void applyIndirectChanges() throws Exception {
		logger.entering(className, "applyIndirectChanges");

		// find any objects in the forward and reverse differences models and find any related objects that aren't
		// deleted
		// and set their modtype to update

		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();
		xpath.setNamespaceContext(changeDocumentNamespaceCache);

		// Forward objects are processed before reverse ones. A later pass can only raise NONE to
		// UPDATE, never undo an earlier mark.
		for (Iterator<TempObject> i = forwardObjects.values().iterator(); i.hasNext();) {
			refreshLinks(i.next(), xpath);
		}

		for (Iterator<TempObject> i = reverseObjects.values().iterator(); i.hasNext();) {
			refreshLinks(i.next(), xpath);
		}

		logger.exiting(className, "applyIndirectChanges");
	}

	/**
	 * Parses the difference document and fills forwardObjects and reverseObjects from the element
	 * children of forwardDifferences and reverseDifferences. The namespace cache built here is
	 * also used later by applyIndirectChanges. Each failure is logged and rethrown unchanged.
	 */
	private void readChanges(String rdf) throws Exception {
		logger.entering(className, "readChanges");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(rdf);

			XPathFactory xfactory = XPathFactory.newInstance();
			XPath xpath = xfactory.newXPath();

			changeDocumentNamespaceCache = new DocumentNamespaceCache(doc, false);
			xpath.setNamespaceContext(changeDocumentNamespaceCache);

			// The prefixes rdf and dm must be declared in the parsed document, since the namespace
			// context is built from it.
			XPathExpression forwardExpr = xpath.compile("//rdf:RDF/dm:DifferenceModel/dm:forwardDifferences/*");
			Object result = forwardExpr.evaluate(doc, XPathConstants.NODESET);

			NodeList nodes = (NodeList) result;
			instantiateObjects(nodes, forwardObjects, changeDocumentNamespaceCache);

			XPathExpression reverseExpr = xpath.compile("//rdf:RDF/dm:DifferenceModel/dm:reverseDifferences/*");
			result = reverseExpr.evaluate(doc, XPathConstants.NODESET);

			nodes = (NodeList) result;
			instantiateObjects(nodes, reverseObjects, changeDocumentNamespaceCache);
		} catch (javax.xml.xpath.XPathExpressionException e) {
			logger.severe("XPathExpressionException: " + e.getMessage());
			throw e;
		} catch (org.xml.sax.SAXException e) {
			logger.severe("SAXException: " + e.getMessage());
			throw e;
		} catch (java.io.IOException e) {
			logger.severe("IOException: " + e.getMessage());
			throw e;
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			logger.severe("ParserConfigurationException: " + e.getMessage());
			throw e;
		}

		logger.exiting(className, "readChanges");
	}

	/**
	 * Parses the original RDF. Every direct child of rdf:RDF becomes an object, and then the links
	 * between them are built.
	 */
	protected void createOriginalTree(String rdf) throws Exception {
		logger.entering(className, "createOriginalTree");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(rdf);

			XPathFactory xfactory = XPathFactory.newInstance();
			XPath xpath = xfactory.newXPath();

			originalDocumentNamespaceCache = new DocumentNamespaceCache(doc, false);
			xpath.setNamespaceContext(originalDocumentNamespaceCache);

			XPathExpression expr = xpath.compile("//rdf:RDF/*");
			Object result = expr.evaluate(doc, XPathConstants.NODESET);

			NodeList nodes = (NodeList) result;
			instantiateObjects(nodes, originalObjects, originalDocumentNamespaceCache);

			connectObjects();
			// The returned set is discarded here, so this call only logs the roots.
			// createTreeViewFile computes them again after changes are applied.
			findRoots();
		} catch (javax.xml.xpath.XPathExpressionException e) {
			logger.severe("XPathExpressionException: " + e.getMessage());
			throw e;
		} catch (org.xml.sax.SAXException e) {
			logger.severe("SAXException: " + e.getMessage());
			throw e;
		} catch (java.io.IOException e) {
			logger.severe("IOException: " + e.getMessage());
			throw e;
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			logger.severe("ParserConfigurationException: " + e.getMessage());
			throw e;
		}

		logger.exiting(className, "createOriginalTree");
	}

	/**
	 * Creates one TempObject per node and stores it under its id. A later node with the same id
	 * replaces an earlier one. The node is kept so its links can be read afterwards.
	 */
	protected void instantiateObjects(NodeList nodes, Map<String, TempObject> objectMap, NamespaceContext nsContext)
			throws Exception {

		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();

		xpath.setNamespaceContext(nsContext);

		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);

			String rsmClass = node.getNodeName();
			// rdf:ID is tried first, then rdf:about. Both forms may carry a leading '#', which is
			// removed so ids from either attribute match.
			String id = xpath.evaluate("@rdf:ID", node);
			if ((id == null) || "".equals(id)) {
				id = xpath.evaluate("@rdf:about", node);
			}
			if (id.startsWith("#")) {
				id = id.substring(1);
			}

			String name = xpath.evaluate("cim:RSM_IdentifiedObject.name", node);
			TempObject temp = new TempObject(id);
			temp.setName(name);
			temp.setRsmClass(rsmClass);
			temp.setOriginalNode(node);

			// Only classes that have a discriminator in the configuration get a type. For all
			// others, type stays null.
			String typeField = instanceTypeFields.get(rsmClass);
			if (typeField != null) {
				String type = xpath.evaluate(typeField + "/text()", node);
				temp.setType(type);
			}

			logger.finest("Instance: " + name + " (" + id + ") of rsmClass " + rsmClass
					+ (temp.getType() != null ? ", type " + temp.getType() : ""));

			objectMap.put(id, temp);
		}

	}

	/**
	 * Reads each original object's link elements. A parent-to-child or child-to-parent link adds
	 * one child edge. Any other link adds peer edges in both directions. Edges are stored in hash
	 * sets, so a repeated link adds nothing.
	 */
	protected void connectObjects() throws Exception {
		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();
		xpath.setNamespaceContext(originalDocumentNamespaceCache);

		// Selects child elements that carry an rdf:resource attribute, meaning links to other
		// objects.
		XPathExpression expr = xpath.compile("*[@rdf:resource]");

		for (Iterator<TempObject> i = originalObjects.values().iterator(); i.hasNext();) {
			TempObject temp = i.next();
			Object result = expr.evaluate(temp.getOriginalNode(), XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;

			for (int j = 0; j < nodes.getLength(); j++) {
				Node node = nodes.item(j);

				String association = node.getNodeName();
				String id = xpath.evaluate("@rdf:resource", node);
				id = id.substring(1);

				AssociationDirection dir = (directedAssociations.get(association) != null) ? directedAssociations
						.get(association) : AssociationDirection.PEER;
				switch (dir) {
					// parent to child
					case PARENT_TO_CHILD: {
						TempObject child = originalObjects.get(id);

						temp.addChild(child);
						child.setChild(true);

						logger.finest("Relationship: " + temp.getName() + " parent of " + child.getName() + " ("
								+ association + ")");
						break;
					}

						// child to parent
					case CHILD_TO_PARENT: {
						TempObject parent = originalObjects.get(id);

						parent.addChild(temp);
						temp.setChild(true);

						logger.finest("Relationship: " + temp.getName() + " child of " + parent.getName() + " ("
								+ association + ")");
						break;
					}

						// no children or parents, so a peer-to-peer link
					default: {
						TempObject peer = originalObjects.get(id);

						peer.addPeer(temp);
						temp.addPeer(peer);

						logger.finest("Relationship: " + temp.getName() + " peer to " + peer.getName() + " ("
								+ association + ")");
					}
				}
				logger.finest("Instance: " + nodes.item(j).getNodeName());
			}
		}
	}

	/**
	 * A root is an object that is nobody's child and has no peers. An object that has peers is
	 * returned here only when no other root reaches it; otherwise it appears in the output as an
	 * attached peer of another node.
	 */
	protected Set findRoots() {
		// First pass: objects that are neither a child nor a peer.
		HashSet<TempObject> roots = new HashSet<TempObject>();

		for (Iterator<TempObject> i = originalObjects.values().iterator(); i.hasNext();) {
			TempObject temp = i.next();

			if (!temp.isChild() && temp.getPeers().isEmpty()) {
				roots.add(temp);
				logger.finest("Root: " + temp.getName() + " (" + temp.getId() + ")");
			}

		}

		Set<TempObject> reached = new HashSet<TempObject>();
		for (Iterator<TempObject> r = roots.iterator(); r.hasNext();) {
			markReached(r.next(), reached);
		}
		// Second pass: an object that is not a child and has not been reached yet becomes a root,
		// and marking its reach keeps its peers out. Example: if A and B are peers only of each
		// other, whichever one the hash map yields first becomes the root and the other is nested
		// under it.
		for (Iterator<TempObject> i = originalObjects.values().iterator(); i.hasNext();) {
			TempObject temp = i.next();

			if (!temp.isChild() && !reached.contains(temp)) {
				roots.add(temp);
				markReached(temp, reached);
				logger.finest("Root: " + temp.getName() + " (" + temp.getId() + ")");
			}
		}
		return roots;
	}

	/**
	 * Walks children and peers. Set.add returns false for an object already seen, which ends the
	 * walk on cycles.
	 */
	private void markReached(TempObject temp, Set<TempObject> reached) {
		if (reached.add(temp)) {
			for (Iterator<TempObject> c = temp.getChildren().iterator(); c.hasNext();) {
				markReached(c.next(), reached);
			}
			for (Iterator<TempObject> p = temp.getPeers().iterator(); p.hasNext();) {
				markReached(p.next(), reached);
			}
		}
	}

	/**
	 * Loads association directions and type fields from the configuration file only while
	 * initialized is false. Entries go into the static maps, so a name loaded again overwrites its
	 * earlier value.
	 */
	protected void initialize() throws Exception {
		if (!initialized) {
			File pandidViz = new File(getPandidVisualizerCfg());
			if (!pandidViz.canRead()) {
				String msg = "Unable to read PandidVisualizerCfg file - " + pandidViz.getAbsolutePath();
				logger.severe(msg);
				throw new IOException(msg);
			}

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// no external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(pandidViz);

			// Inverse associations are loaded second. A name that appears in both lists therefore
			// ends up as CHILD_TO_PARENT.
			addConfiguredAssociations(doc, "//Configuration/ClassRules/Class/Associations/Association/@name",
					AssociationDirection.PARENT_TO_CHILD);
			addConfiguredAssociations(doc, "//Configuration/ClassRules/Class/InverseAssociations/Association/@name",
					AssociationDirection.CHILD_TO_PARENT);
			addInstanceTypeFields(doc);
		}
	}

	/**
	 * Records class name to discriminator for each configured class. It skips entries where either
	 * attribute is empty.
	 */
	protected void addInstanceTypeFields(Document doc) throws Exception {
		try {
			XPathFactory xfactory = XPathFactory.newInstance();
			XPath xpath = xfactory.newXPath();
			XPathExpression expr = xpath.compile("//Configuration/ClassRules/Class");

			Object result = expr.evaluate(doc, XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;

			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);

				String name = xpath.evaluate("@name", node);
				String type = xpath.evaluate("@discriminator", node);

				if (name != null && !"".equals(name) && type != null && !"".equals(type)) {
					instanceTypeFields.put(name, type);
					logger.finest("Instance type field: class: " + name + ", type field: " + type);
				}
			}
		} catch (XPathExpressionException e) {
			logger.severe("XPathExpressionException: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Each selected attribute value becomes a key mapped to dir.
	 */
	protected void addConfiguredAssociations(Document doc, String xpathExpr, AssociationDirection dir)
			throws XPathExpressionException {
		try {
			XPathFactory xfactory = XPathFactory.newInstance();
			XPath xpath = xfactory.newXPath();

			XPathExpression expr = xpath.compile(xpathExpr);
			Object result = expr.evaluate(doc, XPathConstants.NODESET);
			NodeList nodes = (NodeList) result;

			for (int i = 0; i < nodes.getLength(); i++) {
				directedAssociations.put(nodes.item(i).getNodeValue(), dir);
				logger.finest("Association: " + nodes.item(i).getNodeValue() + " (" + dir + ")");
			}

		} catch (XPathExpressionException e) {
			logger.severe("XPathExpressionException: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Resolves the configuration location through the service locator key "iif/PandidConfig" and
	 * returns the file's canonical path.
	 */
	protected String getPandidVisualizerCfg() throws Exception {
		ServiceLocator locator = new ServiceLocator();
		URL pandidConfigURL = locator.getUrl("iif/PandidConfig");
		File pandidConfigFile = FileHelper.getFileFromURL(pandidConfigURL);

		String pandidConfig = pandidConfigFile.getCanonicalPath();

		logger.fine("PandIdConfigFile: " + pandidConfig);
		return pandidConfig;
	}

	/**
	 * A mutable node of the working model. Equality is not overridden, so the sets of children and
	 * peers compare instances by identity, and two objects with the same id are distinct members.
	 */
	public class TempObject {
		String id;
		String name;
		String rsmClass;
		String type;
		Node originalNode;
		/**
		 * Set once any parent-to-child or child-to-parent link points at this object. A child is
		 * never chosen as a root.
		 */
		boolean child = false;
		ModificationType modificationType = ModificationType.NONE;

		Set<TempObject> children = new HashSet<TempObject>();
		Set<TempObject> peers = new HashSet<TempObject>();

		public TempObject(String id) {
			this.id = id;
		}

		public boolean isChild() {
			return child;
		}

		public void setChild(boolean child) {
			this.child = child;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			// A null name falls back to the id.
			this.name = (name != null) ? name : id;
		}

		public String getRsmClass() {
			return rsmClass;
		}

		public void setRsmClass(String type) {
			this.rsmClass = type;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public Node getOriginalNode() {
			return originalNode;
		}

		public void setOriginalNode(Node originalNode) {
			this.originalNode = originalNode;
		}

		public Set<TempObject> getChildren() {
			return children;
		}

		public void addChild(TempObject obj) {
			children.add(obj);
		}

		public Set<TempObject> getPeers() {
			return peers;
		}

		public void addPeer(TempObject obj) {
			peers.add(obj);
		}

		public ModificationType getModificationType() {
			return modificationType;
		}

		public void setModificationType(ModificationType modificationType) {
			this.modificationType = modificationType;
		}
	}
}
