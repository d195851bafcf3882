/*
 * Converts an amount of time from one named unit to another using a fixed table of multipliers. It
 * works as a conversion macro with three parameters: the amount, the source unit and the target
 * unit. A caller passes the raw values to setParameterValues, may check isReadyToPerform, then
 * calls execute and reads the text from getResult; reset clears the state so one instance can be
 * reused. isReadyToPerform both validates and parses, storing the amount in inVal, and execute
 * calls it again, so the arithmetic always uses a freshly parsed amount. The table takes a year as
 * 365 days, so a month is 730 hours and a quarter 91.25 days, with no leap or calendar rules; the
 * static methods return text looked up through Messages, and main prints every pairwise conversion
 * of 90.
 */
package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.uom.ConversionMacroInterface;

import com.ibm.frameworks.industrial.studio.Messages;

/******************************************************************
 * File:        TimeConversion.java
 * Description: Converts an amount of time between time units of
 * measurement. 
 * 
 *
 ******************************************************************
 */

public class TimeConversion extends BaseConversionMacro implements ConversionMacroInterface
{

    /**
     * Holds the output of the last successful execute, as produced by Double.toString, or the
     * amount text unchanged when both units are the same. It stays null until then, and it keeps
     * its previous value when a later execute returns early, so only reset clears it.
     */
    public String result = null;
    /**
     * Holds the raw parameter array as given by the caller: index 0 is the amount, 1 the source
     * unit and 2 the target unit. Each element is read through toString, so any object whose text
     * fits is accepted; the reference is stored, not checked.
     */
    public Object[] values = null;
    /**
     * Holds the parsed amount, written only by isReadyToPerform as a side effect. execute depends
     * on that call having run first, which it ensures by calling it itself before any
     * multiplication.
     */
    double inVal;

    /**
     * Returns the supported unit names in a fixed order, which main uses to enumerate pairs;
     * isValidUOM compares against these case-insensitively. Each name listed here also needs a
     * branch in execute, or a pair that passes validation would leave result unchanged. A new
     * array is built on each call, so callers may change it without affecting later calls.
     */
    @Override
    public String[] getUOMTypes()
    {
        String[ ] umoTypes =
        { "second",
         "millisecond",
         "minute",
         "hour",
         "day",
         "week",
         "month",
         "fortnight",
         "quarter",
         "year",
         "decade",
         "century",
         "millennium" };

        return umoTypes;
    }

    /**
     * Returns the instance to its fresh state so that parameters, result or amount from one
     * conversion cannot carry into the next; getResult returns null until another execute
     * succeeds.
     */
    public void reset()
    {
        values = null;
        result = null;
        inVal = 0.0;

    }

    /**
     * Demonstration driver: for each ordered pair of distinct units, 13 × 12 = 156 pairs, it
     * converts the same amount and prints one line built from four message pieces and the values.
     */
    public static void main(String[ ] args)
    {
        TimeConversion conv = new TimeConversion();

        // The amount is kept as text, as a caller would pass it; isReadyToPerform parses it to
        // 90.0.
        String input = "90";

        // getUOMTypes is called again in each loop test and index, building a fresh array each
        // time, but the order is fixed, so x and y always refer to the same names.
        for(int x=0; x<conv.getUOMTypes().length; x++)
        {
            for(int y=0; y<conv.getUOMTypes().length; y++)
            {
                // Same-unit pairs are skipped, so the pass-through branch in execute is not
                // exercised by this driver.
                if(x != y)
                {
                    // The layout matches what isReadyToPerform and execute read: amount at 0,
                    // source unit at 1, target unit at 2.
                    Object[ ] testVals =
                    { input,
                     conv.getUOMTypes()[x],
                     conv.getUOMTypes()[y] };

                    // With "90", "minute", "hour" the run prints about 1.5, from 90 ×
                    // .016666666667.
                    conv.setParameterValues(testVals);
                    // Every pair built here uses names from getUOMTypes and a parsable amount, so
                    // this check passes each time; it also sets inVal before execute.
                    if(conv.isReadyToPerform())
                    {
                        conv.execute();
                        // The printed line interleaves four texts looked up through Messages with
                        // the amount, both unit names and the String returned by getResult.
                        System.out.println(Messages.getMessage("TimeConversion.14")+input+
                                            Messages.getMessage("TimeConversion.15")+conv.getUOMTypes()[x]+
                                            Messages.getMessage("TimeConversion.16")+conv.getUOMTypes()[y]+
                                            Messages.getMessage("TimeConversion.17")+conv.getResult());
                        // Clears the state between pairs; the next setParameterValues would
                        // replace values anyway, but reset also drops the previous result.
                        conv.reset();
                    }
                }
            }
        }

    }

    /**
     * Returns the macro's description text, looked up by key through Messages; being static, it
     * can be read without an instance.
     */
    public static String getDescription()
    {
        return Messages.getMessage("TimeConversion.18"); //$NON-NLS-1$

    }

    /**
     * Always false: execute reads exactly three parameter slots, never a variable number.
     */
    public static boolean isVariableListOfParameters()
    {
        return false;
    }

    /**
     * Returns the category text, looked up by key through Messages and static like the other
     * metadata methods.
     */
    public static String getMacroCategory()
    {
        return Messages.getMessage("TimeConversion.19"); //$NON-NLS-1$

    }

    /**
     * Returns three parameter names looked up through Messages, one for each of the three slots
     * that execute reads from values.
     */
    public static String[ ] getParameterNames()
    {
        String[ ] parmNames =
        { Messages.getMessage("TimeConversion.20"), //$NON-NLS-1$
          Messages.getMessage("TimeConversion.21"), //$NON-NLS-1$
          Messages.getMessage("TimeConversion.22") //$NON-NLS-1$
        };
        return parmNames;
    }

    /**
     * Returns three parameter type texts looked up through Messages, one for each slot that
     * execute reads.
     */
    public static String[ ] getParameterTypes()
    {
        String[ ] parmTypes =
        { Messages.getMessage("TimeConversion.23"), //$NON-NLS-1$
          Messages.getMessage("TimeConversion.24"), //$NON-NLS-1$
          Messages.getMessage("TimeConversion.25") //$NON-NLS-1$
        };
        return parmTypes;
    }

    /**
     * Returns the result type text, looked up through Messages; getResult itself always returns a
     * String or null.
     */
    public static String getResultType()
    {
        return Messages.getMessage("TimeConversion.26"); //$NON-NLS-1$

    }

    /**
     * Returns the String held in result: null before the first successful execute and after reset.
     */
    @Override
    public Object getResult()
    {
        return result;
    }

    /**
     * Stores the array reference without checks. Validation and parsing wait until
     * isReadyToPerform or execute, so changes made to the array afterward are seen by those calls.
     */
    @Override
    public void setParameterValues(Object[ ] parmValues)
    {
        values = parmValues;

    }

    /**
     * Tests whether a name is one of the supported units, ignoring case. The callers trim first,
     * so " Hour " is accepted while "hours" is not.
     */
    private boolean isValidUOM(String val)
    {
        for(int x=0; x<getUOMTypes().length; x++)
        {
            // equalsIgnoreCase makes "HOUR" and "hour" equivalent; execute matches its branches
            // the same way, so any name accepted here reaches a branch.
            if(val.equalsIgnoreCase(getUOMTypes()[x]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks, in order, that there are at least three values, that the first parses as a double,
     * and that the second and third name supported units. Parsing stores the amount in inVal, so
     * this call must come before the arithmetic in execute. Elements past index 2 are ignored.
     */
    @Override
    public boolean isReadyToPerform()
    {
        boolean rc = false;
        // length > 2 requires all three slots, so a two-element array fails here before any index
        // is read.
        rc = (values != null) && (values.length > 2);

        if(rc)
        {
            try
            {
                // Double.parseDouble ignores surrounding whitespace and accepts forms like "1e3",
                // "NaN" or "Infinity", which then pass through the multiplication unchanged; text
                // such as "90 min" or "" throws and fails the check.
                inVal = Double.parseDouble(values[0].toString());
            }
            catch (Exception e)
            {
                // Any exception from parsing, including one from a null first element, only
                // reports not ready; inVal keeps whatever it held before.
                rc = false;
            }

            if(rc)
            {
                // The unit texts are trimmed before the check, matching the trimming execute
                // applies again before choosing a branch.
                rc = isValidUOM(values[1].toString().trim()) &&
                     isValidUOM(values[2].toString().trim());
            }
        }

        return rc;
    }

    /**
     * Converts only when isReadyToPerform passes; otherwise it returns silently and leaves result
     * as it was. When both units are the same, the amount text passes through. Otherwise an outer
     * branch picks the source unit, an inner branch the target unit, and result becomes
     * Double.toString(inVal × factor). Double.toString uses E notation for magnitudes of 10^7 or
     * more and below 10^-3, so 90 years in milliseconds prints as 2.83824E12.
     */
    @Override
    public void execute()
    {
        // Running the check again here parses the amount afresh, so inVal matches values even if
        // setParameterValues was called after an earlier check.
        if(!isReadyToPerform())
        {
            return;
        }

        // Units that are the same after trimming and ignoring case, such as "Day" and "day ",
        // return the original amount text without reformatting: "90" stays "90" rather than
        // "90.0", and any whitespace that parseDouble ignored stays in it.
        if(values[1].toString().trim().equalsIgnoreCase(values[2].toString().trim()))
        {
            result = values[0].toString();
        }
        else
        {
            // get uom values
            String fromUOM = values[1].toString().trim();
            // Both units are trimmed but keep their case, which is why every branch below matches
            // with equalsIgnoreCase.
            String toUOM = values[2].toString().trim();

            // From seconds, the factors are reciprocals of the number of seconds in each target
            // unit, rounded to about 11 significant digits. For example, year uses 1/31536000 (365
            // × 86400), so 90 seconds gives about 2.85388E-6 years.
            if(fromUOM.equalsIgnoreCase("second")) //$NON-NLS-1$
            {
                // One second is exactly 1000 milliseconds, so this factor and the
                // millisecond-to-second .001 involve no rounding.
                if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 1000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    // The minute factor 1/60 is rounded, so 90 seconds gives about 1.50000000003
                    // minutes; the other reciprocal factors in the table carry similar rounding.
                    result = Double.toString(inVal * .016666666667);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * .00027777777778);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * .000011574074074);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * .0000016534391534);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    // A month here is one twelfth of the 365-day year, 2628000 seconds, so 2628000
                    // seconds convert to about 1.0 month.
                    result = Double.toString(inVal * .00000038051750381);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .00000082671957672);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .00000012683916794);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    // The decade, century and millennium factors are the year factor divided by
                    // 10, 100 and 1000.
                    result = Double.toString(inVal * .0000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .00000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .000000000031709791984);
                }
            }
            else if(fromUOM.equalsIgnoreCase("millisecond")) //$NON-NLS-1$
            {
                // From milliseconds, each factor is the matching seconds factor divided by 1000;
                // for example, hour .00000027777777778 is 1/3600000. The decade, century and
                // millennium entries follow the year entry by successive powers of ten.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * .001);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * .000016666666667);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * .00000027777777778);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * .000000011574074074);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * .0000000016534391534);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .00000000038051750381);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .00000000082671957672);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .00000000012683916794);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .000000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .0000000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .00000000000031709791984);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .000000000000031709791984);
                }
            }
            else if(fromUOM.equalsIgnoreCase("minute")) //$NON-NLS-1$
            {
                // From minutes, the factors to seconds and milliseconds are exact (60 and 60000),
                // while those to larger units are rounded reciprocals; a year counts as 525600
                // minutes, so .0000019025875190 is 1/525600.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 60.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 60000.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * .016666666667);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * .00069444444444);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * .000099206349206);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .000022831050228);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .000049603174603);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .0000076103500761);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .0000019025875190);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .00000019025875190);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .000000019025875190);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .0000000019025875190);
                }
            }
            else if(fromUOM.equalsIgnoreCase("hour")) //$NON-NLS-1$
            {
                // From hours, 3600 and 3600000 are exact. The month factor .0013698630137 is 1/730
                // because a month is taken as 8760/12 hours, and the quarter factor is 1/2190.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 3600.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 3600000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 60.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * .041666666667);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * .0059523809524);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .0013698630137);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .0029761904762);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .00045662100457);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .00011415525114);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .000011415525114);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .0000011415525114);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .00000011415525114);
                }
            }
            else if(fromUOM.equalsIgnoreCase("day")) //$NON-NLS-1$
            {
                // From days, the year entry is 1/365 and the quarter entry 1/91.25, so 90 days
                // gives about 0.2465753 years and about 0.9863 quarters.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 86400.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 86400000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 1440.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 24.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * .14285714286);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .032876712329);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .071428571429);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .01095890411);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .0027397260274);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .00027397260274);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .000027397260274);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .0000027397260274);
                }
            }
            else if(fromUOM.equalsIgnoreCase("week")) //$NON-NLS-1$
            {
                // A week is exactly 7 days and a fortnight exactly two weeks, so .5 is exact.
                // Week-to-year .019178082192 is 7/365, the reciprocal of the 52.142857143 weeks
                // per year used in the year branch.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 604800.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 604800000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 10080.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 168.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 7.0);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .2301369863);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * .5);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .076712328767);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .019178082192);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .0019178082192);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .00019178082192);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .000019178082192);
                }
            }
            else if(fromUOM.equalsIgnoreCase("month")) //$NON-NLS-1$
            {
                // From months, 30.416666667 days is 365/12. The quarter and year factors follow
                // from 3 and 12 months, so 90 months gives about 7.5 years via .083333333333.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 2628000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 2628000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 43800.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 730.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 30.416666667);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 4.3452380952);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 2.1726190476);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .33333333333);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .083333333333);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .0083333333333);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .00083333333333);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .000083333333333);
                }
            }
            else if(fromUOM.equalsIgnoreCase("fortnight")) //$NON-NLS-1$
            {
                // A fortnight is exactly 14 days, or 1209600 seconds. The month and year factors
                // come from 14/30.416666667 and 14/365, so a fortnight is about .4602739726
                // months.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 1209600.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 1209600000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 20160.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 336.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 14.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 2.0);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * .4602739726);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * .15342465753);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .038356164384);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .0038356164384);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .00038356164384);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .000038356164384);
                }
            }
            else if(fromUOM.equalsIgnoreCase("quarter")) //$NON-NLS-1$
            {
                // A quarter is exactly a quarter of the 365-day year, 91.25 days or 7884000
                // seconds, and exactly three months, so those factors carry no rounding while the
                // week and fortnight ones do.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 7884000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 7884000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 131400.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 2190.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 91.25);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 13.035714286);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * 3.0);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 6.5178571429);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * .25);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .025);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .0025);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .00025);
                }
            }
            else if(fromUOM.equalsIgnoreCase("year")) //$NON-NLS-1$
            {
                // From years, everything derives from 365 days: 31536000 seconds and 525600
                // minutes are exact, and 52.142857143 weeks is 365/7 rounded. The larger units
                // divide by 10, 100 and 1000.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 31536000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 31536000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 525600.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 8760.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 365.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 52.142857143);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * 12.0);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 26.071428571);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * 4.0);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * .1);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .01);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .001);
                }
            }
            else if(fromUOM.equalsIgnoreCase("decade")) //$NON-NLS-1$
            {
                // From decades, each factor is ten times the year factor, for example 315360000
                // seconds and 3650 days, so 90 decades gives 328500.0 days.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 315360000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 315360000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 5256000.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 87600.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 3650.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 521.42857143);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * 120.0);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 260.71428571);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * 40.0);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * 10.0);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * .1);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .01);
                }
            }
            else if(fromUOM.equalsIgnoreCase("century")) //$NON-NLS-1$
            {
                // From centuries, each factor is one hundred times the year factor; the
                // millisecond factor 3153600000000.0 times 90 yields 2.83824E14, which prints in E
                // notation.
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 3153600000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 3153600000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 52560000.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 876000.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 36500.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 5214.2857143);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * 1200.0);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 2607.1428571);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * 400.0);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * 100.0);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * 10.0);
                }
                else if(toUOM.equalsIgnoreCase("millennium"))
                {
                    result = Double.toString(inVal * .1);
                }
            }
            else if(fromUOM.equalsIgnoreCase("millennium")) //$NON-NLS-1$
            {
                // From millennia, each factor is one thousand times the year factor. Ordinary
                // amounts stay far inside the range of a double, but an amount above about 5.7E294
                // times the millisecond factor overflows to Infinity, which Double.toString prints
                // as "Infinity".
                if(toUOM.equalsIgnoreCase("second"))
                {
                    result = Double.toString(inVal * 31536000000.0);
                }
                else if(toUOM.equalsIgnoreCase("millisecond"))
                {
                    result = Double.toString(inVal * 31536000000000.0);
                }
                else if(toUOM.equalsIgnoreCase("minute"))
                {
                    result = Double.toString(inVal * 525600000.0);
                }
                else if(toUOM.equalsIgnoreCase("hour"))
                {
                    result = Double.toString(inVal * 8760000.0);
                }
                else if(toUOM.equalsIgnoreCase("day"))
                {
                    result = Double.toString(inVal * 365000.0);
                }
                else if(toUOM.equalsIgnoreCase("week"))
                {
                    result = Double.toString(inVal * 52142.857143);
                }
                else if(toUOM.equalsIgnoreCase("month"))
                {
                    result = Double.toString(inVal * 12000.0);
                }
                else if(toUOM.equalsIgnoreCase("fortnight"))
                {
                    result = Double.toString(inVal * 26071.428571);
                }
                else if(toUOM.equalsIgnoreCase("quarter"))
                {
                    result = Double.toString(inVal * 4000.0);
                }
                else if(toUOM.equalsIgnoreCase("year"))
                {
                    result = Double.toString(inVal * 1000.0);
                }
                else if(toUOM.equalsIgnoreCase("decade"))
                {
                    result = Double.toString(inVal * 100.0);
                }
                else if(toUOM.equalsIgnoreCase("century"))
                {
                    result = Double.toString(inVal * 10.0);
                }
            }

        }
    }

}
