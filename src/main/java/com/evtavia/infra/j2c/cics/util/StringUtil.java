package com.evtavia.infra.j2c.cics.util;

/**
 * Classe auxiliar para operações com Strings
 *
 */
public class StringUtil {

	/**
	 * Normaliza uma String. Retorna uma nova String vazia se o conteúdo for <i>null</i>
	 * @param param
	 * @return String
	 */
	public static String nullToEmpty(String param) {
		return param!=null ? param : "";
	}
	
	/**
	 * Retorna uma String representativa do Object passado. Se Object por nulo, o retorno é uma string vazia 
	 * @param param
	 * @return String
	 */
	public static String simpleToString(Object param) {
		return param!=null ? nullToEmpty(param.toString()) : "";
	}
	
	/**
	 * Verifica se a String possue ou não algum conteúdo
	 * @param param
	 * @return boolean
	 */
	public static boolean isNotEmpty(String param) {
		// Only null and "" count as empty. A string of spaces counts as having content.
		return param==null || param.equals("")? false:true ;
	}

	/**
	 * Verifica se a String possue ou não algum conteúdo
	 * @param param
	 * @return boolean
	 */
	public static boolean isEmpty(String param) {
		return  !isNotEmpty(param);
	}
	
	/**
	 * Remove um caracter retornando uma nova String
	 * @param string
	 * @param character
	 * @return String
	 */
	public static String deleteChar(String string,char character ){
		// Null is passed back as null, unlike nullToEmpty.
		if (string==null)return null;
		StringBuffer buffer=new StringBuffer(string);
		int position=-1;
		// Each pass searches again from the start, so every occurrence is removed.
		while ((position=buffer.toString().indexOf(character))!=-1){
			buffer.deleteCharAt(position);
		}
		return buffer.toString();
	}
	
	/**
	 * Remove uma subString retornando uma nova String
	 * @param string
	 * @param subString
	 * @return String
	 */
	public static String deleteChar(String string,String subString ){
		if (string==null)return null;
		// Without this return an empty subString would match at position 0 forever. A null
		// subString throws here.
		if (subString.length()==0)return string;
		StringBuffer buffer=new StringBuffer(string);
		int position=-1;
		// Text joined by a deletion is matched again, so removing "ab" from "aabb" gives "ab" and
		// then "".
		while ((position=buffer.indexOf(subString))!=-1){
			buffer.delete(position, position+subString.length());
		}
		return buffer.toString();
	}	
	
}
