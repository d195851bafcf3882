package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

/**
 * The Template Form Modification Listener.
 * 
 */
public class KPITemplateModificationListener implements ModifiedListener {
    @SuppressWarnings("unused")
    private static final String copyright = "Licensed Material - Property of IBM (C) Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp"; //$NON-NLS-1$

    private KPITemplateForm form;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener#modified (com.ibm.frameworks.industrial.studio.kpi.component.interfaces .IndicatesIfModified)
     */
    @Override
    public void modified(IndicatesIfModified c) {
        // The modified flag from the component is copied to the form and drives whether Cancel and
        // Save are enabled.
        boolean formModified = c.getModified();
        form.setModified(formModified);

        if (formModified) {
            // Both buttons follow the flag together, so there is never a state where only one of
            // Save or Cancel is available.
            form.getCancelButton().setEnabled(true);
            form.getSaveButton().setEnabled(true);
            // Inform other listeners of the change.
            KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
        } else {
            // The KPIFORM_MODIFIED notice is fired in both branches, so other listeners also learn
            // when the form returns to unmodified.
            form.getCancelButton().setEnabled(false);
            form.getSaveButton().setEnabled(false);
            // Inform other listeners of the change.
            KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
        }

    }

    /**
     * Instantiates a new Template Modification Listener.
     * 
     * @param frm the form for which modifications will be monitored
     */
    public KPITemplateModificationListener(KPITemplateForm frm) {
        super();
        this.form = frm;
    }
}
