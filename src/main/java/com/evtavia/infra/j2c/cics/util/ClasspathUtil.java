package com.evtavia.infra.j2c.cics.util;

import java.io.File;
import java.net.URL;

/**
 * Classe auxiliar para recuperar informações do classpath
 *
 */
public final class ClasspathUtil {
	
	/**
	 * Retorna o Classloader do contexto atual
	 * @return classloader 
	 */
	public static ClassLoader getContextClassLoader(){
		// Classes and resources come from the calling thread's context loader, so results can
		// differ by thread.
		return Thread.currentThread().getContextClassLoader();
	}
	
	/**
	 * Carrega uma classe do contexto atual
	 * @param className
	 * @return class
	 * @throws ClassNotFoundException
	 */
	public static Class loadClass(String className) throws ClassNotFoundException{
		ClassLoader cl =getContextClassLoader();
		return 	cl.loadClass(className);
	}	
	
	/**
	 * Recupera uma URL a partir do contexto atual
	 * @param value
	 * @return URL
	 */
	public static URL getResource(String value){
		ClassLoader cl =getContextClassLoader();
		return cl.getResource(value);
	}
	
	/**
	 * Recupera um arquivo a partir do contexto atual
	 * @param value
	 * @return File
	 */
	public static File getFile(String value){
		URL url=getResource(value);
		// If the resource is not found, getResource returns null and this line throws
		// NullPointerException.
		return new File(url.getFile());
	}
}
