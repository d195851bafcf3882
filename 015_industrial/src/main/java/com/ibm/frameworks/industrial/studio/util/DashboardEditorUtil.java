package com.ibm.frameworks.industrial.studio.util;

import com.ibm.frameworks.industrial.studio.LogMessages;

import ilog.views.IlvRect;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for finding, linking and highlighting symbols on a dashboard diagram.
 */
public class DashboardEditorUtil {
	private static Logger logger = Logger.getLogger(DashboardEditorUtil.class.getName());
	
	/*
	 * Get the dashboard symbol for an rsm: locate the dashboard symbol using rsm's rsmid on the diagram
	 * @param String rsmid, which is the id of the rsm
	 * @param IlvDashboardDiagram diagram
	 * @return IlvDashboardSymbol
	 */
	public static IlvDashboardSymbol getSymbol(String rsmid, IlvDashboardDiagram diagram){
		Iterator ite = diagram.iterator();
		try{
			while(ite.hasNext()){
				// Assumes every element of the diagram is an IlvDashboardSymbol, since the cast is
				// unchecked.
				IlvDashboardSymbol symbol = (IlvDashboardSymbol)ite.next();
				if(!symbol.isLink() && symbol.getParameter("rsmid") != null){
					// If lookup or comparison fails, the error is logged and null is returned, the
					// same as when nothing is found.
					if(symbol.getParameterValue("rsmid").equals(rsmid)){
						return symbol;
					}
				}
			}
		}catch(Exception e){
			// The rsmid is filled into the log message template.
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("SYMBOL.FIND.FAIL"), rsmid), e);
		}
		return null;
	}

	/*
	 * Return the collection of ID of the existed link objects for the current selected symbol
	 * @param symbol of the current selected symbol
	 * @return String collection of the links
	 */
	public static ArrayList<String> getExistedLinks(IlvDashboardSymbol symbol){
		IlvDashboardSymbol linkFrom, linkTo;
		String id;
		int index=0;
		ArrayList<String> ids = new ArrayList<String>();
		
		IlvDashboardDiagram diagram = symbol.getDiagram();
		Iterator ite = diagram.iterator();
		while(ite.hasNext()){
			IlvDashboardSymbol sym = (IlvDashboardSymbol)ite.next();
			if(sym.isLink()){
				linkFrom = sym.getLinkFrom();
				linkTo=sym.getLinkTo();
				if(linkFrom == symbol || linkTo == symbol){
					String fullid=sym.getID();
					// Link ids keep the part before their last underscore; ids that contain no
					// underscore are skipped.
					if((index=fullid.lastIndexOf("_"))!=-1){
						id = fullid.substring(0, index);
						ids.add(id);
					}
				}
			}
		}
		return ids;
	}

	/*
	 * return the inport, outport used for the link objects for the current selected symbol
	 * @param symbol of the current selected symbol
	 * @return hashmap whose key is the port, and converted id is the value
	 */
	public static HashMap<String, String> getConnectedPorts(IlvDashboardSymbol symbol){
		String id;
		int index=0;
		HashMap<String,String> ids = new HashMap<String,String> ();
		
		IlvDashboardDiagram diagram = symbol.getDiagram();
		Iterator ite = diagram.iterator();
		while(ite.hasNext()){
			IlvDashboardSymbol sym = (IlvDashboardSymbol)ite.next();
			if(sym.isLink()){
				String pin = null;
				// A link that leaves the symbol records its out-port, and one that enters it
				// records its in-port. If the same port name appears twice, the later link
				// replaces the earlier one.
				if(sym.getLinkFrom() == symbol){
					pin = getLinkOutPort(sym);
				}else if(sym.getLinkTo()==symbol){
					pin = getLinkInPort(sym);
				}
				if(pin!=null){
					String fullid = sym.getID();
					if((index=fullid.lastIndexOf("_"))!=-1){
						id = fullid.substring(0, index);
						// The key is the port name, and the value is the link id without its last
						// underscore suffix.
						ids.put(pin,id);
					}
				}
			}
		}
		return ids;
	}


	/*
	 * Get the outPort name of the link object
	 * @param IlvDashboardSymbol
	 * @return String 
	 */
	public static String getLinkOutPort(IlvDashboardSymbol link){
		Object modelObj = link.getModelObject();
		if(modelObj!=null){
			// The port is stored on the model object under the property "FromCompositePin"; a link
			// with no model object yields null.
			return (String)link.getDiagram().getEngine().getModel().getObjectProperty(modelObj, "FromCompositePin");
		}
		return null;
	}

	/*
	 * Get the inPort name of the link object
	 * @param link
	 * @return String, null if not set
	 */
	public static String getLinkInPort(IlvDashboardSymbol link){
		Object modelObj = link.getModelObject();
		if(modelObj!=null){
			return (String)link.getDiagram().getEngine().getModel().getObjectProperty(modelObj, "ToCompositePin");
		}
		return null;
	}

	/*
	 * set the label to the link's outputPort
	 * @param IlvDashboardSymbol link
	 * @param String config outport
	 */
	public static void setLinkOutPort(IlvDashboardSymbol link, String outPortConfig){
		// Anything that is not a link, or a link without a model object, is silently left
		// unchanged.
		if(link.isLink()){
			Object modelObj = link.getModelObject();
			if(modelObj!=null){
				link.getDiagram().getEngine().getModel().setObjectProperty(modelObj, "FromCompositePin", outPortConfig);
			}
			
		}
	}
	
	/*
	 * set the label to the link's inputPort
	 * @param IlvDashboardSymbol link
	 * @param String config inport
	 */
	public static void setLinkInPort(IlvDashboardSymbol link, String inPortConfig){
		if(link.isLink()){
			Object modelObj = link.getModelObject();
			if(modelObj!=null){
				link.getDiagram().getEngine().getModel().setObjectProperty(modelObj, "ToCompositePin", inPortConfig);
			}
			
		}
	}

	/*
	 * Return the collection of the existed link objects for the current selected symbol
	 * @param symbol of the current selected symbol
	 * @return Collection of the IlvDashboardSymbol of existed links to this symbol
	 */
	public static ArrayList<IlvDashboardSymbol> getExistedLinkObjs(IlvDashboardSymbol symbol){
		IlvDashboardSymbol linkFrom, linkTo;
		ArrayList<IlvDashboardSymbol> links = new ArrayList<IlvDashboardSymbol>();
		
		IlvDashboardDiagram diagram = symbol.getDiagram();
		Iterator ite = diagram.iterator();
		while(ite.hasNext()){
			IlvDashboardSymbol sym = (IlvDashboardSymbol)ite.next();
			if(sym.isLink()){
				linkFrom = sym.getLinkFrom();
				linkTo=sym.getLinkTo();
				// Collects the symbol at the other end of each link, so a symbol connected by
				// several links shows up once per link.
				if(linkFrom == symbol){
					links.add(linkTo);
				}
				else if(linkTo == symbol){
					links.add(linkFrom);
				}	
			}
		}
		return links;
	}

	/**
	 * @param String symbolId
	 * @return String symbol id
	 */
	public static String getOrigSymbolID(String symbolId){
		int index=0;
		// Unlike the link helpers, this cuts at the first underscore. An id with no underscore, or
		// a null id, gives null.
		if(symbolId != null && (index=symbolId.indexOf("_"))!=-1){
			return symbolId.substring(0,index);
		}
		return null;
	}
	
	
	/**
	 * Finds the symbol whose label parameter equals the given value.
	 * @param String rsmid
	 * @param IlvDashboardDiagram diagram
	 * @return IlvDashboardSymbol
	 */
	public static IlvDashboardSymbol getDashboardSymbol(String rsmid, IlvDashboardDiagram diagram) throws IlvDashboardException{
		IlvDashboardSymbol symbol;
		Iterator ite = diagram.iterator();
		while(ite.hasNext()){
			symbol = (IlvDashboardSymbol)ite.next();
			// The match is on the "label" parameter, not on "rsmid" as in getSymbol.
			if(symbol.getParameter("label") != null && symbol.getParameterValue("label").equals(rsmid)){
				return symbol;
			}
		}
		return null;
	}
	
	/**
	 * Highlight the symbol
	 * @param IlvDashboardDiagram diagram
	 * @param symbol
	 */
	public static void highlighSymbol(IlvDashboardDiagram diagram,
			IlvDashboardSymbol symbol, Color color) {
		// repaint the graphic objects of symbol
		Graphics g = diagram.getView().getGraphics();
		// The rectangle is drawn straight onto the view's Graphics, so it lasts only until the
		// next repaint of that area.
		IlvRect bbox = symbol.getGraphicObject().boundingBox();
		if (bbox != null) {
			g.setColor(color);
			g.drawRect(bbox.xFloor(), bbox.yFloor(), bbox.widthFloor(), bbox.heightFloor());
		}
	}

	/** Clear highlight of the symbol
	 * @param IlvDashboardDiagram diagram
	 * @param symbol
	 */
	public static void unhighlightSymbol(IlvDashboardDiagram diagram,
			IlvDashboardSymbol symbol) {
		IlvRect bbox = symbol.getGraphicObject().boundingBox();
		if (bbox != null) {
			// Invalidate the current zone: the rsm symbol is repainted.
			diagram.getView().invalidateRect(bbox);
		}
	}

	public static Cursor getNoSmokingCursor(){
	   Toolkit toolkit = Toolkit.getDefaultToolkit();
	   // Reads a desktop property of the platform; it can be null where the toolkit does not
	   // provide it.
	   return (Cursor)(toolkit.getDesktopProperty(
	               "DnD.Cursor.MoveNoDrop"));
	}

}
