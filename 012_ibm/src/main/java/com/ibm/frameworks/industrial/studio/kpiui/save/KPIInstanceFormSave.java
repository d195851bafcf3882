package com.ibm.frameworks.industrial.studio.kpiui.save;

import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiErrorHelper;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceMapper;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceStudioValidator;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;

import javax.swing.JOptionPane;

/**
 * KPIInstanceFormSave implements the functionallity for saving the KPI
 * Instance form.
 * 
 */
public class KPIInstanceFormSave
{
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
	private KPIInstanceForm form;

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
	 * @param kpip kpi instance form
	 */
	public KPIInstanceFormSave(KPIInstanceForm kpip)
	{
		this.form = kpip;
	}

	/**
	 * Save method.
	 * 
	 * @return true if save is successful.
	 */
	public boolean save()
	{
		enableButtons(false);

		// Save Successful
		saveSuccessful = false;

		try
		{
			// Server copy of the KPI Instance .
			KpiInstance serverInstance = this.getServerCopy(form.getFormBean().getPersistedInstance());
			// Determine save option for current.
			saveOption = this.determineSaveOption(serverInstance);
			// Save the instance.
			saveInstance(saveOption);
		}
		catch (KeyedRuntimeException e)
		{
			handleError(e, Messages.getMessage("KEY.RUNTIME.ERROR"), KpiApiErrorHelper.getMessage(e
					.getApiErrorMessage()));
		}
		catch (RuntimeException e)
		{
			enableButtons(true);
			throw e;
		}

		// Events and change monitoring run only after a successful save, so a failed or cancelled
		// save keeps the form marked as modified.
		if (saveSuccessful == true)
		{
			// Send UI related event after successful save.
			this.sendEvent();
			// This resets the change baseline to the just-saved state, so the form no longer
			// counts as modified until the user edits it again.
			form.startMonitoringChangesFromCurrentState();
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
	 * Saves the instance based on the save option.
	 * 
	 * @param option The save option.
	 */
	private void saveInstance(SaveOption option)
	{
		try
		{
			// Create kpi instance form builder create from form bean.
			KpiInstanceBuilder builder = KPIInstanceMapper.createBuilderFromForm(form, form.getFormBean());

			// saveSuccessful is already false from save(); setting it again keeps this method
			// correct if it is called on its own.
			if (option == SaveOption.CANCEL)
			{
				saveSuccessful = false;
				return;
			}
			else if (option == SaveOption.NEW)
			{
				// Clears the URI so that a new instance is created.
				builder.useUri(null);
			}

			// Create kpi instance.
			KpiInstance kpiInstance = builder.build();
			// Studio validations for instance object.
			KPIInstanceStudioValidator.validateInstance(kpiInstance);
			// Save the data.
			this.form.getFormBean().setPersistedInstance(
					KpiApiServiceAdapter.getInstance().createOrUpdate(kpiInstance));
			saveSuccessful = true;
		}
		catch (KpiValidationException e)
		{
			handleError(e, Messages.getMessage("KPI.VALIDATION.ERROR"), KpiApiErrorHelper.getMessage(e
					.getApiErrorMessage()));
		}
		catch (RestClientInvalidRequestException e)
		{
			handleError(e, Messages.getMessage("REST.CLIENT.INVALID.ERROR"), KpiApiErrorHelper.getMessage(e
					.getApiErrorMessage()));
		}
		catch (KpiServiceException e)
		{
			handleError(e, Messages.getMessage("KPI.SERVICE.ERROR"), KpiApiErrorHelper.getMessage(e
					.getApiErrorMessage()));
		}
		catch (KeyedRuntimeException e1)
		{
			handleError(e1, Messages.getMessage("KEY.RUNTIME.ERROR"), KpiApiErrorHelper.getMessage(e1
					.getApiErrorMessage()));
		}
	}

	/**
	 * Determines the save option based on certain characteristics.
	 * 
	 * @param serverInstance The kpi instance on the server.
	 * @return The save option.
	 */
	private SaveOption determineSaveOption(KpiInstance serverInstance)
	{
		// New.
		if (isNew())
		{
			return SaveOption.NEW;
		}
		else if (isConflict(serverInstance))
		{
			// Get the answer.
			int answer = JOptionPane.showOptionDialog(form,
					Messages.getMessage("KpiInstanceVersionSaveConflict.message"),
					Messages.getMessage("KpiInstanceVersionConflict.header"), JOptionPane.YES_NO_CANCEL_OPTION,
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
				KPIInstanceFormDataObject dataObject = new KPIInstanceFormDataObject();
				dataObject.setPersistedInstance(serverInstance);
				form.setDataObject(dataObject);
				return SaveOption.CANCEL;
			}
		}
		else
		{
			return SaveOption.UPDATE;
		}
	}

	/**
	 * Checks if the instance has been changed on the server.
	 * 
	 * @param serverInstance The server copy of the instance.
	 * @return If it is a conflict.
	 */
	private boolean isConflict(KpiInstance serverInstance)
	{
		// Conflict if form copy doesn't equal server copy.
		return !form.getFormBean().getPersistedInstance().equals(serverInstance);
	}

	/**
	 * @return If this is a new instance.
	 */
	private boolean isNew()
	{
		// New if its form bean, current instance or its URI is null.
		if ((form == null) || (form.getFormBean() == null) ||
				(form.getFormBean().getPersistedInstance() == null) ||
				(form.getFormBean().getPersistedInstance().getUri() == null))
		{
			return true;
		}
		return false;
	}

	/**
	 * Sends UI related event, after saving KPI instance. Will reflect UI
	 * changes(ex: update TreeUI).
	 */
	private void sendEvent()
	{
		KpiViewPanel.fireActionPerformed(Messages.getMessage("savedKPIInstanceDataCommand"), this);
	}

	/**
	 * Returns the server copy of the KPI Instance.
	 */
	private KpiInstance getServerCopy(KpiInstance persistedInstance)
	{
		if ((persistedInstance != null) && (persistedInstance.getUri() != null))
		{
			// The second argument is false here.
			return KpiApiServiceAdapter.getInstance().getInstance(persistedInstance.getUri(), false);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Enable the save buttons.
	 * 
	 * @param enabled If set to true, the save buttons are enabled.
	 */
	private void enableButtons(boolean enabled)
	{
		form.getSaveButton().setEnabled(enabled);
		form.getCancelButton().setEnabled(enabled);
	}

	/**
	 * Convenience method for error handling.
	 * 
	 * @param e error
	 * @param header error header
	 * @param message error message
	 */
	private void handleError(Throwable e, String header, String message)
	{
		e.printStackTrace();
		form.showErrorDialog(header, message);
	}

	public KPIInstanceForm getForm()
	{
		return form;
	}

	public void setForm(KPIInstanceForm form)
	{
		this.form = form;
	}
}
