/*
 * Converts KPI templates and their operands between the studio's VO objects and the KPI API
 * objects, in both directions. toKPITemplate feeds a KpiTemplateBuilder and relies on
 * extractInputs and extractConstants to turn operand VO lists into API inputs and constants; the
 * toKPITemplateVO overloads copy API data back into a fresh KPITemplateVO. Input conversion looks
 * up each non-empty aggregate function id through the KpiApiServiceAdapter singleton, so that
 * service must be reachable whenever operands carry an aggregation. Blank operand URIs are stored
 * as null on the API side. A template reference yields only a partly filled VO.
 */
package com.ibm.frameworks.industrial.studio.kpi.model;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for lightweight KPI objects.
 */
public class KpiModelHelper {

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";

  /**
   * Converter method used to get the API version.
   */
  public static KpiTemplate toKPITemplate(final KPITemplateVO templateVO) {
    final KpiTemplateBuilder builder = KpiTemplateBuilder.getInstance();

    // Add TemplateVO data to builder
    builder.useName(templateVO.getTemplateName());
    builder.useDescription(templateVO.getDescription());
    // The URI is passed to the builder only when present, so a VO without a template URI never
    // calls useUri.
    if (templateVO.getTemplateUri() != null) {
      builder.useUri(templateVO.getTemplateUri());
    }

    // Create the Algorithm
    if (templateVO.getAlgorithmUri() == null) {
      // The algorithm constructor is chosen by whether the VO has an algorithm URI: without one
      // only the expression and output unit go in, with one the URI is passed first.
      builder.useAlgorithm(new KpiAlgorithm(templateVO.getAlgorithm(), templateVO.getOutputUOM()));
    } else {
      builder.useAlgorithm(new KpiAlgorithm(templateVO.getAlgorithmUri(), templateVO.getAlgorithm(), templateVO.getOutputUOM()));
    }
    // Create Input Operands
    builder.addInput(extractInputs(templateVO.getOperandInputData()));

    // Create Constant Operands
    builder.addConstant(extractConstants(templateVO.getOperandConstantData()));

    // check to see if it is deprecated or not
    builder.setDeprecated(templateVO.isDeprecated());

    // Build only after every setter above, so the template holds the name, algorithm, both operand
    // lists and the deprecated flag.
    final KpiTemplate temp = builder.build();

    return temp;
  }

  /**
   * Converter method used to get the VO version of an API template.
   */
  public static KPITemplateVO toKPITemplateVO(final KpiTemplate template) {
    final KPITemplateVO templateVO = new KPITemplateVO();
    // Both operand lists are filled from the template below and attached to the VO in one step
    // afterwards.
    final List<KPIOperandInputVO> vIOoperands = new ArrayList<KPIOperandInputVO>();
    final List<KPIOperandConstantVO> vCOoperands = new ArrayList<KPIOperandConstantVO>();

    // Iterate over the Input Operands and create VO
    // versions of each Operand
    final List<KpiInput> inputs = template.getInputs();
    for (final KpiInput input : inputs) {
      final KPIOperandInputVO newOperandInputVO = new KPIOperandInputVO();
      newOperandInputVO.setName(input.getOperandName());
      newOperandInputVO.setUri(input.getUri());
      newOperandInputVO.setUnitOfMeasure(input.getOperandUom());

      // The aggregate wrapper and the function inside it are checked separately: a wrapper with no
      // function still copies its time period, but the function id and name stay unset.
      if (input.getKpiInputAggregateFunction() != null) {
        if (input.getKpiInputAggregateFunction().getKpiAggregateFunction() != null) {
          newOperandInputVO.setFunctionAggregationId(input.getKpiInputAggregateFunction().getKpiAggregateFunction().getAggregateFunctionId());
          newOperandInputVO.setFunctionAggregationName(input.getKpiInputAggregateFunction().getKpiAggregateFunction().getName());
        }
        newOperandInputVO.setPeriodAggregation(input.getKpiInputAggregateFunction().getTimePeriod());
      }
      vIOoperands.add(newOperandInputVO);
    }

    // Iterate over the Constant Operands and create VO
    // versions of each Operand
    final List<KpiConstant> constants = template.getConstants();
    for (final KpiConstant constant : constants) {
      final KPIOperandConstantVO newOperandVO = new KPIOperandConstantVO();
      newOperandVO.setName(constant.getOperandName());
      newOperandVO.setUri(constant.getUri());
      newOperandVO.setUnitOfMeasure(constant.getOperandUom());
      newOperandVO.setValue(constant.getValue());

      vCOoperands.add(newOperandVO);
    }

    // Add the KpiTemplate data to the VO
    templateVO.setAlgorithm(template.getAlgorithm().getAlgorithm());
    // getAlgorithm() is dereferenced three times without a check, so the template passed in must
    // carry an algorithm.
    templateVO.setAlgorithmUri(template.getAlgorithm().getUri());
    templateVO.setDescription(template.getDescription());
    templateVO.setName(template.getName());
    templateVO.setOperandInputData(vIOoperands);
    templateVO.setOperandConstantData(vCOoperands);
    templateVO.setOutputUOM(template.getAlgorithm().getOutputUom());
    templateVO.setTemplateUri(template.getUri());
    templateVO.setDeprecated(template.isDeprecated());
    return templateVO;
  }

  /**
   * Converter method used to get the VO version of a template reference.
   */
  public static KPITemplateVO toKPITemplateVO(final KpiTemplateReference template) {
    // A reference holds only name, URI, deprecated flag and description, so the returned VO has no
    // algorithm or operand lists set.
    final KPITemplateVO templateVO = new KPITemplateVO();

    templateVO.setName(template.getName());
    templateVO.setTemplateUri(template.getUri());
    templateVO.setDeprecated(template.isDeprecated());
    templateVO.setDescription(template.getDescription());

    return templateVO;
  }

  /**
   * Converter method used to get the VO versions of template references.
   */
  public static List<KPITemplateVO> toKPITemplateVOs(final List<KpiTemplateReference> templates) {
    // A null list gives an empty result rather than null; both branches return the same list.
    List<KPITemplateVO> result = new ArrayList<KPITemplateVO>();

    if (templates != null) {
      for (final KpiTemplateReference template : templates) {
        result.add(toKPITemplateVO(template));
      }
      return result;
    } else {
      return result;
    }
  }

  /**
   * Method used to convert Operand VO constants into API constants.
   */
  public static List<KpiConstant> extractConstants(final List<KPIOperandConstantVO> allOperands) {
    // The operand list must not be null; an empty list gives an empty result.
    final List<KpiConstant> constantsList = new ArrayList<KpiConstant>();

    for (final KPIOperandVO operand : allOperands) {
      // A null or empty URI becomes null, so "" and null reach KpiConstant the same way, while any
      // non-empty URI is kept as is.
      final String operandURI =
          ((operand.getUri() != null) && !operand.getUri().isEmpty() ? operand.getUri() : null);
      final KpiConstant constant =
          new KpiConstant(operandURI, operand.getName(), operand.getUom(), operand.getValue());
      constantsList.add(constant);
    }

    return constantsList;
  }

  /**
   * Method used to convert Operand VO inputs into API inputs.
   */
  public static List<KpiInput> extractInputs(final List<KPIOperandInputVO> allOperands) {
    final List<KpiInput> inputList = new ArrayList<KpiInput>();
    KpiInput input;

    for (final KPIOperandInputVO operand : allOperands) {
      if (operand instanceof KPIOperandInputVO) {
        KpiInputAggregateFunction func = null;
        // An aggregation is built only for a non-null, non-empty id; the function is fetched by id
        // through the service adapter and paired with the operand's period aggregation.
        if ((operand.getFunctionAggregationId() != null) && !"".equals(operand.getFunctionAggregationId())) {
          final KpiAggregateFunction functionAgg =
              KpiApiServiceAdapter.getInstance().getAggregateFunctionById(operand.getFunctionAggregationId());
          func = new KpiInputAggregateFunction(operand.getPeriodAggregation(), functionAgg);
        }

        final String operandURI =
            ((operand.getUri() != null) && !operand.getUri().isEmpty() ? operand.getUri() : null);
        // With no aggregation id, func stays null and the input is created without an aggregate
        // function.
        input = new KpiInput(operandURI, operand.getName(), operand.getUom(), func);
        inputList.add(input);
      }
    }

    return inputList;
  }

  /**
   * Method used to convert Operand VO inputs into API Instance inputs
   */
  public static List<KpiInstanceInput> extractInstanceInputs(final List<KPIOperandInputVO> allOperands) {
    // Follows the same steps as extractInputs but builds KpiInstanceInput objects, which also
    // carry the operand's measurement value URI.
    final List<KpiInstanceInput> instanceInputList = new ArrayList<KpiInstanceInput>();
    KpiInstanceInput input;

    for (final KPIOperandInputVO operand : allOperands) {
      KpiInputAggregateFunction func = null;
      if ((operand.getFunctionAggregationId() != null) && !"".equals(operand.getFunctionAggregationId())) {
        final KpiAggregateFunction functionAgg =
            KpiApiServiceAdapter.getInstance().getAggregateFunctionById(operand.getFunctionAggregationId());
        func = new KpiInputAggregateFunction(operand.getPeriodAggregation(), functionAgg);
      }

      final String operandURI =
          ((operand.getUri() != null) && !operand.getUri().isEmpty() ? operand.getUri() : null);
      // The URI is normalized as in the other extract methods, so an empty string is passed as
      // null.
      input = new KpiInstanceInput(operandURI, operand.getName(), operand.getUom(), operand.getMeasurementValueUri(), func);
      instanceInputList.add(input);
    }

    return instanceInputList;
  }

}
