/*
 * Prints to standard output what each macro class reports about itself, so a reader can compare
 * the classes by eye. All the work happens in one static main, which walks three groups in a fixed
 * order: data mediation classes, then assignment macros, then condition macros, with four rows of
 * asterisks between groups. Mediation and condition classes are queried through static calls on
 * the class itself, while each assignment macro is first constructed and then queried through its
 * instance. A single local array is reused to hold each parameter-name or parameter-type list just
 * before it is printed. Nothing is caught, so the first exception thrown by any queried class ends
 * the run and suppresses the output of every class after it.
 */
package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.assignmacros.ChangeCaseSubString;
import com.ibm.frameworks.industrial.macro.assignmacros.ChangeTimeStampToLong;
import com.ibm.frameworks.industrial.macro.assignmacros.ConcatenateStrings;
import com.ibm.frameworks.industrial.macro.assignmacros.CopyArrayElementToList;
import com.ibm.frameworks.industrial.macro.assignmacros.CopyBOToBO;
import com.ibm.frameworks.industrial.macro.assignmacros.GetCurrentTimestamp;
import com.ibm.frameworks.industrial.macro.assignmacros.GetSubString;
import com.ibm.frameworks.industrial.macro.assignmacros.RemoveQuoteFromString;
import com.ibm.frameworks.industrial.macro.assignmacros.ReplaceSubString;
import com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion;
import com.ibm.frameworks.industrial.macro.assignmacros.StringArrayConversionToArrayVariable;
import com.ibm.frameworks.industrial.macro.assignmacros.StringConversionToArrayVariable;
import com.ibm.frameworks.industrial.macro.conditionmacros.FalseStatement;
import com.ibm.frameworks.industrial.macro.conditionmacros.IsEnabledActivity;
import com.ibm.frameworks.industrial.macro.conditionmacros.NumberGreaterThan;
import com.ibm.frameworks.industrial.macro.conditionmacros.ObjectNotNull;
import com.ibm.frameworks.industrial.macro.conditionmacros.StringEqualIgnoreCase;
import com.ibm.frameworks.industrial.macro.conditionmacros.TrueStatement;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MapDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MapDataOutMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.NoInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.NoOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerCRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XMLInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XMLOutputDataMediation;

/**
 * This class simply runs to ensure that all the macro classes
 * implement their parts of the interface as prescribed.
 */
public class TestMacroClasses {
    
    /**
     * Constructor.
     */
    public TestMacroClasses() {
        // Only the Object constructor runs here; main never creates a TestMacroClasses, so this
        // constructor plays no part in the printed output.
        super();
    }


    
    //////////////////////////////////////////////////////////////////////
    // MAIN
    //////////////////////////////////////////////////////////////////////
    public static void main(String[] args) {
        
        // Shared scratch array for every names and types listing below; each assignment drops the
        // previous array, and since it is read only right after being filled, no value carries
        // over from one macro to the next.
        String[] items;
       
        //let's look at all the data meds first
        System.out.println(CRecordInputDataMediation.getDescription());
        // Output in this group comes in pairs, description then category, so the line above
        // printed this class's description. Calling through the class name requires both methods
        // to be static on every mediation class listed, and no parameter or result information is
        // asked for here.
        System.out.println(CRecordInputDataMediation.getMacroCategory());
        System.out.println(CRecordOutputDataMediation.getDescription());
        System.out.println(CRecordOutputDataMediation.getMacroCategory());
        System.out.println(MapDataOutMediation.getDescription());
        System.out.println(MapDataOutMediation.getMacroCategory());
        System.out.println(MapDataMediation.getDescription());
        System.out.println(MapDataMediation.getMacroCategory());
        System.out.println(NoInputDataMediation.getDescription());
        System.out.println(NoInputDataMediation.getMacroCategory());
        System.out.println(NoOutputDataMediation.getDescription());
        System.out.println(NoOutputDataMediation.getMacroCategory());
        System.out.println(XCouplerCRecordOutputDataMediation.getDescription());
        System.out.println(XCouplerCRecordOutputDataMediation.getMacroCategory());
        System.out.println(XCouplerInputDataMediation.getDescription());
        System.out.println(XCouplerInputDataMediation.getMacroCategory());
        System.out.println(XCouplerOutputDataMediation.getDescription());
        System.out.println(XCouplerOutputDataMediation.getMacroCategory());
        System.out.println(XMLInputDataMediation.getDescription());
        System.out.println(XMLInputDataMediation.getMacroCategory());
        System.out.println(XMLOutputDataMediation.getDescription());
        System.out.println(XMLOutputDataMediation.getMacroCategory());

        // Four identical rows of asterisks close the mediation output; the same block at the next
        // group boundary lets a reader split the output into three sections.
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        
        //now let's look at the assignment macros
                    ChangeCaseSubString changeCaseSubString = new ChangeCaseSubString();
                    // Assignment macros are queried on an instance, so each constructor must
                    // succeed with no arguments; an exception from any constructor or getter here
                    // ends main before the remaining macros and the condition group are printed.
                    System.out.println(changeCaseSubString.getDescription());
                System.out.println(changeCaseSubString.getMacroCategory());
                // A zero-length names array makes the loop below print nothing for this macro,
                // while a null one makes items.length throw a NullPointerException that stops the
                // whole run.
                items = changeCaseSubString.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    // Each entry is printed with its index; for a names array of {"A", "B"} the
                    // loop prints "ParameterNames[0] = A" then "ParameterNames[1] = B".
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = changeCaseSubString.getParameterTypes();
                // The types array replaces the names in items and is printed with the same
                // indices, so a reader can pair ParameterTypes[i] with ParameterNames[i];
                // differing lengths show up as index numbers with no partner.
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                // Only assignment macros are asked for a result type; it is printed after both
                // lists, so each macro's block ends with it.
                System.out.println(changeCaseSubString.getResultType());

                // Each following macro repeats the same six steps: construct, description,
                // category, names, types, result type. Adding a macro means copying this block
                // with its own variable name and placing it where its output should appear.
                CopyBOToBO copyBOToBO = new CopyBOToBO();
                    System.out.println(copyBOToBO.getDescription());
                System.out.println(copyBOToBO.getMacroCategory());
                items = copyBOToBO.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = copyBOToBO.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(copyBOToBO.getResultType());

                GetCurrentTimestamp getCurrentTimestamp = new GetCurrentTimestamp();
                    System.out.println(getCurrentTimestamp.getDescription());
                System.out.println(getCurrentTimestamp.getMacroCategory());
                // For any macro, including one that takes no parameters, getParameterNames and
                // getParameterTypes must return an array rather than null for the loops to get
                // past it.
                items = getCurrentTimestamp.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = getCurrentTimestamp.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(getCurrentTimestamp.getResultType());

                CopyArrayElementToList copyArrayElementToList = new CopyArrayElementToList();
                System.out.println(copyArrayElementToList.getDescription());
                System.out.println(copyArrayElementToList.getMacroCategory());
                items = copyArrayElementToList.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = copyArrayElementToList.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(copyArrayElementToList.getResultType());

                ConcatenateStrings concatenateStrings = new ConcatenateStrings();
                System.out.println(concatenateStrings.getDescription());
                System.out.println(concatenateStrings.getMacroCategory());
                items = concatenateStrings.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = concatenateStrings.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(concatenateStrings.getResultType());

                ChangeTimeStampToLong changeTimeStampToLong = new ChangeTimeStampToLong();
                System.out.println(changeTimeStampToLong.getDescription());
                System.out.println(changeTimeStampToLong.getMacroCategory());
                items = changeTimeStampToLong.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = changeTimeStampToLong.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(changeTimeStampToLong.getResultType());

                GetSubString getSubString = new GetSubString();
                System.out.println(getSubString.getDescription());
                System.out.println(getSubString.getMacroCategory());
                items = getSubString.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = getSubString.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(getSubString.getResultType());

                RemoveQuoteFromString removeQuoteFromString = new RemoveQuoteFromString();
                System.out.println(removeQuoteFromString.getDescription());
                System.out.println(removeQuoteFromString.getMacroCategory());
                items = removeQuoteFromString.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = removeQuoteFromString.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(removeQuoteFromString.getResultType());

                ReplaceSubString replaceSubString = new ReplaceSubString();
                System.out.println(replaceSubString.getDescription());
                System.out.println(replaceSubString.getMacroCategory());
                items = replaceSubString.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = replaceSubString.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(replaceSubString.getResultType());

                SimpleVariableConversion simpleVariableConversion = new SimpleVariableConversion();
                System.out.println(simpleVariableConversion.getDescription());
                System.out.println(simpleVariableConversion.getMacroCategory());
                items = simpleVariableConversion.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = simpleVariableConversion.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(simpleVariableConversion.getResultType());

                // The instance is kept in a local variable only for the calls that follow; none of
                // the macros built in this group is executed, so setParameterValues,
                // isReadyToPerform, execute and getResult never run in this program.
                StringArrayConversionToArrayVariable stringArrayConversionToArrayVariable = new StringArrayConversionToArrayVariable();
                System.out.println(stringArrayConversionToArrayVariable.getDescription());
                System.out.println(stringArrayConversionToArrayVariable.getMacroCategory());
                items = stringArrayConversionToArrayVariable.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = stringArrayConversionToArrayVariable.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(stringArrayConversionToArrayVariable.getResultType());

                StringConversionToArrayVariable stringConversionToArrayVariable = new StringConversionToArrayVariable();
                System.out.println(stringConversionToArrayVariable.getDescription());
                System.out.println(stringConversionToArrayVariable.getMacroCategory());
                items = stringConversionToArrayVariable.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = stringConversionToArrayVariable.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
                System.out.println(stringConversionToArrayVariable.getResultType());

        // Second separator, ending the assignment output and starting the condition group.
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        System.out.println("*****************************************************************************************************************");
        
        //now let's look at the conditions
                System.out.println(ObjectNotNull.getDescription());
                // Condition macros go back to static calls as in the mediation group, yet unlike
                // that group they also list parameter names and types; the line above printed the
                // description of ObjectNotNull.
                System.out.println(ObjectNotNull.getMacroCategory());
                // Calling getParameterNames and getParameterTypes through the class name requires
                // them to be static on each condition class, unlike the instance versions used for
                // the assignment macros.
                items = ObjectNotNull.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = ObjectNotNull.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }

                // No getResultType call follows in this group, so each condition block ends right
                // after its types loop.
                System.out.println(StringEqualIgnoreCase.getDescription());
                System.out.println(StringEqualIgnoreCase.getMacroCategory());
                items = StringEqualIgnoreCase.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = StringEqualIgnoreCase.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }

                // If either of the next two classes reports an empty parameter array, its block
                // shows only the description and category lines.
                System.out.println(FalseStatement.getDescription());
                System.out.println(FalseStatement.getMacroCategory());
                items = FalseStatement.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = FalseStatement.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }

                System.out.println(TrueStatement.getDescription());
                System.out.println(TrueStatement.getMacroCategory());
                items = TrueStatement.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = TrueStatement.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }

                System.out.println(NumberGreaterThan.getDescription());
                System.out.println(NumberGreaterThan.getMacroCategory());
                items = NumberGreaterThan.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = NumberGreaterThan.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }

                // This is the last block; after its types loop main returns and the program ends
                // with no summary line and no pass or fail result, so any check of the output is
                // left to the reader.
                System.out.println(IsEnabledActivity.getDescription());
                System.out.println(IsEnabledActivity.getMacroCategory());
                items = IsEnabledActivity.getParameterNames();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterNames[" + i + "] = " + items[i]);
                }                    items = IsEnabledActivity.getParameterTypes();
                for (int i = 0; i < items.length; i++) {
                    System.out.println("ParameterTypes[" + i + "] = " + items[i]);
                }
    }
}
