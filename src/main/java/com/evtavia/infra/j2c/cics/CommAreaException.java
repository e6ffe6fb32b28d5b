package com.evtavia.infra.j2c.cics;

/**
 * Unchecked, so the COMMAREA helpers can throw it without forcing callers to catch it; Command
 * catches it and rethrows it as the checked J2CException.
 */
public class CommAreaException extends RuntimeException{
	
	
	/**
	 * Fixed so serialized instances stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -3487036592386798246L;

	/**
     * Constructs a <code>CommAreaException</code> with no detail message.
     */
	public CommAreaException() {
		super();		
	}
	   /**
     * Constructs an <code>CommAreaException</code> with the specified detail message.
     * @param message   The detail message.
     */
    public CommAreaException(String message) {
        super(message);
    }

    /**
     * Constructs an <code>CommAreaException</code> with the specified detail message
     * and nested exception.
     * @param message   The detail message.
     * @param cause     Throwable, the nested exception.
     */
    public CommAreaException(String message, Throwable cause) {
        super(message, cause);
    }    
    
    /** 
    * Creates a new <code>CommAreaException</code> instance.
    * 
    * @param ex Throwable
    */
    public CommAreaException(Throwable ex) {

        super(ex);
    }		

}
