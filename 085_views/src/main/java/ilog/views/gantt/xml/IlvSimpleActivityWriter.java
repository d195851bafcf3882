package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.util.text.IlvDateFormatFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DateFormat;

import org.w3c.dom.Element;

public class IlvSimpleActivityWriter implements IlvActivityWriter {

	public void writeActivity(Element actElmt, IlvActivity act, IlvGanttDocumentWriter.Context ctx) throws Exception {
		actElmt.setAttribute("id", act.getID());
		actElmt.setAttribute("name", act.getName());
		// The format is built per call so that it uses the locale of the current writer context.
		DateFormat format = IlvDateFormatFactory.getInstance(dateFormatPattern, ctx.getLocale(), null);
		// Times are written with the configured pattern; a reader must use the same pattern to
		// parse them back.
		actElmt.setAttribute("start", format.format(act.getStartTime()));
		actElmt.setAttribute("end", format.format(act.getEndTime()));
	}

	public String getDateFormat() {
		return dateFormatPattern;
	}
	// This is the pattern of the date format used by this writer.
	// It is set to "d-M-yyyy H:m:s" by default.  The getDateFormat and setDateFormat
	// methods may be used to change this pattern.
	public void setDateFormat(String pattern) {
		dateFormatPattern = pattern;
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
	}
	private String dateFormatPattern = "d-M-yyyy H:m:s";

}
