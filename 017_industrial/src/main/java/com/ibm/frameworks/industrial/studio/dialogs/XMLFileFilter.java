package com.ibm.frameworks.industrial.studio.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show folders and .xml files only.
 */
public class XMLFileFilter extends FileFilter {

	public boolean accept(File f) {
		// Folders pass so the user can browse into them. "DATA.XML" passes too, because case is
		// ignored.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
	}

	public String getDescription() {
		return "XML (*.xml)";
	}
}
