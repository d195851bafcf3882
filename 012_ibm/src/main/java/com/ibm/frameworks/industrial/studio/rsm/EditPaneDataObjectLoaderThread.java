/*
 * Runs KPI edit-form loading on a background thread. Callers post a selected value object and its
 * owning tree node with setNextVo, which starts the thread on first use. run polls that pending
 * slot, moves the request into currentVo and loads either a KPI instance form or a KPI template
 * form from the service adapters. Results and errors go back to the tree view as action events
 * fired on its listener. Between remote calls, checkQueue drops a load when a newer request has
 * arrived or cancelAnyActions was called, so only the latest selection reaches the form.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientForbiddenException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.frameworks.industrial.studio.scheduler.SchedulerApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.scheduler.SchedulerException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 
 * @see java.lang.Runnable
 * 
 */
public class EditPaneDataObjectLoaderThread extends Thread
	implements Runnable, ActionListener {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\nExample Product PID 0000-000\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * The tree view supplies the dialog parent and the listener that receives every loaded form
     * and error.
     */
    public EditPaneDataObjectLoaderThread(RSMTreeView tv){
        treeView = tv;
    }
	
    private static final String UNKNOWN_EXCEPTION = Messages.getMessage("DATALOAD.UNKNOWN_EXCEPTION"); //$NON-NLS-1$
    
    /**
     * Set when the thread is started, since a Thread may be started only once.
     */
    private boolean started = false;
	/**
	 * Each map holds at most the two entries keyed by CONST_OBJECT and CONST_OWNER; nextVo is the
	 * pending request and currentVo the one being loaded.
	 */
	private Map currentVo = new HashMap();
	private Map nextVo = new HashMap();
    private RSMTreeView treeView;


    private IIFProgressMonitorAsync pma;
    
    /**
     * Starts true, so checkQueue stops any load until setNextVo clears the flag; cancelAnyActions
     * sets it again.
     */
    private boolean cancel = true;
    public boolean isCancel() {
        return cancel;
    }
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
    public static final String CONST_OBJECT = "OBJECT";
    public static final String CONST_OWNER = "OWNER";

    public synchronized Map getNextVo(){
        return nextVo;
    }

    /**
     * Posting replaces any request still pending, so rapid selections collapse into the last one;
     * the first call also starts the thread.
     */
    public synchronized void setNextVo(Object vo, Object owner){
        cancel = false;
        nextVo.put(CONST_OBJECT, vo);
        nextVo.put(CONST_OWNER, owner);
        if (!started) {
            started = !started;
            start();
        }
    }
    /**
     * True while run is loading currentVo; cleared in run's finally block, or by checkQueue when a
     * newer request takes over.
     */
    private boolean loading;
    public synchronized boolean isLoading() {
        return loading;
    }
    public void setLoading(boolean l){
        loading = l;
    }
    
    @Override
    public void run(){
        while (true){
            if (getNextVo().size()!=0){
                while (isLoading()){}
                setCurrentVoFromNextVo();
                setLoading(true);

                // The type flags are taken before the try so the forbidden-access handler can
                // choose an instance or template message.
                boolean instance = currentVo.get(CONST_OBJECT) instanceof KPIInstanceVO;
                boolean template = currentVo.get(CONST_OBJECT) instanceof KPITemplateVO;
                
                try{
                	// A null object or any other type loads nothing, and the loop goes on polling.
                	if( (currentVo.get(CONST_OBJECT)!=null) &&
                			(currentVo.get(CONST_OBJECT) instanceof KPIInstanceVO)) {
                		loadKpiInstanceForm();
                	}else
                	if( (currentVo.get(CONST_OBJECT)!=null) &&
                			(currentVo.get(CONST_OBJECT) instanceof KPITemplateVO)) {
                		loadKpiTemplateForm();
                	}

                } catch (IllegalStateException ise) {
                    handleRetrieveException(ise.getMessage());
                } catch (KpiValidationException kve) {
                    handleRetrieveException(kve.getMessage());
                } catch (RestClientForbiddenException rcfe) {
                	// For example, a forbidden read while loading a KPIInstanceVO shows the
                	// instance read-forbidden message instead of the exception text.
                	if( instance ){
                		handleRetrieveException(Messages.getMessage("KPI.INSTANCES.READ.FORBIDDEN.ERROR"));
                	}else if( template ){
                		handleRetrieveException(Messages.getMessage("KPI.TEMPLATES.READ.FORBIDDEN.ERROR"));
                	}else{
                		handleRetrieveException(rcfe.getMessage());
                	}
                } catch (RestClientInvalidRequestException rcire) {
                    handleRetrieveException(rcire.getMessage());
                } catch (KpiServiceException kse) {
                    handleRetrieveException(kse.getMessage());
                } catch(KeyedRuntimeException kse){
                    handleRetrieveException(kse.getMessage());
                }catch (Exception ioe){
                    handleRetrieveException(ioe.getMessage());
                } finally {
                	// Clearing here lets the next pending request start even when the load failed
                	// or was dropped early.
                	setLoading(false);
                }
            }
        }
    }

    private void showErrorDialog(final String title, final String message) {
        runOnEdt(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(treeView.getTheTree1(), message, title, JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    /**
     * Swing components must be used on the event dispatch thread; from this worker, invokeAndWait
     * blocks until the runnable finishes, so the next step sees a dialog's answer.
     */
    private void runOnEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException ie) {
            // An interrupt restores the thread's interrupt flag and returns without a result.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ite) {
            // An error thrown inside the runnable is rethrown here as an unchecked exception
            // carrying its cause.
            throw new RuntimeException(ite.getCause());
        }
    }


    private void loadKpiTemplateForm(){
        KPITemplateFormDataObject formBean = new KPITemplateFormDataObject();
        KPITemplateVO vo = (KPITemplateVO) currentVo.get(CONST_OBJECT);
		// The server copy's name is compared below with the name shown in the tree, to detect that
		// the template changed on the server.
		KPITemplateVO serverTemplateVO = KpiModelHelper.toKPITemplateVO(KpiApiServiceAdapter.getInstance().getTemplateWithCache(vo.getTemplateUri(), true, true));
		// Each checkQueue after a remote call drops this result if a newer request arrived or the
		// load was cancelled.
		if (checkQueue()) return;
		String nameOfTemplateOnServer = serverTemplateVO.getTemplateName();
		String nameOfTemplateOnRSMTree = vo.getTemplateName();
		if (nameOfTemplateOnServer.equals(nameOfTemplateOnRSMTree)){
			//The versions are the same
			formBean.setPersistedTemplateVO(serverTemplateVO);
			if (checkQueue()) return;
			// Two events go out in order: the loaded values first, then the command that opens the
			// template editor.
			treeView.getActionListener().fireActionPerformed(formBean.getPersistedTemplateVO(), "KpiTemplateValuesLoaded");
			treeView.getActionListener().fireActionPerformed(formBean, Messages.getMessage("KPIPopupEditTemplate"));
		}else{
				//The versions are not the same
				final int[] ans = {JOptionPane.CLOSED_OPTION};
				runOnEdt(new Runnable() {
					public void run() {
						ans[0] = JOptionPane.showConfirmDialog(treeView.getTheTree1(), Messages.getMessage("KpiTemplateVersionConflict.message"), Messages.getMessage("KpiTemplateVersionConflict.header"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$ //$NON-NLS-2$
					}
				});
				if (ans[0] == JOptionPane.NO_OPTION ){
						return;
				}
				formBean.setPersistedTemplateVO(serverTemplateVO);
				if (checkQueue()) return;
				// On a name mismatch, the server copy is sent with the saved-data command instead
				// of the values-loaded event before the editor opens.
				treeView.getActionListener().fireActionPerformed(formBean, Messages.getMessage("savedKPITemplateDataCommand")); //$NON-NLS-1$
				treeView.getActionListener().fireActionPerformed(formBean, Messages.getMessage("KPIPopupEditTemplate"));
		}
    }
    /**
     * Returns true when the current load should stop: after cancellation, or when a newer request
     * is pending, in which case a showing progress monitor is closed and loading is cleared so run
     * can take the new request.
     */
    private boolean checkQueue(){
        if (cancel) {
            return true;
        }
        if (getNextVo().size()>0) {
            if (pma!=null) {
                if (pma.isShowing()) {
                    pma.isShowing();
                    pma.closeMonitor();
                }
            }
            setLoading(false);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void loadKpiInstanceForm() throws IllegalStateException, SchedulerException{
        // Form data objects are keyed by their class so the receiver of the LoadKpiInstanceForm
        // event can pick out each part.
        Map<Class, BaseDataObject> map = new HashMap<Class, BaseDataObject>();

        KPIInstanceVO vo = (KPIInstanceVO) currentVo.get(CONST_OBJECT);

        // If this functional area is not visible to the user's roles, the map carries only the
        // schedule part.
        if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)){
        	
        	// The owner must be a tree node whose user object is a ListNodeElement; its id goes
        	// with the instance request and its label onto the form.
        	ListNodeElement ownerLne = (ListNodeElement) ((DefaultMutableTreeNode)currentVo.get(CONST_OWNER)).getUserObject();
            KpiInstance instance = KpiApiServiceAdapter.getInstance().getInstanceWithCache(vo.getUri(), true, ownerLne.getInfo().getId().getId());
            if (checkQueue()) return;
            String ownerLabel = ownerLne.getInfo().getLabel();
            
            KPIInstanceFormDataObject kpiInstanceFormBean = new KPIInstanceFormDataObject(instance, ownerLabel);
            // The template is attached only when the template area is visible to the user's roles.
            if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)){
                KPITemplateVO templateVO = KpiModelHelper.toKPITemplateVO(KpiApiServiceAdapter.getInstance().getTemplateWithCache(instance.getTemplateUri(), true, false));
                kpiInstanceFormBean.setInitialTemplate(templateVO);
            }
            if (checkQueue()) return;
            kpiInstanceFormBean.setOwnerNode(ownerLne);
            map.put(KPIInstanceFormDataObject.class, kpiInstanceFormBean);
        }
        
        KpiScheduleFormDataObject kpiScheduleFormBean = new KpiScheduleFormDataObject();
	    // Schedules are loaded whether or not the instance part was added.
	    List<ScheduledTaskInfo> scheduledTaskInfo = SchedulerApiServiceAdapter.getInstance().getSchedulesForInstance(vo.getUri());
        if (checkQueue()) return;
	    kpiScheduleFormBean.setScheduledTaskInfo(scheduledTaskInfo);
	    kpiScheduleFormBean.setInstanceURI(vo.getUri());
        map.put(KpiScheduleFormDataObject.class, kpiScheduleFormBean);
        treeView.getActionListener().fireActionPerformed(map, Messages.getMessage("LoadKpiInstanceForm"));
    }
    /**
     * Runs under the same lock as setNextVo, so a request cannot be posted halfway through the
     * move; one posted afterwards stays pending in nextVo.
     */
    private synchronized void setCurrentVoFromNextVo() {
        currentVo.put(CONST_OBJECT, nextVo.get(CONST_OBJECT));
        currentVo.put(CONST_OWNER, nextVo.get(CONST_OWNER));
        nextVo.remove(CONST_OBJECT);
        nextVo.remove(CONST_OWNER);
    }
    public void actionPerformed(ActionEvent e) {
    }
    private void handleRetrieveException(String message) {
        // A null message, as from an exception without text, is replaced by the generic
        // unknown-error text.
        if (message == null) {
            message = UNKNOWN_EXCEPTION;
        }
        // Off the event dispatch thread, the dialog blocks this worker until it is dismissed; only
        // then is the error form requested and any showing progress monitor closed.
        showErrorDialog(Messages.getMessage("DATA.LOAD.FAIL"), message);
        treeView.getActionListener().fireActionPerformed(message, Messages.getMessage("ShowKpiErrorForm"));
        if (pma!=null) {
            if (pma.isShowing()) {
                pma.isShowing();
                pma.closeMonitor();
            }
        }
    }

    /**
     * Stops a load in progress at its next checkQueue and discards any pending request; a later
     * setNextVo clears the flag again.
     */
    public synchronized void cancelAnyActions() {
        cancel = true;
        nextVo.remove(CONST_OBJECT);
        nextVo.remove(CONST_OWNER);
    }
    
}
