package com.ibm.frameworks.industrial.studio.kpiui.save;

import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientForbiddenException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiErrorHelper;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateForm;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateStudioValidator;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;

import javax.swing.JOptionPane;

/**
 * KPITemplateFormSave implements the functionallity for saving the KPI
 * Template form.
 * 
 */
public class KPITemplateFormSave
{
	private static final long serialVersionUID = -5179579404240534123L;

	/**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n" +
			"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"Examplesoft Corp.\n\n";

	/**
	 * reference back to the component
	 */
	private KPITemplateForm form;

	/**
	 * The persisted template.
	 */
	private KPITemplateVO persistedTemplate;

	/**
	 * The template that is to be saved.
	 */
	private KPITemplateVO templateToBeSaved;

	/**
	 * If Save has been pressed successfully.
	 */
	private boolean saveSuccessful = false;

	/**
	 * Save option.
	 */
	private SaveOption saveOption;

	/**
	 * Constructor.
	 * 
	 * @param templateForm parent template form
	 * @param persistedTemplateVO persisted kpi template
	 */
	public KPITemplateFormSave(KPITemplateForm templateForm, KPITemplateVO persistedTemplateVO)
	{
		persistedTemplate = persistedTemplateVO;
		form = templateForm;
	}

	/**
	 * Saves the KPI Tempalte instance.
	 * 
	 * @return If the save is successful.
	 */
	public boolean save()
	{
		// Sets up the templated to be saved.
		templateToBeSaved = new KPITemplateVO();
		// The template is built entirely from the current widget values. The algorithm URI and
		// template URI come from the persisted template in the form bean, because the user cannot
		// edit them.
		templateToBeSaved.setAlgorithm(form.getAlgorithmTextField().getText());
		templateToBeSaved.setAlgorithmUri(form.getFormBean().getPersistedTemplateVO().getAlgorithmUri());
		templateToBeSaved.setDescription(form.getDescriptionValue());
		templateToBeSaved.setName(form.getNameTextField().getText());
		templateToBeSaved.setOperandConstantData(form.getKpiConstantTable().getData());
		templateToBeSaved.setOperandInputData(form.getKpiInputTable().getData());
		Object selectedUom = form.getUomComboBox().getSelectedItem();
		// With no unit selected, the output unit of measure is left unset rather than set to a
		// string.
		if (selectedUom != null)
			templateToBeSaved.setOutputUOM(selectedUom.toString());

		templateToBeSaved.setTemplateUri(form.getFormBean().getPersistedTemplateVO().getTemplateUri());
		templateToBeSaved.setDeprecated(form.getDeprecatedCheckBox().isSelected());

		// The buttons are disabled before the server round trip and any dialog, so a second save
		// cannot start while this one runs.
		enableButtons(false);

		// Save Successful
		saveSuccessful = false;

		// Server copy of the KPI Template
		KPITemplateVO serverTemplateVO;
		try
		{
			serverTemplateVO = this.getServerCopy();
		}
		catch (RuntimeException e)
		{
			this.handleError(e, Messages.getMessage("ERROR"),
					Messages.getMessage("UNABLE.TO.SAVE.KPI.THIS.SESSION", e.getMessage()));
			enableButtons(true);
			return false;
		}
		// Determine save option for current.
		saveOption = determineSaveOption(serverTemplateVO);
		// Save the template.
		saveTemplate(saveOption);

		if (saveSuccessful == true)
		{
			// Send UI related event after successful save.
			this.sendEvent();
			// Unlike the instance form, this does not reset change monitoring.
			KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", this.form);
		}

		// Enable buttons.
		enableButtons(!saveSuccessful);

		return saveSuccessful;
	}

	/**
	 * Returns the save option.
	 * 
	 * @return The save option.
	 */
	public SaveOption getSaveOption()
	{
		return saveOption;
	}

	/**
	 * @return the form
	 */
	public KPITemplateForm getForm()
	{
		return form;
	}

	/**
	 * Saves the template based on the save option.
	 * 
	 * @param option The save option.
	 */
	private void saveTemplate(SaveOption option)
	{
		try
		{
			// On cancel, saveSuccessful stays false from save(), so the buttons are re-enabled and
			// no events are fired.
			if (option == SaveOption.CANCEL) return;
			if (option == SaveOption.NEW)
			{
				// Clears the URI so that a new template is created.
				templateToBeSaved.setTemplateUri(null);
			}

			// Studio validations for KPI Template object.
			KPITemplateStudioValidator.validateTemplate(templateToBeSaved);
			// The server's result becomes the new persisted template, which sendEvent then loads
			// back into the form.
			persistedTemplate = KpiApiServiceAdapter.getInstance().createOrUpdate(templateToBeSaved);
			saveSuccessful = true;
		}
		catch (IllegalStateException e)
		{
			// IllegalStateException gets its own message that includes the exception text, unlike
			// the API errors, which are turned into messages by KpiApiErrorHelper.
			this.handleError(e, Messages.getMessage("ERROR"),
					Messages.getMessage("UNABLE.TO.SAVE.KPI.THIS.SESSION", e.getMessage()));
		}
		catch (KpiValidationException e)
		{
			this.handleError(e, Messages.getMessage("KPI.VALIDATION.ERROR"),
					KpiApiErrorHelper.getMessage(e.getApiErrorMessage()));
		}
		catch (RestClientInvalidRequestException e)
		{
			this.handleError(e, Messages.getMessage("REST.CLIENT.INVALID.ERROR"),
					KpiApiErrorHelper.getMessage(e.getApiErrorMessage()));
		}
		catch (KpiServiceException e)
		{
			this.handleError(e, Messages.getMessage("KPI.SERVICE.ERROR"),
					KpiApiErrorHelper.getMessage(e.getApiErrorMessage()));
		}
		catch (RestClientForbiddenException e)
		{
			this.handleError(e, Messages.getMessage("REST.FORBIDDEN.ERROR"),
					Messages.getMessage("KPI.TEMPLATES.WRITE.FORBIDDEN.ERROR"));
		}
		catch (KeyedRuntimeException e1)
		{
			this.handleError(e1, Messages.getMessage("KEY.RUNTIME.ERROR"),
					KpiApiErrorHelper.getMessage(e1.getApiErrorMessage()));
		}
	}

	/**
	 * Determines the save option based on certain characteristics.
	 * 
	 * @param serverTemplateVO The kpi tempalte on the server.
	 * @return The save option.
	 */
	private SaveOption determineSaveOption(KPITemplateVO serverTemplateVO)
	{
		// New.
		if (isNew())
		{
			return SaveOption.NEW;
		}
		else if (isConflict(serverTemplateVO))
		{
			// Get the answer.
			int answer = JOptionPane.showOptionDialog(form,
					Messages.getMessage("KpiTemplateVersionSaveConflict.message"),
					Messages.getMessage("KpiTemplateVersionConflict.header"), JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, SaveOption.SAVE_OPTION_MESSAGES, SaveOption.CANCEL_INDEX);

			// Determine action.
			if (answer == SaveOption.NEW_INDEX)
			{
				return SaveOption.NEW;
			}
			else if (answer == SaveOption.UPDATE_INDEX)
			{
				return SaveOption.UPDATE;
			}
			else
			{
				// Cancel.
				persistedTemplate = serverTemplateVO;
				return SaveOption.CANCEL;
			}
		}
		else
		{
			return SaveOption.UPDATE;
		}
	}

	/**
	 * Checks if the template has been change on the server since it was pull
	 * from the server last.
	 * 
	 * @param serverTemplateVO The server copy of the template.
	 * @return If it is a conflict.
	 */
	private boolean isConflict(KPITemplateVO serverTemplateVO)
	{
		// Conflict if form copy doesn't equal server copy.
		if (!persistedTemplate.isEqual(serverTemplateVO))
			return true;
		return false;
	}

	/**
	 * @return If this is a new template.
	 */
	private boolean isNew()
	{
		// A template with no URI has never been saved, so there is no server copy to check for
		// conflicts.
		if (persistedTemplate.getTemplateUri() == null)
			return true;
		return false;
	}

	/**
	 * Returns the server copy of the KPI Template.
	 */
	private KPITemplateVO getServerCopy()
	{
		if (persistedTemplate.getTemplateUri() != null)
			return KpiModelHelper.toKPITemplateVO(KpiApiServiceAdapter.getInstance().getTemplate(
					persistedTemplate.getTemplateUri(), false));
		else
			return null;
	}

	/**
	 * Enables or disables the save and cancel buttons.
	 */
	private void enableButtons(boolean enabled)
	{
		form.getSaveButton().setEnabled(enabled);
		form.getCancelButton().setEnabled(enabled);
	}

	/**
	 * Refreshes the form with the persisted template and notifies the UI.
	 */
	private void sendEvent()
	{
		// A fresh data object is built around the persisted template, so the form shows the
		// server's saved version, including any URI it assigned.
		KPITemplateFormDataObject dataObject = new KPITemplateFormDataObject();
		dataObject.setPersistedTemplateVO(persistedTemplate);
		form.setDataObject(dataObject);

		String savedDataCommand = Messages.getMessage("savedKPITemplateDataCommand");
		KpiViewPanel.fireActionPerformed(savedDataCommand, this);
	}

	/**
	 * Convenience method for error handling.
	 */
	private void handleError(Throwable e, String header, String message)
	{
		e.printStackTrace();
		form.showErrorDialog(header, message);
	}
}
