/*
 * Each call returns a new instance, and getLog builds a SimpleLogImpl whatever its argument.
 */
package com.evtavia.logging;

public final class LogFactory {

	public static LogFactory getFactory(){
		return new LogFactory();
	}	
	
	public static Log getLog(Object object){
		return new SimpleLogImpl();
	}

	public static Log getLog(Class className){
		return new SimpleLogImpl();
	}	
	
}
