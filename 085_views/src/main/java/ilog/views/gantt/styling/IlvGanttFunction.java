/*
 * Groups CSS functions that Gantt style sheets call by name: darkening a color, reading an
 * activity's user property, and formatting a duration or a date. Each nested class gives its name
 * through getName. The three that declare comma delimiters return null unless they get exactly two
 * arguments. All short descriptions come from one resource bundle loaded with this class's loader.
 */
package ilog.views.gantt.styling;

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

public final class IlvGanttFunction {

  /**
   * Loaded once when the class initializes and shared by every function's getShortDescription.
   */
  private static ResourceBundle resourceBundle = IlvResourceUtil.getBundle("ilog.views.gantt.styling.css",
                                                                           IlvGanttFunction.class.getClassLoader());

  private IlvGanttFunction() {
    // no instances
  }

  static class DarkerColor extends IlvCSSFunction {

    public DarkerColor() {
      // public visibility
    }

    public String getName() {
      return "darkerColor";
    }

    /**
     * Only the first argument is used; when IlvConvertException is thrown, the default black is
     * used, and black darkened stays black because each channel is 0.
     */
    public Object call(Object[] args, Class returnType, IlvCSSModel cssModel, Object owner, Object context, Object scope) {
      Color color = Color.BLACK;
      if (args[0] instanceof Color) {
        color = (Color) args[0];
      } else {
        try {
          color = (Color) IlvConvert.convert(args[0], Color.class);
        } catch (IlvConvertException e) {
          // ignore
        }
      }
      return color.darker();
    }

    public String getShortDescription() {
      return resourceBundle.getString("IlvGanttFunction.DarkerColor.ShortDescription");
    }

  }

  static class ActivityProperty extends IlvCSSFunction {

    public ActivityProperty() {
      // public visibility
    }

    public String getName() {
      return "activityProperty";
    }

    public String getDelimiters() {
      return ",";
    }

    /**
     * Expects an activity and a property name: the first argument must be both an IlvActivity and
     * a property holder, and the second is turned into a string to use as the property key.
     */
    public Object call(Object[] args, Class returnType, IlvCSSModel cssModel, Object owner, Object context, Object scope) {
      if (args.length != 2) {
        return null;
      }
      if (!(args[0] instanceof IlvActivity) || !(args[0] instanceof IlvUserPropertyHolder)) {
        return null;
      }
      return ((IlvUserPropertyHolder) args[0]).getProperty(args[1].toString());
    }

    public String getShortDescription() {
      return resourceBundle.getString("IlvGanttFunction.ActivityProperty.ShortDescription");
    }

  }

  static class FormatDuration extends IlvCSSFunction {

    public FormatDuration() {
      // public visibility
    }

    public String getName() {
      return "formatDuration";
    }

    public String getDelimiters() {
      return ",";
    }

    /**
     * The first argument picks a format by name, and an unknown name gives null; the last two
     * names map to numeric format styles, and the second argument is cast to IlvDuration.
     */
    public Object call(Object[] args, Class returnType, IlvCSSModel cssModel, Object owner, Object context, Object scope) {
      String result = null;
      IlvDurationFormat format = null;

      if (args.length == 2) {
        String choice = args[0].toString();
        if (choice.equals("TIME_UNIT_MEDIUM")) {
          format = new IlvDurationFormat(IlvDurationFormat.TIME_UNIT_MEDIUM);
        } else if (choice.equals("TIME_UNIT_SHORT")) {
          format = new IlvDurationFormat(IlvDurationFormat.TIME_UNIT_SHORT);
        } else if (choice.equals("LARGEST_UNIT_MEDIUM")) {
          format = new IlvDurationFormat(1);
        } else if (choice.equals("H_M_S")) {
          format = new IlvDurationFormat(0);
        }

        if (format != null) {
          result = format.format((IlvDuration) args[1]);
        }
      }

      return result;
    }

    public String getShortDescription() {
      return resourceBundle.getString("IlvGanttFunction.FormatDuration.ShortDescription");
    }

  }

  static class FormatDate extends IlvCSSFunction {

    public FormatDate() {
      // public visibility
    }

    public String getName() {
      return "formatDate";
    }

    public String getDelimiters() {
      return ",";
    }

    /**
     * The first argument is the pattern passed to the date format factory; any exception while
     * building the format gives a null result, and the second argument is cast to Date.
     */
    public Object call(Object[] args, Class returnType, IlvCSSModel cssModel, Object owner, Object context, Object scope) {
      String result = null;
      DateFormat format = null;
      if (args.length == 2) {
        try {
          format = IlvDateFormatFactory.getInstance(args[0].toString());
        } catch (Exception e) {
          // nothing
        }

        if (format != null) {
          result = format.format((Date) args[1]);
        }
      }

      return result;
    }

    public String getShortDescription() {
      return resourceBundle.getString("IlvGanttFunction.FormatDate.ShortDescription");
    }

  }

}
