/*
 * Serves as a base for visualizer workers, holding the shared RSM cache instance and a logger. It
 * also turns the P&ID documents listed for an owner into leaf tree elements that are appended to a
 * caller's list.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.DocumentRestHandler;
import com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.util.persistence.dto.TextAttributesDto;

import java.util.List;
import java.util.logging.Logger;

public class BaseVisualizerWorker {
    protected RsmCache rsmCache;
    
    public BaseVisualizerWorker() {
        rsmCache = RsmCache.getInstance();
    }

    /**
     * The logger is named after the runtime class, so each subclass logs under its own name.
     */
    protected Logger            m_log       = Logger.getLogger(this.getClass().getName());

    /**
     * Adds one leaf element per listed P&ID to elementList and saves each element's info; the list
     * must accept additions, and an empty listing adds nothing.
     */
    protected void getPandidElements(String owner, boolean owned, List elementList, String parentId ) throws TransientException
    {
 	IPandidManager pandidWorker = DocumentRestHandler.getWorker() ;
 	TextAttributesDto[] pandidArray = pandidWorker.listPandid (owner, owned);
 	m_log.fine( "pandid count = "+ pandidArray.length) ;
	for ( int i=0 ; i<pandidArray.length ; i++ )
        {
 		m_log.fine( "p["+i+"] " +
			pandidArray[i].getOwnerId()
			+" " + pandidArray[i].getUid()
			+" " + pandidArray[i].getTextType()
 			) ;
 		VisualizerElementDto element =  new VisualizerElementDto() ;
 		ResourceInfoDto info = new ResourceInfoDto() ;
 	        String iconName;
 		// Status 1 maps to the published icon, 2 to the edited icon and any other status to the
 		// plain document icon; the same name selects the tree icon and the drag flag.
 		if ( pandidArray[i].getTextStatus() == 1)
 			iconName="publishedPandid";
 		else if ( pandidArray[i].getTextStatus() == 2)
 			iconName="editedPandid";
 		else
 			iconName="Document";
 		info.setType(iconName) ;
 		info.setLabel(pandidArray[i].getDescription()) ;
 		info.setId(pandidArray[i].getUid());
 		element.setLeafNode(true) ;
 		element.setParentId(parentId) ;
 		element.setTreeIcon(VisualizerConfiguration.getTreeIcon(iconName));
 		element.setDragToCanvas(ElementManager.getDragToCanvas(iconName));
 		element.setInfo(info);
 		elementList.add(element) ;
 		ElementManager.saveElementInfo(element);
 	}
    }
}
