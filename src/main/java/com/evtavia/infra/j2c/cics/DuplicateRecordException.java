package com.evtavia.infra.j2c.cics;

/**
 * Thrown when a record name is registered again from another source.
 */
public class DuplicateRecordException extends ConfigurationException {

	private static final long serialVersionUID = 6893573930148225466L;

	/**
	 * @param message
	 *            The detail message.
	 */
	public DuplicateRecordException(String message) {
		super(message);
	}

}
