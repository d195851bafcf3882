/*
 * Formats each log4j event as one line: XML from messages implementing XMLRenderable, otherwise
 * the rendered message text.
 */
package com.ibm.frameworks.industrial.solmgr;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class XMLLayout extends Layout {

    /**
     * Reused by every format call and cleared first, so no earlier event's text remains.
     */
    StringBuffer sbuf = new StringBuffer(2000);

    public String[] getOptionStrings() {
        return new String[0];
    }

    public void setOption(String option, String value) {
    }

    public void activateOptions() {

    }

    public String format(LoggingEvent event) {
        // Reset working buffer.
        sbuf.setLength(0);
        // Checks the raw message object, since the rendered message would be plain text.
        if (event.getMessage() instanceof XMLRenderable) {
            XMLRenderable message = (XMLRenderable) event.getMessage();
            sbuf.append(message.toXML());
        } else {
            sbuf.append(event.getRenderedMessage());
        }
        sbuf.append(Layout.LINE_SEP);
        return sbuf.toString();
    }

    /**
     * Returning true means this layout never writes stack traces itself.
     */
    public boolean ignoresThrowable() {
        return true;
    }
}
