/*
 * Turns XML text into Java objects using Commons Digester, with the parsing rules read from the
 * classpath. The byte-array form of digesterXML decodes the bytes and passes them to the string
 * form. digesterResourceXML reads the XML file, the rules and an optional DTD fully into memory,
 * builds a Digester from the rules and parses the XML. When a DTD is given, a SimpleEntityResolver
 * answers every external entity with that DTD.
 */
package com.evtavia.infra.cics.xml;

import com.evtavia.infra.j2c.cics.util.ClasspathUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.log4j.Logger;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtils {

	//LOG
	protected final transient Logger log;
	
	/**
	 * Created eagerly when the class loads, so getInstance needs no null check or locking.
	 */
	private static final XMLUtils me = new XMLUtils();
	
	private XMLUtils() {
	    super();
	    
		log =  Logger.getLogger(this.getClass());
	}
	
	/**
	 * Retorna uma instância única desta classe.
	 * @return Instância única de <code>XMLUtils</code>
	 */
	public static XMLUtils getInstance(){
		return me;
	}
	
	public Object digesterXML(byte[] xml, String cfgRules) throws IOException, SAXException {
        // new String(byte[]) decodes with the platform default charset.
        return digesterXML(new String(xml), cfgRules);
	}
	/**
	 * Efetua o parser do xml enviado e transforma o mesmo em um JavaBean
	 * @param xml XML a ser parseado
	 * @param cfgRules Nome do arquivo de regras
	 * @return Objeto gerado a partir do XML
	 * @throws IOException
	 * @throws SAXException
	 */
	public Object digesterXML(String xml, String cfgRules)  throws IOException, SAXException
	{
	    ClassLoader classLoader = getClass().getClassLoader();
	    // The rules stream is closed in the finally block even when parsing throws.
	    InputStream isRules = classLoader.getResourceAsStream(cfgRules);
	    try {
	        InputSource iSourceRules = new InputSource(isRules);
	        Digester digester = DigesterLoader.createDigester(iSourceRules);

	        // Returns the root object that the digester rules build from the XML.
	        return digester.parse(new StringReader(xml));
	    } finally {
	        isRules.close();
	    }
	}
	
	public Object digesterResourceXML(String cfgXML, String cfgRules, String publicId, String cfgDtd) throws IOException, SAXException
	{
	    ClassLoader classLoader = getClass().getClassLoader();
	    
	    InputStream isXML = null;
	    // The XML comes from a file located through ClasspathUtil, whereas the rules and the DTD
	    // are class loader resources.
	    File file = ClasspathUtil.getFile(cfgXML);
	    InputStream is = new FileInputStream(file); 
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    byte[] buffer = new byte[4096];
	    int bytesRead = 0;
	    // Reads until -1 and writes only the bytes actually read, so a 5000-byte file is copied as
	    // 4096 bytes, then 904.
	    bytesRead = is.read(buffer);
	    while (bytesRead != -1) {
	        os.write(buffer, 0, bytesRead);
	        bytesRead = is.read(buffer);
	    }
	    is.close();
	    
	    isXML = new ByteArrayInputStream(os.toByteArray());
	    
	    InputStream isRules = null;
        ByteArrayOutputStream os1 = new ByteArrayOutputStream();
        InputStream is1 = classLoader.getResourceAsStream(cfgRules);
        byte[] buffer1 = new byte[4096];
        int bytesRead1 = 0;
        bytesRead1 = is1.read(buffer1);
        while (bytesRead1 != -1) {
            os1.write(buffer1, 0, bytesRead1);
            bytesRead1 = is1.read(buffer1);
        }
        is1.close();
	    
	    isRules = new ByteArrayInputStream(os1.toByteArray());
	    
	    InputSource iSourceRules = new InputSource(isRules);
	    Digester digester = DigesterLoader.createDigester(iSourceRules);

	    if (cfgDtd != null)
	    {
	        InputStream isDtd = null;
		    ByteArrayOutputStream os2 = new ByteArrayOutputStream();
		    InputStream is2 = classLoader.getResourceAsStream(cfgDtd);
		    byte[] buffer2 = new byte[4096];
		    int bytesRead2 = 0;
		    bytesRead2 = is2.read(buffer2);
		    while (bytesRead2 != -1) {
		        os2.write(buffer2, 0, bytesRead2);
		        bytesRead2 = is2.read(buffer2);
		    }
		    is2.close();
		    // A ByteArrayInputStream supports reset, which SimpleEntityResolver calls before it
		    // returns the DTD.
		    isDtd = new ByteArrayInputStream(os2.toByteArray());
		    
		    EntityResolver resolver = new SimpleEntityResolver(isDtd);
		    digester.setEntityResolver(resolver);
	    }
		// Parses the in-memory copy; the file stream was already closed after copying.
		return digester.parse(isXML);
	}
}
