package com.evtavia.infra.j2c.cics.property;

import com.evtavia.infra.j2c.cics.CommAreaException;
import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.property.formatter.CollectionFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.util.ClasspathUtil;
import com.evtavia.infra.j2c.cics.util.StringUtil;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class CollectionProperty extends AbstractProperty implements Serializable, FormatableProperty {

    private static final long serialVersionUID = -8746291208141910274L;

    protected final transient Logger log = Logger.getLogger(CollectionProperty.class);

    /**
     * The element property; its formatter is reused for every item of the collection.
     */
    private FormatableProperty property;

    // Getter / Setter
    public void setCollectionFormatter(String type, String clazzName, String limit) throws PropertyConfigurationException {
        // setProperty must be called first, because the element formatter is taken from property
        // here.
        log.debug("CollectionProperty.setCollectionFormatter()");

        try {
            // Missing classes, for type or for class, end up as a PropertyConfigurationException.
            Class<?> clazz = ClasspathUtil.loadClass(type);

            // Quando o type for uma Interface o atributo class deve estar preenchido
            // e deve herdar a interface com a qual o formatter é resolvido pela reflection
            if (clazz.isInterface()) {
                // An interface cannot be instantiated, so a concrete class implementing it is
                // required. For a concrete type, clazzName is not used.
                if(StringUtil.isEmpty(clazzName)) {
                    throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! The 'class' attribute is empty.");
                }
                
                // verifica se a classe concreta conhecida é uma interface
                // se nao for deve ser uma implementação que realmente implementa a interface representada por type
                Class<?> clazzImpl = ClasspathUtil.loadClass(clazzName);
                if(clazzImpl.isInterface()) {
                    throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! The 'class' attribute is an interface.");
                } else {
                    if (!clazz.isAssignableFrom(clazzImpl)) {
                        throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! The 'class' attribute isn´t assignable to a '"+type+"' reference.");
                    }
                    
                }
                // Atribui a classe concreta que implementa a interface para resolver pelo o formatter
                clazz = clazzImpl;
            }

            // Cria o formatter da coleção com a classe resolvida e o número de ocorrências
            CollectionFormatter fmtr = new CollectionFormatter(clazz, limit);

            // Obtem o formatter associado ao FormatableProperty
            fmtr.setFormatter(property.getFormatter());

            // The element formatter is captured now; replacing it on property later does not
            // change this one.
            setFormatter(fmtr);

        } catch (ClassNotFoundException e) {
            throw new PropertyConfigurationException("PropertyConfigurationException: ERROR! Failed with exception:", e);
        }
    }

    /**
     * @see com.evtavia.infra.j2c.cics.property.AbstractProperty#format(java.lang.Object)
     */
    public String format(Object value) throws CommAreaException {
        // Auto-unboxed: a null length throws NullPointerException.
        int length = getLength();
        PropertyFormatter fmtr = getFormatter();

        return fmtr.format(value, length, null, null);
    }

    /**
     * @see com.evtavia.infra.j2c.cics.property.AbstractProperty#parse(java.lang.String)
     */
    public Object parse(String value) throws CommAreaException {
        PropertyFormatter fmtr = getFormatter();

        return fmtr.parse(value, null);
    }

    public FormatableProperty getProperty() {
        return property;
    }

    public void setProperty(FormatableProperty property) {
        this.property = property;
    }

    public boolean isCollection() {
        return true;
    }

}
