/*
 * Implements Log by printing each message to standard output with the same prefix, so levels are
 * neither distinguished nor filtered. The two-argument forms also print the throwable's stack
 * trace to that stream.
 */
package com.evtavia.logging;

public class SimpleLogImpl implements Log {

	public void trace(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	

	public void debug(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	

	public void info(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	

	public void warn(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	

	public void error(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	

	public void fatal(Object msg){
		System.out.println("EXAMPLECO-J2C:"+msg);
	}	
	
	/**
	 * These overloads print through trace, so the line is the same at every level, and a null ex
	 * makes printStackTrace throw NullPointerException.
	 */
	public void trace(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	public void debug(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	public void info(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	public void warn(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	public void error(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	public void fatal(Object msg,Throwable ex){
		trace(msg);
		ex.printStackTrace(System.out);
	}	

	/**
	 * Returns a fresh logger on each call, and the argument does not affect it.
	 */
	public Log getInstance(Object clazz){
		return new SimpleLogImpl();
	}

	public Log getInstance(Class clazz){
		return new SimpleLogImpl();
	}	
	
}
