/*
 * Converts between Java beans and a fixed-layout COMMAREA text. getCommarea reads each listed
 * property from a bean, formats it with its FormatableProperty and concatenates the results in
 * iteration order. setObject does the reverse: it cuts the text into consecutive slices of each
 * property's length and writes each parsed value back into a bean. transform turns the text into
 * bytes in a given charset, IBM037 by default. The order of the property collection is the record
 * layout, so both directions must iterate the same properties in the same order.
 */
package com.evtavia.infra.j2c.cics;

import com.evtavia.infra.j2c.cics.property.FormatableProperty;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class CommAreaUtils {

	/**
	 * Monta a COMMAREA concatenando o valor formatado de cada propriedade lida do objeto de entrada.
	 */
	public static String getCommarea(Collection properties, Object recin) throws CommAreaException {
		Logger log = Logger.getLogger(CommAreaUtils.class);
		StringBuffer sb = new StringBuffer();
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			// Every element must be a FormatableProperty; any other type fails here with a
			// ClassCastException.
			FormatableProperty property = (FormatableProperty)iter.next();
			String attribute = property.getName();
			try {
				Object value = null;
				/*
				 * se o objeto de entrada for null ou não conter o atributo filho ele ira
				 * preencher so o tipo propertyformatter por ser 0
				 */

				try {
					// A missing getter is swallowed, so the property still formats a null value
					// and the fields after it keep their place in the concatenation.
					value = recin == null ? null : PropertyUtils.getProperty(recin, attribute);
				}
				catch(java.lang.NoSuchMethodException nsme) {
				}
				
				try {
					// Output is plain concatenation: properties A then B yield format(A) followed
					// by format(B).
					sb.append(property.format(value));
				}
				catch(RuntimeException ex) {
					log.error(new StringBuffer().append("RuntimeException: ").append("ERROR! ").append("Formatting value").append(" '").append(value).append("' ").append("to the ").append("Property").append(" '").append(attribute).append("' ").append("failed with Exception:").append(ex.getClass().getName()).toString(), ex);
					// The original runtime exception is rethrown unwrapped, so callers see its own
					// type rather than CommAreaException.
					throw ex;
				}			
			}
			catch(IllegalAccessException illaex) {
				// Only reflection failures from the getter are wrapped, with the attribute name in
				// the message.
				throw new CommAreaException(new StringBuffer().append("Acesso ao método get").append(attribute).append(" negado").toString(), illaex);
			}
			catch(InvocationTargetException invta) {
				throw new CommAreaException(new StringBuffer().append("Acesso ao método get").append(attribute).append(" com erro").toString(), invta);
			}			
		}
		return sb.toString();
	}

	/**
	 * Preenche o objeto de retorno com os valores lidos da COMMAREA, na ordem das propriedades.
	 */
	public static void setObject(Object retorno, Collection properties, String commarea) throws CommAreaException {
		// Each pass consumes the front of commarea, so slices follow the property order; any
		// characters left after the last property are ignored.
		for (Iterator iter = properties.iterator(); iter.hasNext();) {	
			FormatableProperty property = (FormatableProperty)iter.next();
			String attribute = property.getName();
			int length = property.getLength();
			// With commarea "ABCDE" and lengths 2 then 3, the slices are "AB" and "CDE". A shorter
			// commarea throws StringIndexOutOfBoundsException here, outside the try, so it is not
			// logged.
			String conteudo = commarea.substring(0, length);
			commarea = commarea.substring(length);			
			try {
				Object output = property.parse(conteudo);			
				// A null parse result leaves the target property untouched.
				if(output != null) {
					PropertyUtils.setProperty(retorno, attribute, output);
				}	
			}
			catch(RuntimeException rtex) {
				Logger log = Logger.getLogger(CommAreaUtils.class);
				log.error(new StringBuffer().append("RuntimeException: ").append("ERROR! ").append("Parsing value").append(" '").append(conteudo).append("' ").append("on ").append("property:").append(" '").append(attribute).append("' ").append("failed with Exception:").append(rtex.getClass().getName()).toString(), rtex);
				throw rtex;
			}
			catch(IllegalAccessException illaex) {				
				throw new CommAreaException(new StringBuffer().append("Acesso ao método set").append(attribute).append(" negado").toString(), illaex);
			}
			catch(InvocationTargetException invta) {
				throw new CommAreaException(new StringBuffer().append("Acesso ao método set").append(attribute).append(" com erro").toString(), invta);
			}
			catch(NoSuchMethodException nsme) {
				// Unlike getCommarea, a missing setter is an error here.
				throw new CommAreaException(new StringBuffer().append("Acesso ao método set").append(attribute).append(" não encontrado").toString(), nsme);
			}							
		}
	}

	/**
	 * Converte a string para bytes usando o encoding IBM037.
	 */
	public static byte[] transform(String stringTela) throws CommAreaException {
		return transform(stringTela, "IBM037");

	}

	/**
	 * Converte a string para bytes usando o encoding informado.
	 */
	public static byte[] transform(String stringTela, String encoding) throws CommAreaException {
		byte[] commarea = null;
		try {
			// A null stringTela throws NullPointerException, not CommAreaException.
			commarea = stringTela.getBytes(encoding);
		}
		catch(UnsupportedEncodingException uee) {							
			throw new CommAreaException(new StringBuffer().append("Não foi possível converter a COMMAREA para array byte[] usando o enconding").append(" '").append(encoding).append(":\n'").append(stringTela).append("'").toString(), uee);
		}
		return commarea;
	}
}
