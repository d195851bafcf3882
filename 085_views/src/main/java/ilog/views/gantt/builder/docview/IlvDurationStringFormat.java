/*
 * Converts between durations held as millisecond numbers and duration text, each through its own
 * IlvDurationFormat built for the default locale with TIME_UNIT_MEDIUM units. The outer format
 * turns a Long, or a String of digits, into duration text and parses such text back into a Long of
 * milliseconds. PrettyDurationFormatter only formats, from an IlvDuration or from duration text,
 * while CssDurationFormatter writes and reads the bare millisecond count.
 */
package ilog.views.gantt.builder.docview;

import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.text.IlvDurationFormat;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Locale;

public class IlvDurationStringFormat extends Format {

    private IlvDurationFormat durationFormat;
    public IlvDurationStringFormat() {
        durationFormat = new IlvDurationFormat(Locale.getDefault(),
                                          IlvDurationFormat.TIME_UNIT_MEDIUM);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Any object other than a String must be a Long or the cast throws ClassCastException; a
        // String must hold a whole number of milliseconds or Long.parseLong throws
        // NumberFormatException.
        long value;
        if (obj instanceof String)
          value = Long.parseLong((String) obj);
        else
          value = ((Long) obj).longValue();
        // Wrapping the count in an IlvDuration lets the duration formatter lay out the text; pos
        // is passed on unchanged.
        IlvDuration d = new IlvDuration(value);
        return durationFormat.format(d, toAppendTo, pos);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
      IlvDuration d = (IlvDuration) durationFormat.parseObject(source, pos);
      // The parsed duration comes back as a Long of milliseconds, the same kind of value format()
      // accepts.
      return new Long(d.getMillis());
    }

    public static class PrettyDurationFormatter extends Format {

        private static final long serialVersionUID = 5093404402256550045L;

        private IlvDurationFormat durationFormat;
        public PrettyDurationFormatter() {
            durationFormat = new IlvDurationFormat(Locale.getDefault(),
                    IlvDurationFormat.TIME_UNIT_MEDIUM);
        }

        @Override
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
          IlvDuration d = null;
          if (obj instanceof IlvDuration)
            d = (IlvDuration) obj;
          else if (obj instanceof String) {
            // A String is read as duration text from its first character, so existing duration
            // text is re-rendered in the medium form.
            d = (IlvDuration) durationFormat.parseObject((String)obj,
                    new ParsePosition(0));
          } else {
            throw new IllegalArgumentException(
              "Cannot format given Object " + obj + " as a pretty IlvDuration");
          }

          return durationFormat.format(d, toAppendTo, pos);
        }

        @Override
        public Object parseObject(String source, ParsePosition pos) {
          // Only formatting is supported; every parse attempt throws.
          throw new IllegalArgumentException(
              "Can not parse pretty durations");
        }
      }

    public static class CssDurationFormatter extends Format {

        private static final long serialVersionUID = -6268059596860005102L;

        private IlvDurationFormat durationFormat;
        public CssDurationFormatter() {
            durationFormat = new IlvDurationFormat(Locale.getDefault(),
                                              IlvDurationFormat.TIME_UNIT_MEDIUM);
        }

        @Override
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
          IlvDuration d = null;
          if (obj instanceof IlvDuration)
            d = (IlvDuration) obj;
          else if (obj instanceof String) {
            d = (IlvDuration) durationFormat.parseObject((String)obj,
                                                   new ParsePosition(0));
          } else {
            throw new IllegalArgumentException(
              "Cannot format given Object " + obj + " as a CSS IlvDuration");
          }

          // The output is a bare number with no formatted fields, so the field position is
          // reported as the empty range at 0.
          pos.setBeginIndex(0);
          pos.setEndIndex(0);
          toAppendTo.append(Long.toString(d.getMillis()));
          return toAppendTo;
        }

        @Override
        public Object parseObject(String source, ParsePosition pos) {
          // The whole source must be a decimal number of milliseconds or the Long constructor
          // throws NumberFormatException; on success the position moves forward by the full source
          // length.
          Long toReturn = new Long(source);
          pos.setIndex(pos.getIndex() + source.length());
          return toReturn;
        }
      }
  }
