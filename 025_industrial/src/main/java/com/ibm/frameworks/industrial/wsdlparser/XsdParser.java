package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.SimplePartVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects complexType and simpleType definitions from one WSDL or XSD string and
 * follows xsd:import and xsd:include into nested parsers. Parse state is never reset, so use one
 * instance per document.
 */
public class XsdParser extends DefaultHandler {
	
	private static final String copyWriteStmt = 
			"/** \n"+
			"\t * (C)Copyright Sample Works 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n"+
			"\t */";	
		
	private String currKeyName;

	public final static String definitionsType = "wsdl:definitions"; 
	public final static String schemaType = "schema"; 
	public final static String complexType = "complextype"; 
	public final static String simpleType = "simpletype"; 
	public final static String restrictionType = "restriction"; 
	public final static String enumerationType = "enumeration"; 
	public final static String baseStr = "base"; 
	public final static String valueStr = "value"; 
	public final static String elementType = "element"; 
	public final static String nameStr = "name"; 
	public final static String typeStr = "type"; 
	public final static String nillableStr = "nillable"; 
	public final static String maxOccursStr = "maxOccurs"; 
	public final static String minOccursStr = "minOccurs"; 
	public final static String xsdImportStr = "xsd:import"; 
	public final static String xsdIncludeStr = "xsd:include"; 
	public final static String schemaLocationStr = "schemaLocation"; 

	public final static  String fileNameStr = "file:///";
	public final static  String httpNameStr = "http://";
	
	
	
	private boolean isInComplexType, isInElementType ;
	private boolean isInSimpleType,isInXsdImport;
	private boolean isInRestrictionType, isInEnumerationType;
	private boolean isInDefinitionsHdr;
	
	private FieldVO currDataClass = null;
	private PartVO complexClass = null;
	private SimplePartVO simpleClass = null;
	
	private ArrayList<PartVO> complexClasses = new ArrayList<PartVO>();
	private ArrayList<String> includeXsdFiles = new ArrayList<String>();
	//xsd files already read while following imports and includes
	private ArrayList<String> visitedXsdFiles = new ArrayList<String>();
	private HashMap<String, String> theNameSpaces = new HashMap<String, String>();
	private String currentElementType = null;

	//The URL used to retrieve the wsdl file
	private String wsdlUrl = null;
	
	private XsdParser() {
		super();
		isInComplexType = isInElementType  = false;
		isInSimpleType = isInXsdImport =  false;
		isInRestrictionType	 = isInEnumerationType  = false;
		isInDefinitionsHdr = false;
	}
	
	public XsdParser(String wsdlUrl) {
		//The wsdlUrl is necessary to locate any wsdl includes
		this();
		setWsdlUrl(wsdlUrl);
	}
	
	//Find the directory path(or parent path) for a given full or relative filename
	private String getwsdlURIPath( String pathName){
		//look for a slash or backslash in the file name
		int slashIndex = pathName.lastIndexOf("/");
		int backSlashIndex = pathName.lastIndexOf("\\");
		int breakIndex = Math.max(slashIndex,backSlashIndex);
		//No directory found, return the passed in filename
		if( breakIndex  <= -1)return pathName; 
		
		return pathName.substring(0,breakIndex);
	}
	
	//Parse a path for tokens and return it rebuilt without redundant tokens
	private String findShortenedPathName( String pathName){
		//Create an input string with no relative notation
		//This method will trim something like dir1/././/dir2/../dir3/ to dir1/dir3
		//Using StringTokenizer first as it reduces //'s to /'s
		String currentPath = pathName;
		ArrayList<String> theTokens = new ArrayList<String>();
		//NOTE: Make sure we have the correct slashes for the platform being executed on!!
		String theDelims = (System.getProperty("file.separator").equals("\\")) 
			?  currentPath.replace('/','\\' ).trim()
			:  currentPath.replace('\\','/' ).trim();
			
		//Parse for tokens
		StringTokenizer stokenizer = new StringTokenizer(theDelims,System.getProperty("file.separator")); 
		while(stokenizer.hasMoreTokens()){
			String tok = (String)stokenizer.nextToken();
			if(tok.equals(".")){
				continue;
			}else if (tok.equals("..")){
				//approach is to remove both dir2 and .. when dir2/../ is seen
				if(theTokens.size() > 0)
					theTokens.remove(theTokens.size()-1);
  			}else{
  				theTokens.add(tok);
  			}
		}
		//Piece the tokens back together
		String retStr = "";
		for(int i=0; i < theTokens.size(); i++){
			//Add a separator between tokens
			if(i > 0)
				retStr += "/";
				
			retStr += theTokens.get(i);
		}
		return retStr;
	}
		
	private String findShortenedHttpPathName( String pathName){
		//Create an input string with no relative notation
		//This method will trim something like dir1/././/dir2/../dir3/ to dir1/dir3
		//Using StringTokenizer first as it reduces //'s to /'s
		String currentPath = pathName;
		ArrayList<String> theTokens = new ArrayList<String>();
		//Take off any http:// prefix
		int startHttp = currentPath.indexOf(httpNameStr);
		if(startHttp > -1){
			//The theDelims should not begin with http://
			currentPath = currentPath.substring(startHttp+httpNameStr.length());
		}
		String theDelims =  findShortenedPathName( currentPath);

		//Piece the tokens back together, always with the http:// prefix
		String retStr = httpNameStr+theDelims ;
		//Now piece it back together
		for(int i=0; i < theTokens.size(); i++){
			retStr += "/";
			retStr += theTokens.get(i);
		}
		return retStr;
	}

	public void parseDocument( String theWsdlInputStream ) throws CommandExtendException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// External general and parameter entities are not resolved while parsing.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			ByteArrayInputStream bais = new ByteArrayInputStream(theWsdlInputStream.getBytes());
			SAXParser parser = factory.newSAXParser();
			parser.parse( bais, this);
			// A complexType still open at document end gets the same array conversion that its end
			// tag would have applied.
			if (complexClass != null) {
				complexClass.changeToArray();
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
			// Every parse failure is reported as error 2209 against this parser's WSDL URL.
			String errorMessage = WsdlParserHelper.getDefault().addInvalidMessage(getWsdlUrl(), 2209,null);
			throw new CommandExtendException( t.getLocalizedMessage() ,2209 , errorMessage,null);
			
		}
		
	}
	
	@Override
	public void startDocument() throws SAXException {
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException
	{
		
		// The factory is not namespace aware by default, so localName is usually "" and the
		// prefixed qName is used. That is why every tag test also accepts a ":name" suffix.
		setCurrKeyName("".equals(localName) ?  qName.trim(): localName.trim());
		//The attributes are defined after the element start tag, so they may be available before the currkey attrib is set
		if( (isInElementType || isInComplexType || isInSimpleType || isInRestrictionType || 
			 isInEnumerationType || isInDefinitionsHdr || isInXsdImport ) 
			){			
			// Runs after setCurrKeyName, so the attributes are applied to the element that was
			// just opened.
			getAttributeValues(attrs);
			return;
		}		
	}
	@Override
	public void endElement(String uri, String localName, String qName)  throws SAXException  {
		String currKey = "".equals(localName) ?  qName.trim(): localName.trim();
		// Lowercased so tags match the lowercase constants, e.g. "xs:complexType" matches
		// "complextype".
		currKey = currKey.toLowerCase().trim();
		// Only the flag for the closing tag's kind is cleared. Dropping simpleClass makes later
		// restriction or enumeration attributes outside a simpleType be ignored.
		if(currKey.equals(simpleType)||currKey.endsWith(":"+simpleType)){
			isInSimpleType = false;
			simpleClass = null;
		}else if(currKey.equals(restrictionType)||currKey.endsWith(":"+restrictionType)){
			isInRestrictionType = false;
		}else if(currKey.equals(enumerationType)||currKey.endsWith(":"+enumerationType)){
			isInEnumerationType = false;
		}else if(currKey.equals(complexType)||currKey.endsWith(":"+complexType)){
			if(complexClass != null)complexClass.changeToArray();
			complexClass = null;
			
			isInComplexType = false;
			}
		else if(currKey.equals(elementType)||currKey.endsWith(":"+elementType)){
			isInElementType = false;
		}else if(currKey.equals(xsdImportStr) ||currKey.equals(xsdIncludeStr) ){
			isInXsdImport = false;
		}		
		// Reset on every end tag, including tags that are not tracked.
		setCurrentElementType(null);
	}
	
	/**
	 * "tns:Order" gives "Order". With no colon, or a colon in first position, the token is
	 * returned unchanged.
	 */
	private String filterOutNameSpace(String token){
		int loc = token.indexOf(":");
		String theValue = token;
		if(loc > 0) theValue = token.substring(loc+1);
		return theValue;
	}
	/**
	 * Returns null when there is no prefix before a colon.
	 */
	private String getTheNameSpace(String token){
		int loc = token.indexOf(":");
		String theValue = null;
		if(loc > 0) theValue = token.substring(0,loc);
		return theValue;
	}
	
	
	public String getAttributeValues(Attributes attrs) {
		String value = null;
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				//Get the QNames, or the local names, if no name space specified, if no ns, then a "" is returned
				String localNameCheck = attrs.getLocalName(i);
				// getLocalName gives "" when namespaces are not processed, so the raw qName is
				// used instead.
				String qNameCheck = "".equals(localNameCheck) ? attrs.getQName(i) : localNameCheck;
				value = attrs.getValue(i);
				
				if( isInElementType){
					if(    qNameCheck.equalsIgnoreCase( nameStr ))
						currDataClass.setName(	value);
					else if( qNameCheck.equalsIgnoreCase( typeStr )){
						// type="tns:Order" stores type "Order" and looks up prefix "tns" in the
						// namespaces gathered from the header.
						String theValue = filterOutNameSpace(value);
						currDataClass.setType(theValue);
						String theNameSpace = getTheNameSpace(value);
						if( theNameSpace != null && theNameSpaces.get(theNameSpace) != null )
							currDataClass.setTypeNameSpace( (theNameSpaces.get(theNameSpace).toString()));
					}else if(qNameCheck.equalsIgnoreCase( nillableStr ))
						currDataClass.setNillable(Boolean.parseBoolean(value));
					else if(qNameCheck.equalsIgnoreCase( maxOccursStr )){
						// Either occurrence attribute marks the field as an array, even
						// minOccurs="0".
						currDataClass.setArray(true);
						// Non-numeric values such as "unbounded" are stored as -1.
						currDataClass.setMaxOccurs(getIntValueFromString(value));
						
					}
					else if(qNameCheck.equalsIgnoreCase( minOccursStr )){
						currDataClass.setArray(true);
						currDataClass.setMinOccurs(getIntValueFromString(value));
					}
				}
				else if(isInComplexType){
					
					if( qNameCheck.equalsIgnoreCase(nameStr)){
							complexClass.setName(value);
					}	
				}	
				else if( isInRestrictionType){
					if(	 qNameCheck.equalsIgnoreCase(baseStr)){
						if(simpleClass != null)		
							simpleClass.setType(value);
					}
				}
				else if( isInEnumerationType ){
					if(qNameCheck.equalsIgnoreCase(valueStr) ){
						if(simpleClass != null)	
							simpleClass.getElems().add(value);
					}			
				}
				else if( isInSimpleType ) {
					if(qNameCheck.equalsIgnoreCase(nameStr)){
						if(simpleClass != null)	
							simpleClass.setName(value);
					}
				}
				else if( isInDefinitionsHdr){
					// xmlns:tns="urn:x" is stored under key "tns". Attributes with no colon are
					// kept under their whole name.
					theNameSpaces.put(filterOutNameSpace(qNameCheck), value);
				}else if(isInXsdImport && qNameCheck.equalsIgnoreCase( schemaLocationStr ))				{
					// An import's schemaLocation is resolved against the directory of this
					// parser's own WSDL URL.
					getXsdImportStructures(getwsdlURIPath( getWsdlUrl()), value );
				}
			}
		}
		isInDefinitionsHdr = false;
		return value;
	}	
	
	private void getXsdImportStructures(String thePath, String filepathnameWsdl ){
		String tmpPathString = "";
		String retPathName = "";
		File filepath = null;
		URL urlFilePath = null;
		try{
			String theXsdFile = "";
			String theXsdContent;
			//If the filenamewsdl is relative, then we need to retrieve from file or url wrt the wsdl path

			//Look for file://					
			tmpPathString = thePath.toLowerCase();
			int fileLocation = tmpPathString.indexOf(fileNameStr);
			//The path references a local file through a file:/// url
			if(fileLocation > -1 && filepathnameWsdl.indexOf("://") < 0){
				
	            theXsdFile = thePath+System.getProperty("file.separator")+filepathnameWsdl;
	            fileLocation = theXsdFile.indexOf(fileNameStr);
	            //Strip off the file url prefix
	            if(fileLocation > -1)
	            	theXsdFile= theXsdFile.substring(fileLocation+fileNameStr.length());
	            //We can find a path name that has directory redundancies in it, dir1/./../dir3/dir4
	            //Make the String all slashes or all backslashes, leaving only one type
	           	theXsdFile =  (System.getProperty("file.separator").equals("\\")) 
						?  theXsdFile.replace('/','\\' )
						:  theXsdFile.replace('\\','/' );
				//simplify the pathname to remove superfluous path entries
	           	theXsdFile = findShortenedPathName(theXsdFile);
				
				// findShortenedPathName drops the leading "/", so it is restored for absolute Unix
				// paths.
				if( (!System.getProperty("os.name").toLowerCase().startsWith("windows"))&& !theXsdFile.startsWith("/")){
	            	theXsdFile = "/"+theXsdFile;
	            }
	            
				System.out.println("About to read: "+theXsdFile);					
				filepath =  new File(theXsdFile );
	
				FileInputStream httpstream = new FileInputStream(filepath);
	            retPathName = filepath.getCanonicalPath();
	            retPathName = (retPathName.startsWith("/")) ? fileNameStr+(retPathName.substring(1)):fileNameStr+retPathName; 
				System.out.println("Save path name: "+retPathName);
				
				byte[] contentTemp = new byte[httpstream.available()];
	            httpstream.read(contentTemp);
				httpstream.close();

				//create a string from the bytes of the local file
				theXsdContent = new String(contentTemp);	
			}else{
				theXsdFile = new URL(new URL(thePath+"/"), filepathnameWsdl).toString();
				urlFilePath = new URL(theXsdFile);
	            URLConnection urlConn = urlFilePath.openConnection();
	            //If we do not do this, then we are potentially retrieving stale files from the cache
	            urlConn.setUseCaches(false);
	            
				//Read in the whole file 
				InputStream isTemp =  urlConn.getInputStream();
	            ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
	            byte[] contentTemp = new byte[4096];
	            int count;
	            while ((count = isTemp.read(contentTemp)) != -1)
	            	contentBuffer.write(contentTemp, 0, count);
	            theXsdContent = new String(contentBuffer.toByteArray());
				isTemp.close();

				retPathName = findShortenedHttpPathName(theXsdFile);
			}
           	
			// The list is shared with every nested parser, so a cycle such as A including B
			// including A stops at the second visit. The content has already been fetched by this
			// point.
			if (visitedXsdFiles.contains(retPathName))
				return;
			visitedXsdFiles.add(retPathName);
			XsdParser parser = new XsdParser(urlFilePath != null ? theXsdFile : thePath+"/"+filepathnameWsdl );
			parser.visitedXsdFiles = visitedXsdFiles;
			parser.parseDocument(theXsdContent );
			
			//Record the location of the included file
			parser.getIncludeXsdFiles().add(retPathName);
			
			//Add all of the include file and complex types
			getComplexClasses().addAll(parser.getComplexClasses());
			getIncludeXsdFiles().addAll(parser.getIncludeXsdFiles());
			
        } catch(Exception xx) {
        	System.out.println("Exception parsing xsd include file: "+thePath+filepathnameWsdl + " Exception: "+xx.toString());
		}
		
	}		
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String theStr = new String(ch, start, length).trim();
		if (theStr != null && theStr.length() >= 1) {
			return;
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
	}
	/**
	 * @return Returns the currKeyName.
	 */
	public String getCurrKeyName() {
		return currKeyName;
	}
	/**
	 * @param currKeyName The currKeyName to set.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setCurrKeyName(String currKeyName) throws SAXException {
		this.currKeyName = currKeyName;
		String currKey = currKeyName.toLowerCase().trim();
		
		isInSimpleType = currKey.equals(simpleType) ||  currKey.endsWith(":"+simpleType);
		//Track whether a simple type is being parsed, and always create it if this is the case
		if( isInSimpleType ){ 
			simpleClass = new SimplePartVO();
			((ArrayList) getComplexClasses()).add(simpleClass ) ;
			setCurrentElementType( simpleType );
		}
		isInComplexType = currKey.equals(complexType) ||  currKey.endsWith(":"+complexType);
		if( isInComplexType){
			complexClass = new PartVO();
			// isInElementType still holds the previous tag's value here because it is recomputed
			// further down. A complexType opened straight after an element therefore takes that
			// element's name.
			if(isInElementType && currDataClass!=null)
				complexClass.setName(currDataClass.getName());
			
			getComplexClasses().add(complexClass ) ;
			setCurrentElementType( complexType );
		}
		isInRestrictionType = currKey.equals(restrictionType) ||  currKey.endsWith(":"+restrictionType);
		if( isInRestrictionType ){
			setCurrentElementType( restrictionType );
		}			
		
		isInEnumerationType = currKey.equals(enumerationType) ||  currKey.endsWith(":"+enumerationType);
		if( isInEnumerationType){
			setCurrentElementType( enumerationType );
		}

		//The element is scoped within a complex type
		
		isInElementType = currKey.equals(elementType) ||  currKey.endsWith(":"+elementType); 	
		if(isInElementType){
			if(currDataClass != null && currDataClass.getType() == null && isInComplexType ){
				String exmsg = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
						"2210", null);
				throw new SAXException( exmsg +  currDataClass.getName());
			}
			
			// The field joins whatever complexType is still open. complexClass is only cleared at
			// the complexType end tag, so elements nested deeper still attach to it.
			currDataClass = new FieldVO();
			currDataClass.setType(null);
			if(complexClass != null) 
				complexClass.getElems().add(currDataClass);
			setCurrentElementType( elementType );
		}

		//The definitions or schema element encloses the whole document
		isInDefinitionsHdr = currKey.equals(definitionsType) 
			||  filterOutNameSpace(currKey).toLowerCase().equals(schemaType);
		
		//The xsd:include has a schemaLocation attribute that references another assortment of structures
		if( currKey.equals(xsdImportStr) || currKey.equals(xsdIncludeStr)) isInXsdImport = true; 
		
	}
	/**
	 * @return Returns the complexClasses.
	 */
	public ArrayList<PartVO> getComplexClasses() {
		return complexClasses;
	}
	
	public String getWsdlUrl() {
		return wsdlUrl;
	}
	public void setWsdlUrl(String wsdlUrl) {
		this.wsdlUrl = wsdlUrl;
	}
	/**
	 * Any value that does not parse as an int, including null or "unbounded", gives -1.
	 */
	private int getIntValueFromString(String val ) {
		int ret = -1;
		try {
			ret = Integer.parseInt( val );
		}catch (NumberFormatException nfe) {
		}
		return ret;
	}
	/**
	 * @return Returns the includeXsdFiles.
	 */
	public ArrayList<String> getIncludeXsdFiles() {
		return includeXsdFiles;
	}
	/**
	 * @param includeXsdFiles The includeXsdFiles to set.
	 */
	public void setIncludeXsdFiles(ArrayList<String> includeXsdFiles) {
		this.includeXsdFiles = includeXsdFiles;
	}
	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	/**
	 * @return Returns the currentElementType.
	 */
	public String getCurrentElementType() {
		return currentElementType;
	}
	/**
	 * @param currentElementType The currentElementType to set.
	 */
	public void setCurrentElementType(String currentElementType) {
		this.currentElementType = currentElementType;
	}
}
