package com.evtavia.infra.j2c.cics;

/**
 * Adds no fields or behaviour; every constructor passes straight to ConfigurationException, so a
 * handler for ConfigurationException also catches this type.
 */
public class PropertyConfigurationException extends ConfigurationException {

	private static final long serialVersionUID = 5240164757955730405L;
	
	/** Creates a new instance of PropertyConfigurationException */
    public PropertyConfigurationException() {
        super();
   }

    /** Creates a new instance of PropertyConfigurationException */
    public PropertyConfigurationException(String message) {
        super(message);
   }

    /**
     * Creates a new <code>PropertyConfigurationException</code> instance.
     *
     * @param message   a <code>String</code> value
     * @param cause     a <code>Throwable</code> value
     */
    public PropertyConfigurationException(String message,
                                          Throwable cause) {

        super(message,
             cause);
    }

    /**
     * Creates a new <code>PropertyConfigurationException</code> instance.
     *
     * @param ex    a <code>Throwable</code> value
     */
    public PropertyConfigurationException(Throwable ex) {
        super(ex);
    }
}
