package com.evtavia.infra.j2c.cics;

/**
 * Checked exception raised by Command; CommAreaException, ResourceException and program lookup
 * failures reach callers wrapped in it.
 */
public class J2CException extends Exception {
	
	private static final long serialVersionUID = -4766374947218564070L;

	/**
	 * Constructs a <code>J2CException</code> with no detail message.
	 */
	public J2CException() {
		super();
	}

	/**
	 * Constructs an <code>J2CException</code> with the specified detail
	 * message.
	 * 
	 * @param message
	 *            The detail message.
	 */
	public J2CException(String message) {
		super(message);
	}

	/**
	 * Constructs an <code>J2CException</code> with the specified detail
	 * message and nested exception.
	 * 
	 * @param message
	 *            The detail message.
	 * @param cause
	 *            Throwable, the nested exception.
	 */
	public J2CException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates a new <code>J2CException</code> instance.
	 * 
	 * @param ex
	 *            Throwable
	 */
	public J2CException(Throwable ex) {
		super(ex);
	}

}
