package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.event.ActionListener;

/**
 * A studio component that tells its listeners of what the user chose (a tree node selected, a
 * drag ended) through action events.
 */
public interface IIFActionProviderInterface {

	/**
	 * Listeners get the provider's action events; pass the same instance to removeActionListener
	 * to stop them.
	 */
	void addActionListener(ActionListener l);

	void removeActionListener(ActionListener l);
}
