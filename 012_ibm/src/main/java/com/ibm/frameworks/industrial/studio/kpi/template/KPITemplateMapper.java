package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPITemplateFormDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper used by the Template Form.
 * 
 */
public class KPITemplateMapper {
    // --------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------
    @SuppressWarnings("unused")
    private static final String copyright = "Licensed Material - Property of IBM (C) Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp"; //$NON-NLS-1$

    /**
     * Initialize the Template form with the information held in the Data Object being passed in here.
     * 
     * @param dataObject the data object that contains the KPI information.
     * @param form the form.
     */
    public static void mapDataObjectToForm(KPITemplateFormDataObject dataObject, KPITemplateForm form) {
        form.getNameTextField().setText(dataObject.getPersistedTemplateVO().getTemplateName());
        form.getDescriptionTextField().setText(dataObject.getPersistedTemplateVO().getDescription());

        // Make a defensive copy of the constant and input data.
        List<KPIOperandVO> copyOfConstantOperandList = new ArrayList<KPIOperandVO>();
        // The copied lists are handed to the tables below, so table edits leave the persisted
        // template lists untouched.
        List<KPIOperandVO> copyOfInputOperandList = new ArrayList<KPIOperandVO>();
        for (KPIOperandVO kpiVO : dataObject.getPersistedTemplateVO().getOperandConstantData()) {
            copyOfConstantOperandList.add(kpiVO.defensiveCopy());
        }
        for (KPIOperandVO kpiVO : dataObject.getPersistedTemplateVO().getOperandInputData()) {
            copyOfInputOperandList.add(kpiVO.defensiveCopy());
        }

        form.getKpiConstantTable().setData(copyOfConstantOperandList);
        form.getKpiInputTable().setData(copyOfInputOperandList);

        form.getDeprecatedCheckBox().setSelected(dataObject.getPersistedTemplateVO().isDeprecated());

        /*
         * If the dataObject has no UOM string, the default UOM type is taken from UOMUtil.getOrderedUOMTypes(). Otherwise the UOM type is looked up by the UOM name and set
         * as selection in the UOM type combo box.
         */
        String uomType = null;
        String uom = dataObject.getPersistedTemplateVO().getOutputUOM();
        if (uom == null) {
            // With no stored UOM, the first ordered UOM type and the first UOM of that type become
            // the defaults; both arrays must be non-empty or this throws.
            uomType = UOMUtil.getOrderedUOMTypes()[0];
            // the uom is the first uom in the selected UOM Type
            uom = UOMUtil.getUOMs(uomType)[0];
        } else {
            uomType = UOMUtil.lookupUOMType(uom);
        }

        // The type is selected before the UOM, presumably refilling the UOM combo box, so the
        // membership check below sees the list for this type.
        form.getUomTypeComboBox().setSelectedItem(uomType);
        // if the UOM combo box doesn't offer this item, make it the only item so the loaded UOM is kept
        if (!form.getUomComboBox().hasItem(uom)) {
            // When the loaded UOM is not offered, the list is replaced by that single entry so
            // selecting it cannot silently fail.
            form.getUomComboBox().removeAllItems();
            form.getUomComboBox().addItem(uom);
            form.getUomComboBox().repaint();
        }
        form.getUomComboBox().setSelectedItem(uom);

        form.getAlgorithmTextField().setText(dataObject.getPersistedTemplateVO().getAlgorithm());

        // Freshly loaded data counts as unmodified, so Cancel and Save start disabled until a
        // modification is reported.
        form.getCancelButton().setEnabled(false);
        form.getSaveButton().setEnabled(false);

    }

    /**
     * Collects the non-empty names of the constant operands.
     * 
     * @param operands the operands
     * @return the constant names
     */
    public static List<String> extractConstantNames(List<KPIOperandVO> operands) {
        // Only KPIOperandConstantVO entries with a non-null, non-empty name are kept, in list
        // order; an empty list gives an empty result. A null list throws NullPointerException.
        List<String> constants = new ArrayList<String>();
        for (KPIOperandVO operand : operands) {
            if (operand.getName() != null && !operand.getName().equals("") && operand instanceof KPIOperandConstantVO) {
                constants.add(operand.getName());
            }
        }
        return constants;
    }

    /**
     * Collects the non-empty names of the input operands.
     * 
     * @param operands the operands
     * @return the input names
     */
    public static List<String> extractInputNames(List<KPIOperandVO> operands) {
        // Same filter as extractConstantNames but for KPIOperandInputVO; duplicate names are kept
        // as they appear.
        List<String> inputs = new ArrayList<String>();
        for (KPIOperandVO operand : operands) {
            if (operand.getName() != null && !operand.getName().equals("") && operand instanceof KPIOperandInputVO) {
                inputs.add(operand.getName());
            }
        }
        return inputs;
    }
}
