/*
 * Wraps the KPI template edited by a template form. The empty constructor creates a fresh
 * template, and the getter replaces a null template with a new empty one before returning it.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;

/**
 * Form data object that holds the KPI template being edited.
 */
public class KPITemplateFormDataObject implements BaseDataObject {
	private static final String copyright = "Licensed Material - Property of IBM\n (C) Copyright IBM Corporation 2011. All Rights Reserved.\n "+
"US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule "+
"contract with IBM Corp.";
	private static final long serialVersionUID = -5179579404240534123L;

	private KPITemplateVO persistedTemplateVO = new KPITemplateVO();


	public KPITemplateVO getPersistedTemplateVO() {
		// A null can arrive through the constructor or the setter; creating a new empty template
		// here means the getter never returns null.
		if (this.persistedTemplateVO == null)
		{
			this.persistedTemplateVO = new KPITemplateVO();
		}
		return persistedTemplateVO;
	}
	public void setPersistedTemplateVO(KPITemplateVO persistedTemplateVO) {
		this.persistedTemplateVO = persistedTemplateVO;
	}
	public KPITemplateFormDataObject(KPITemplateVO templateVO) {
		this.persistedTemplateVO = templateVO;
	}
	// empty constructor
	public KPITemplateFormDataObject() {
		this.persistedTemplateVO = new KPITemplateVO();
	}
	


}
