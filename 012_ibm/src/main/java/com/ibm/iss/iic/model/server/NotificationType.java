package com.ibm.iss.iic.model.server;

/**
 * The kind of change a model server notification reports (its notificationType literal).
 */
public enum NotificationType {
	/**
	 * Each constant's name is its literal, so renaming a constant changes which literal it stands
	 * for.
	 */
	INSERT, UPDATE, DELETE, CLEAR
}
