package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.iif.ims.adapt.rsm.dto.ClassInformationDto;
import com.ibm.iif.ims.adapt.rsm.dto.InformationTripletDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Parser to parse ClassInformationDto.
 */
public class ClassInformationDtoParser {
	
	//Output of Parser
	ClassMetadataListVO classMetadataListVO;
	ClassPropertiesListVO classPropertiesListVO;
	PropertiesMetadataListVO propertiesMetadataListVO;
	
	//To hold temp data.
	private HashMap<String, PropertiesMetadataVO> propertiesMap;
	
	/**
	 * Constructor.
	 */
	public ClassInformationDtoParser() {
		classMetadataListVO = new ClassMetadataListVO();
		classPropertiesListVO = new ClassPropertiesListVO();
		propertiesMetadataListVO = new PropertiesMetadataListVO();
		
		propertiesMap = new HashMap<String, PropertiesMetadataVO>();
	}
	
	/**
	 * Parse ClassInformation Dto <br>
	 * <br>
	 * ClassInformationDto will have the following structure <br> 
	 * <pre>  
	 *  ClassInformationDto 
	 *    | -- InformationTripletDto  (class information)
	 *    | -- InformationTripletDto[] (properties information)
	 * </pre>
	 * <br>
	 *  ClassInformationDto[] => {cd1, cd2, cd3, ...}               <br>
	 *      cd1 => ClassInformationDTO                              <br>
	 *          ClassMetadadata     InformationTripletDto[3]        <br>
	 *                              {Unit, Manages, Stream}         <br>
	 *              Properties      InformationTripletDto[2]        <br> 
	 *                              {Active, Name}           <br>
	 *          
	 *      cd2 => ClassInformationDTO<br>
	 *          ClassMetadadata     InformationTripletDto[3]<br>
	 *                              {FlowingActual, Manages, Stream}<br> 
	 *              Properties      InformationTripletDto[3]<br>
	 *                              {Active, Name, Value}     <br>
	 *      cd3 => ClassInformationDTO<br>
	 * <br>
	 * ClassInformationDTO -> ClassMetadataListVO (Java classVO)<br>
	 * &nbsp;		           ClassPropertiesListVO (ClassMetadata, Properties <br> 
	 * &nbsp;                  PropertiesMetadataListVO         <br>
	 */
	public void parseClassInformationDto(HashMap<String, ClassInformationDto> classInfo) {
		
		// The three output lists are appended to in place, so calling this method again on the
		// same parser adds to earlier results instead of replacing them.
		ArrayList<ClassMetadataVO> classMetadataList = classMetadataListVO.getClassMetadataList();
		ArrayList<ClassPropertiesVO> classPropertiesList = classPropertiesListVO.getClassPropertiesList();
		ArrayList<PropertiesMetadataVO> propertiesMetadataList = propertiesMetadataListVO.getPropertiesMetadataList();
		
		// Classes are visited in HashMap value order, so the order of the output lists is not the
		// insertion order of classInfo.
		Iterator<ClassInformationDto> itr = classInfo.values().iterator();
		
		while(itr.hasNext()) {
			ClassInformationDto classInformationDto = itr.next();
			//Add Class Information
			ClassMetadataVO classMetadataVO = new ClassMetadataVO();
			InformationTripletDto classDto = classInformationDto.getClassDto();
			// The class label becomes the VO name, while for properties the label goes into the
			// description instead.
			classMetadataVO.setName(classDto.getLabel());
			classMetadataVO.setDescription(classDto.getComment());
			classMetadataVO.setResourceID(classDto.getResourceID());
			classMetadataList.add(classMetadataVO);
			//Add Properties Information
			InformationTripletDto propertyDtos[] = classInformationDto.getProperties();
			// A class whose properties array is empty still gets its class metadata entry but no
			// link rows.
			for(int i = 0; i < propertyDtos.length; i++) {
				InformationTripletDto propertyDto = propertyDtos[i];
				String resourceID = propertyDto.getResourceID();
				//Class Properties
				ClassPropertiesVO classPropertiesVO = new ClassPropertiesVO();
				// One link row is written per class and property pair, even when the property's
				// metadata already exists.
				classPropertiesVO.setClassResourceID(classDto.getResourceID());
				classPropertiesVO.setPropertiesResourceID(resourceID);
				classPropertiesList.add(classPropertiesVO);
				//Properties List
				if(!propertiesMap.containsKey(resourceID)) {
					PropertiesMetadataVO propertiesMetadataVO = new PropertiesMetadataVO();
					propertiesMetadataVO.setResourceID(resourceID);
					propertiesMetadataVO.setDescription(propertyDto.getLabel());
					propertiesMetadataVO.setDataType(propertyDto.getDataType());
					propertiesMetadataList.add(propertiesMetadataVO);
					propertiesMap.put(resourceID, propertiesMetadataVO);
				}
			}
		}
	}
	
	/**
	 * Get Class Metadata VO. <br>
	 * @return classMetadataListVO
	 */
	public ClassMetadataListVO getClassMetadataListVO() {
		return this.classMetadataListVO;
	}
	
	/**
	 * Get Class Properties VO. <br>
	 * @return classPropertiesListVO
	 */
	public ClassPropertiesListVO getClassPropertiesListVO() {
		return this.classPropertiesListVO;
	}
	
	/**
	 * Get Properties Metadata VO. <br>
	 * @return propertiesMetadataListVO 
	 */
	public PropertiesMetadataListVO getPropertiesMetadataListVO() {
		return this.propertiesMetadataListVO;
	}
}
