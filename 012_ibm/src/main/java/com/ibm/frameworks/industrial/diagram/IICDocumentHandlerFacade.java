/*
 * Local EJB business view over stored diagrams and documents. Callers look up, create, save,
 * release, archive, copy and delete entries by string id, and get back TextBinaryDataDto records,
 * lists of them, or string results. Diagram and document operations form two groups that share the
 * same DTO. Compared with the remote view, it adds diagram delete and release, connectivity
 * object-graph dumping and the two send…Result calls. It lacks copyDocument and the sorted and
 * last-by-description lookups.
 */
package com.ibm.frameworks.industrial.diagram;

import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.util.ArrayList;
import java.util.Date;

import javax.ejb.Local;

@Local
public interface IICDocumentHandlerFacade {
    //JView Diagram Services
    public ArrayList<TextBinaryDataDto> getPnidDiagramNames(String projectName);
    public TextBinaryDataDto getJViewDiagramById(String diagramId);
    public String deleteJViewDiagram(String diagramId);
    public ArrayList<TextBinaryDataDto> getPublishedJViewDiagramByNotOwner(String ownerId, int diagramType);
    public ArrayList<TextBinaryDataDto> getJViewDiagramByOwnerAndType(String ownerId, int diagramType);  
    public ArrayList<TextBinaryDataDto> getArchievedJViewDiagram(String ownerId, int diagramType); 
    public ArrayList<TextBinaryDataDto> getJViewDiagramByStatusAndType(int status, int diagramType);
    public String createJViewDiagram(String diagramName, String description, String ownerId, String version, int status, String versionSuffix, byte[] content);
    /**
     * Same as the overload above, plus an explicit last-update Date.
     */
    public String createJViewDiagram(String diagramName, String description, String ownerId, String version, int status, String versionSuffix, Date lastUpdate, byte[] content);  
    public String saveJViewDiagram(String diagramId, String diagramName, String ownerId, String description, byte[] content, int status);
    public String archieveJViewDiagram(String diagramId, String ownerId, int status, boolean archivedLatestVersion);
    public String copyJViewDiagram(String diagramId);
    public ArrayList<TextBinaryDataDto> viewPublishedPandid(String pnidName, String projectName, int documentType);
    public String releaseJViewDiagram(String diagramId, String ownerId, int status, String description);
    /**
     * Both send…Result calls take a request id and an object-graph string and return nothing, so
     * the caller gets no outcome from the call itself.
     */
    public void sendStudioObjectGraphResult(String requestId, String objectGraph);
    public void sendModelMgmtObjectGraphResult(String requestId, String objectGraph);
    /**
     * ignoreProfiles is a boolean here, while dumpJViewDiagramsToXML takes an int
     * includeAllProfiles.
     */
    public String dumpConnectivityDiagramsToObjectGraph(String envIdentifier, String ownerId, boolean ignoreProfiles);
    public ArrayList<String> getRsmIdsInDiagram(String objectGraph);
    public String deleteJViewDiagramByStatusType(int status, int documentType);
    
    //Document Services
    public String saveDocument(String paramDocId, String paramDocName, String paramOwner, int paramVersion, int paramStatus, byte[] paramContent);
    public TextBinaryDataDto getDocument(String paramDocId);
    public String createDocument(String paramDocName, String paramOwner, String paramDesc, int paramVersion, int paramStatus, byte[] content);
    /**
     * Same as the createDocument overload above, plus the last edit time.
     */
    public String createDocument(String paramDocName, String paramOwner, String paramDesc, int paramVersion, int paramStatus, Date lastEditTime, byte[] content);
    public String releaseDocument(String paramDocId, String paramOwner, int paramVersion, int paramType);
    public String unarchieveDocument(String paramDocId, String paramOwner, int paramVersion);
    public String archieveDocument(String paramDocId, String paramOwner, int paramVersion);
    public String deleteDocument(String paramDocId);
    public ArrayList<TextBinaryDataDto> findAllDocuments(int paramDocType);
    /**
     * The remote view declares this with the same types but names the parameters projectName,
     * scheme and diagramType, so match arguments by position; the third is an int, not a boolean.
     */
    public String dumpJViewDiagramsToXML(String paramType, String paramOwnerObjectGraph, int includeAllProfiles);
    public ArrayList<TextBinaryDataDto> getAllDocuments();
    /**
     * Selects by a release-date range given as two Dates, plus a document type.
     */
    public ArrayList<TextBinaryDataDto> getJViewDiagramByDateRangeAndType(Date lastReleasedStart, Date lastReleasedEnd, int documentType);
   
}
