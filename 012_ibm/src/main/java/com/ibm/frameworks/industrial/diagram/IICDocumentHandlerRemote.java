/*
 * Remote EJB business view of the same diagram and document operations, for clients outside the
 * bean's JVM. It repeats most local operations with matching signatures. It drops diagram delete
 * and release, object-graph dumping and the send…Result calls. It adds copyDocument, a
 * single-document lookup by type and description, and a type-filtered listing sorted by a named
 * column.
 */
package com.ibm.frameworks.industrial.diagram;

import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.util.ArrayList;
import java.util.Date;

import javax.ejb.Remote;

/**
 * Remote call arguments and results are marshalled, so the ArrayList, Date, byte[] and
 * TextBinaryDataDto values passed here must be serializable.
 */
@Remote
public interface IICDocumentHandlerRemote {
    //JView Diagram Services
    public ArrayList<TextBinaryDataDto> getPnidDiagramNames(String projectName);
    public TextBinaryDataDto getJViewDiagramById(String diagramId);
    public ArrayList<TextBinaryDataDto> getPublishedJViewDiagramByNotOwner(String ownerId, int diagramType);
    public ArrayList<TextBinaryDataDto> getJViewDiagramByOwnerAndType(String ownerId, int diagramType);   
    public ArrayList<TextBinaryDataDto> getArchievedJViewDiagram(String ownerId, int diagramType);
    public ArrayList<TextBinaryDataDto> getJViewDiagramByStatusAndType(int status, int diagramType);    
    public String createJViewDiagram(String diagramName, String description, String ownerId, String version, int status, String versionSuffix, byte[] content);
    /**
     * Same as the overload above, plus an explicit last-update Date.
     */
    public String createJViewDiagram(String diagramName, String description, String ownerId, String version, int status, String versionSuffix,  Date lastUpdate, byte[] content);  
    public String saveJViewDiagram(String diagramId, String diagramName, String ownerId, String description, byte[] content, int status);
    public String copyJViewDiagram(String diagramId);
    public ArrayList<TextBinaryDataDto> viewPublishedPandid(String pnidName, String projectName, int documentType);
    public ArrayList<String> getRsmIdsInDiagram(String objectGraph);
    public String deleteJViewDiagramByStatusType(int status, int documentType);
    
    //Document Services
    public String saveDocument(String paramDocId, String paramDocName, String paramOwner, int paramVersion, int paramStatus, byte[] paramContent);
    public TextBinaryDataDto getDocument(String paramDocId);
    public String createDocument(String paramDocName, String paramOwner, String paramDesc, int paramVersion, int paramStatus, byte[] content);
    public String createDocument(String paramDocName, String paramOwner, String paramDesc, int paramVersion, int paramStatus, Date lastEditTime, byte[] content);
    public String releaseDocument(String paramDocId, String paramOwner, int paramVersion, int paramType);
    public String unarchieveDocument(String paramDocId, String paramOwner, int paramVersion);
    public String archieveDocument(String paramDocId, String paramOwner, int paramVersion);
    public String deleteDocument(String paramDocId);
    /**
     * Only this view offers copying for documents; the local view copies diagrams only.
     */
    public String copyDocument(String paramDocId);
    public ArrayList<TextBinaryDataDto> findAllDocuments(int paramDocType);
    /**
     * Same types in the same order as the local dumpJViewDiagramsToXML, but with different names;
     * the int third argument is what the local view calls includeAllProfiles.
     */
    public String dumpJViewDiagramsToXML(String projectName, String scheme, int diagramType);
    public ArrayList<TextBinaryDataDto> getAllDocuments();
    /**
     * It sits among the document services here but takes a diagram id, with the same signature as
     * the local archive call.
     */
    public String archieveJViewDiagram(String diagramId, String ownerId, int status, boolean archivedLatestVersion);
    /**
     * Returns a single DTO rather than a list, selected by document type and description text.
     */
    public TextBinaryDataDto getLastDocumentByTypeAndDescription( int paramDocType, String description);
    public ArrayList<TextBinaryDataDto> getJViewDiagramByDateRangeAndType(Date lastReleasedStart, Date lastReleasedEnd, int documentType);
    /**
     * Lists the documents of one type ordered by a column named as a string; the sort direction is
     * an int code whose accepted values this interface does not define.
     */
    public ArrayList<TextBinaryDataDto> getDocumentsByTypeSortedByField(int paramDocType, String sortByColumn, int sortOrder);
}
