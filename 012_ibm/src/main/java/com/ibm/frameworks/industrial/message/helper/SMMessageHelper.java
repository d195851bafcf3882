package com.ibm.frameworks.industrial.message.helper;

/**
 * Message helper of the solution manager and studio components: the application names
 * (eventManager, solStudio, ...) and the formatted-message lookups of MessageHelper.
 */
public class SMMessageHelper extends MessageHelper {
}
