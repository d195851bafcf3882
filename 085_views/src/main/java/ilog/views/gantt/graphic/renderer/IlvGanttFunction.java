/*
 * Defines four CSS functions for Gantt style sheets, each a nested subclass of IlvCSSFunction.
 * Each function reports the name it is called by in a style sheet, a localized short description
 * from the shared bundle, and a call method that turns its arguments into a value. darkerColor
 * returns a darker shade of a color; activityProperty reads a user property of an activity;
 * formatDuration and formatDate format a value with a named format. The three comma-delimited
 * functions return null unless they receive exactly two arguments and can resolve their input.
 */
package ilog.views.gantt.graphic.renderer;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.gantt.text.IlvDurationFormat;
import ilog.views.util.IlvResourceUtil;
import ilog.views.util.convert.IlvConvert;
import ilog.views.util.convert.IlvConvertException;
import ilog.views.util.css.IlvCSSModel;
import ilog.views.util.styling.IlvCSSFunction;
import ilog.views.util.text.IlvDateFormatFactory;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Gantt CSS functions.
 */
public final class IlvGanttFunction {

    /**
     * Loaded once, when the class is initialized, with this class's own loader; every
     * getShortDescription below looks up its key here.
     */
    private static ResourceBundle bundle = IlvResourceUtil
        .getBundle("ilog.views.gantt.styling.css", IlvGanttFunction.class.getClassLoader());

    /**
     * Not instantiable; the class only groups the nested function classes.
     */
    private IlvGanttFunction() {
    }

    public static class DarkerColor
        extends IlvCSSFunction {

        public String getName() {
            return "darkerColor";
        }

        @SuppressWarnings({ "unchecked" })
        public Object call(Object[] args, Class valueType, IlvCSSModel model,
                           Object context, Object element, Object pseudoElement) {
            // Black is the fallback when the argument is neither a Color nor convertible to one,
            // so the function still returns a color, a darker black.
            Color color = Color.BLACK;
            if (args[0] instanceof Color) {
                color = (Color) args[0];
            } else {
                try {
                    // Any non-Color argument is handed to IlvConvert; if conversion fails, the
                    // exception is swallowed and the black default stays.
                    color = (Color) IlvConvert.convert(args[0], Color.class);
                } catch (IlvConvertException e) {
                    // keep the default color
                }
            }
            // Color.darker scales each RGB component by 0.7, so (200, 100, 50) becomes (140, 70,
            // 35).
            return color.darker();
        }

        public String getShortDescription() {
            return bundle.getString("IlvGanttFunction.DarkerColor.ShortDescription");
        }

    }
    
    /**
     * Function available only in the presence of an 
     * activity whose class implements 
     * the ilog.views.gantt.property.IlvUserPropertyHolder interface. 
     */
    public static class ActivityProperty
        extends IlvCSSFunction {

        public String getName() {
            return "activityProperty";
        }

        @Override
        public String getDelimiters() {
            // Splitting on commas lets a call pass the activity and the property name as two
            // separate arguments.
            return ",";
        }

        public Object call(Object[] args, Class valueType, IlvCSSModel model,
                           Object context, Object element, Object pseudoElement) {
            // Exactly two arguments are expected: the activity, then the property key.
            if (args.length != 2) {
                return null;
            }
            // Both checks are required, since only an activity that also holds user properties can
            // answer; the key is the second argument's text.
            if (args[0] instanceof IlvActivity && args[0] instanceof IlvUserPropertyHolder) {
                return ((IlvUserPropertyHolder) args[0]).getProperty(args[1].toString());
            }
            return null;
        }

        public String getShortDescription() {
            return bundle.getString("IlvGanttFunction.ActivityProperty.ShortDescription");
        }

    }
    
    public static class FormatDuration
        extends IlvCSSFunction {

        public String getName() {
            return "formatDuration";
        }

        @Override
        public String getDelimiters() {
            return ",";
        }

        public Object call(Object[] args, Class valueType, IlvCSSModel model,
                           Object context, Object element, Object pseudoElement) {
            String result = null;
            IlvDurationFormat dateFormat = null;
            // With any other argument count the result stays null.
            if (args.length == 2) {
                String formatName = args[0].toString();
                // Only these four names are recognized; any other name leaves dateFormat null, so
                // the function returns null.
                if (formatName.equals("TIME_UNIT_MEDIUM")) {
                    dateFormat = new IlvDurationFormat(IlvDurationFormat.TIME_UNIT_MEDIUM);
                } else if (formatName.equals("TIME_UNIT_SHORT")) {
                    dateFormat = new IlvDurationFormat(IlvDurationFormat.TIME_UNIT_SHORT);
                } else if (formatName.equals("LARGEST_UNIT_MEDIUM")) {
                    dateFormat = new IlvDurationFormat(1);
                } else if (formatName.equals("H_M_S")) {
                    dateFormat = new IlvDurationFormat(0);
                }
                if (dateFormat != null) {
                    // The second argument is cast directly, so it must already be an IlvDuration.
                    result = dateFormat.format((IlvDuration) args[1]);
                }
            }
            return result;
        }

        public String getShortDescription() {
            return bundle.getString("IlvGanttFunction.FormatDuration.ShortDescription");
        }

    }
    
    public static class FormatDate
        extends IlvCSSFunction {

        public String getName() {
            return "formatDate";
        }

        @Override
        public String getDelimiters() {
            return ",";
        }

        public Object call(Object[] args, Class valueType, IlvCSSModel model,
                           Object context, Object element, Object pseudoElement) {
            String result = null;
            DateFormat dateFormat = null;
            if (args.length == 2) {
                try {
                    // Any exception from building the format from the first argument's text is
                    // swallowed, leaving dateFormat null and the result null.
                    dateFormat = IlvDateFormatFactory.getInstance(args[0].toString());
                } catch (Exception e) {
                    // ignore
                }
                if (dateFormat != null) {
                    // The second argument is cast directly, so it must already be a Date.
                    result = dateFormat.format((Date) args[1]);
                }
            }
            return result;
        }

        public String getShortDescription() {
            return bundle.getString("IlvGanttFunction.FormatDate.ShortDescription");
        }

    }

}
