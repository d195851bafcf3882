package ilog.views.gantt;

import javax.swing.JOptionPane;

/**
 * This class gives verbose information about the current product and produces
 * a dialog box with information about the product. This dialog box is 
 * displayed when the class is invoked by Java directly.
 */
class IlvGanttProductData {

    /**
     * These constants repeat the values in IlvGanttProduct and must be changed together with it.
     */
    static final int majorVersion = 8;
    static final int minorVersion = 6;
    static final int subMinorVersion = 0;
    static final int patchLevel = 12;
    static final int buildNumber = 2240;
    static final int releaseDate = 20100122;
    static final boolean jlmManaged = false;
    static final boolean fullInstaller = true;

    /**
     * Gives the installation mode (ie full or runtime) of currently running
     * product.
     */	   
    public static boolean isFullInstaller() {
        return fullInstaller;
    }
    
    /**
     *  A static method for printing the current product information.
     */
    public static void main(String args[]) {
	boolean printException = false;
	boolean noconsole = false;
	boolean nopopup = false;

	// messages displayed by the dialog box or in the console
	String[] msg = {
	    "Version: " + majorVersion + "." + minorVersion + "." + subMinorVersion,
	    "Patch Level: " + patchLevel,
	    "Build Number: " + buildNumber,
	    "Release Date: " + releaseDate,
	    "License Manager: none",
	    "Installer Type: " + (fullInstaller ? "full" : "runtime")
	};

	// Options are matched ignoring case and may appear in any order; unknown ones are ignored.
	if(args != null)
	    for(int i=0; i<args.length; i++) {
		if("-showException".equalsIgnoreCase(args[i])) {
			printException = true;
		}
		if("-noconsole".equalsIgnoreCase(args[i])) {
			noconsole = true;
		}
		if("-nopopup".equalsIgnoreCase(args[i])) {
			nopopup = true;
		}
	    }
		
	// Product lines go to standard error, not standard output.
	if(!noconsole)
	    for(int i=0; i<msg.length; i++) 
		System.err.println(msg[i]);

	if(!nopopup) {
	    // Showing the dialog can fail, for example without a display; the error is swallowed
	    // unless asked to print it.
	    try {
		javax.swing.JOptionPane.showMessageDialog(null, msg);
	    } catch (Exception ex) {
		if(!printException) {
		    try {
			// The system property can also turn on the stack trace when -showException was not
			// passed.
			printException = Boolean.getBoolean("jviews.product.version.show.exception");
		    } catch (Exception ecx) {}
		}

		if(printException)
		    ex.printStackTrace(System.err);
	    }
	}

	try {
	    // The exit is forced so the Swing dialog's threads do not keep the JVM running; a refused
	    // exit is ignored.
	    System.exit(0);
	} catch(Exception ex2) {}
    }
}
