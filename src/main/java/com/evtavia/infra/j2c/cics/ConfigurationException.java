package com.evtavia.infra.j2c.cics;

/**
 * Checked exception for an invalid configuration: record files, properties and formatters.
 */
public class ConfigurationException extends J2CException {

	private static final long serialVersionUID = -1570429531373585457L;

	/**
	 * Constructs a <code>ConfigurationException</code> with no detail message.
	 */
	public ConfigurationException() {
		super();
	}

	/**
	 * Constructs a <code>ConfigurationException</code> with the specified detail message.
	 * 
	 * @param message
	 *            The detail message.
	 */
	public ConfigurationException(String message) {
		super(message);
	}

	/**
	 * Constructs a <code>ConfigurationException</code> with the specified detail message and
	 * nested exception.
	 * 
	 * @param message
	 *            The detail message.
	 * @param cause
	 *            Throwable, the nested exception.
	 */
	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates a new <code>ConfigurationException</code> instance.
	 * 
	 * @param ex
	 *            Throwable
	 */
	public ConfigurationException(Throwable ex) {
		super(ex);
	}

}
