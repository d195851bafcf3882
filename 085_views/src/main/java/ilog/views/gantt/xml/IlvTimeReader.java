/*
 * Parses time strings into dates with a date format fixed at construction. When parsing fails and
 * the language is Arabic, both the pattern and the text are retried with each '-' replaced by '/'.
 * readTime uses the format as given and checks the default locale, while readDate rebuilds a
 * format from its pattern for the caller's locale.
 */
package ilog.views.gantt.xml;

import ilog.views.util.text.IlvDateFormat;
import ilog.views.util.text.IlvDateFormatFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;

public class IlvTimeReader {
	// The following methods may be used to read activity/resource times.
	// Users may subclass this reader in order to read other time formats.
	public Date readTime(Element elmt, String attr, DateFormat dfmt) throws Exception {
		// Reads the named attribute and parses its text through readTime(String).
		String val = elmt.getAttribute(attr);
		return (Date) readTime(val);
	}
	
	public Date readTime(String time) throws Exception {
		// Without a format nothing can be parsed, so a missing one is reported as an error rather
		// than returned as a null date.
		if (dateFormat == null)
			throw new Exception("IlvTimeReader: Time format is not defined.");
		Date retour = null;
		try {
			retour = dateFormat.parse(time);
		} catch (ParseException pe)	{
			if (	Locale.getDefault().getLanguage().equals("ar")&&
					( dateFormat instanceof SimpleDateFormat))	{
				String pattern = ((SimpleDateFormat)dateFormat).toPattern();
				if ( pattern.indexOf('-')<pattern.length())	{
					// For example, pattern d-M-yyyy is retried as d/M/yyyy, with the text changed
					// the same way.
					retour = IlvDateFormatFactory.getInstance(pattern.replace('-','/')).parse(time.replace('-','/'));
				} else
					throw pe;
			} else
				throw pe;
		}
		return retour;
	}
	
	DateFormat getDateFormat() {
		return dateFormat;
	}

	public IlvTimeReader(DateFormat dfmt) {
		dateFormat = dfmt;
	}
	
	/**
	 * Only IlvDateFormat and SimpleDateFormat expose a pattern, so other format types are
	 * rejected; the given locale, not the default, decides whether the Arabic retry applies.
	 */
	Date readDate(String time, Locale locale) throws Exception {
		if (dateFormat == null)
			throw new Exception("IlvTimeReader: Date format is not defined.");
		String pattern = null;
		if ( dateFormat instanceof IlvDateFormat)	{
			pattern = ((IlvDateFormat)dateFormat).toPattern();
		} else if ( dateFormat instanceof SimpleDateFormat)	{
			pattern = ((SimpleDateFormat)dateFormat).toPattern();
		} else	{
			throw new Exception("IlvTimeReader: Date format is not supported");
		}
		try {
			return IlvDateFormatFactory.getInstance(pattern, locale, null).parse(time);
		} catch ( ParseException pe)	{
			if (	locale.getLanguage().equals("ar") )
				if ( pattern.indexOf('-')!=-1)
					return IlvDateFormatFactory.getInstance(pattern.replace('-','/'), locale, null).parse(time.replace('-','/'));
				else
					throw pe;
			else
				throw pe;
		}
	}
	
	private DateFormat dateFormat; 
}
