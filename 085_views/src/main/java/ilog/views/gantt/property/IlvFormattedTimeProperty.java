package ilog.views.gantt.property;

import ilog.views.util.text.IlvDateFormatFactory;

import java.text.DateFormat;
import java.text.Format;

/**
 * An abstract String property object that uses a date format for getting/setting
 * date or time values in string based properties.
 *
 */
public abstract class IlvFormattedTimeProperty extends IlvAbstractStringProperty {

    /**
     * The constructor, using the default date format.
     */
    public IlvFormattedTimeProperty() {
        // The no-argument form uses the factory's default date format.
        this(IlvDateFormatFactory.getInstance());
    }

    /**
     * The constructor.
     *
     * @param dateFormat
     *            The date format.
     */
    public IlvFormattedTimeProperty(DateFormat dateFormat) {
        setFormat(dateFormat);
    }

    /**
     * The constructor.
     *
     * @param dateFormat
     *            The date format like "yyyyMMdd hhmm".
     */
    public IlvFormattedTimeProperty(String dateFormat) {
        setFormat(dateFormat);
    }

    /**
     * Sets the date format used by this property. The date foramt must be a
     * DateFormat object.
     */
    public void setFormat(Format dateFormat) {
        // Rejects null and any Format that is not a DateFormat, because the values handled here
        // are times.
        if (!(dateFormat instanceof DateFormat)) {
            throw new IllegalArgumentException("Must be a DateFormat: "
                                               + dateFormat);
        }
        super.setFormat(dateFormat);
    }

    /**
     * Sets the date format used by this property. A date format factory is
     * used to convert the date pattern into a date format object.
     */
    public void setFormat(String datePattern) {
        // The pattern goes through the factory rather than SimpleDateFormat directly, so the
        // factory decides how patterns map to formats.
        setFormat(IlvDateFormatFactory.getInstance(datePattern));
    }
}
