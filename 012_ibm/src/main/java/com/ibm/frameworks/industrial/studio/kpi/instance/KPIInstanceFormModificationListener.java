/*
 * Keeps the instance form's Cancel and Save buttons enabled only while the watched component
 * reports itself as modified. In both cases it fires KPIFORM_MODIFIED for the form.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance;

import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

public class KPIInstanceFormModificationListener implements ModifiedListener{
	private static final String copyright = "Licensed Material - Property of Example Corp (C) Copyright Example Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Corp";
	private KPIInstanceForm form;
	
	public KPIInstanceFormModificationListener(KPIInstanceForm instanceForm){
		form = instanceForm;
	}
	
	public void modified(IndicatesIfModified im) {
		
		// The enabled state copies the modified flag. The event fires either way, so listeners
		// also hear when the form returns to unmodified.
		if(im.getModified()){
			form.getCancelButton().setEnabled(true);
			form.getSaveButton().setEnabled(true);
			KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
		}else{
			form.getCancelButton().setEnabled(false);
			form.getSaveButton().setEnabled(false);
			KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
		}
	}

}
