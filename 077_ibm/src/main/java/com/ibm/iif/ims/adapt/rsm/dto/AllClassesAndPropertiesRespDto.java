package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * This class is used as a holder for response objects that are specific to
 * classes and properties. The moreToCome boolean is used to indicate that
 * more classInformationDto exists.
 * 
 */
public class AllClassesAndPropertiesRespDto {
	/**
	 * Starts false, so a response reports no further pages unless a producer sets it.
	 */
	private boolean moreToCome = false;
	/**
	 * Stays null until set; callers need to check before walking the array.
	 */
	private ClassInformationDto[] classInformationDto;

	public boolean isMoreToCome() {
		return moreToCome;
	}

	public void setMoreToCome(boolean moreToCome) {
		this.moreToCome = moreToCome;
	}

	public ClassInformationDto[] getClassInformationDto() {
		return classInformationDto;
	}

	public void setClassInformationDto(
			ClassInformationDto[] classInformationDto) {
		this.classInformationDto = classInformationDto;
	}
}
