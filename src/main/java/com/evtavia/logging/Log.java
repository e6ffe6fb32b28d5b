/*
 * Logging contract with six levels, each taking a message object alone or with a throwable, plus
 * two getInstance methods that give a Log for an object or for a class.
 */
package com.evtavia.logging;

/**
 * Logger handed out by LogFactory.
 */
public interface Log {

	public void trace(Object msg);

	public void debug(Object msg);

	public void info(Object msg);

	public void warn(Object msg);

	public void error(Object msg);

	public void fatal(Object msg);

	public void trace(Object msg,Throwable ex);

	public void debug(Object msg,Throwable ex);

	public void info(Object msg,Throwable ex);

	public void warn(Object msg,Throwable ex);

	public void error(Object msg,Throwable ex);

	public void fatal(Object msg,Throwable ex);

	public Log getInstance(Object clazz);

	public Log getInstance(Class clazz);

}
