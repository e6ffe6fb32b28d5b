package com.evtavia.infra.j2c.cics;

/**
 * Thrown when a program is not found among the bound programs.
 */
public class ProgramException extends J2CException {

	private static final long serialVersionUID = -2036815104364961937L;

	/**
	 * @param message
	 *            The detail message.
	 */
	public ProgramException(String message) {
		super(message);
	}

}
