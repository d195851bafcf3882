package com.ibm.frameworks.industrial.message.helper;

/**
 * Message helper of the server-side components: the application names (serverSideFacade, ...)
 * and the formatted-message lookups of MessageHelper.
 */
public class ServerSideMessageHelper extends MessageHelper {
}
