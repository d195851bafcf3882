package com.ibm.frameworks.industrial.model.directory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A directory of the server's sub unit directory tree: its name, its parent and its
 * subdirectories (null for a leaf).
 */
public class IIFFileDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Null for the root. Setting the parent does not add this node to the parent's children, and
	 * the reverse holds too.
	 */
	private IIFFileDescriptor parentDirectory;
	/**
	 * Java serialization keeps the parent/child cycle intact, so a serialized node carries its
	 * whole tree.
	 */
	private ArrayList<IIFFileDescriptor> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IIFFileDescriptor getParentDirectory() {
		return parentDirectory;
	}

	public void setParentDirectory(IIFFileDescriptor parentDirectory) {
		this.parentDirectory = parentDirectory;
	}

	public ArrayList<IIFFileDescriptor> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<IIFFileDescriptor> children) {
		this.children = children;
	}
}
