/*
 * Builds a Record from a record-mapping XML document as SAX events arrive, keeping the element in
 * progress in instance fields. A property start saves its name and length, and a nested type,
 * filler or bean start creates the current property. A collection end wraps that current property
 * into a CollectionProperty. The property end then names and sizes whatever is current and adds it
 * to the record. Property configuration errors are rethrown as SAXException, so they stop the
 * parse.
 */
package com.evtavia.infra.j2c.cics.dao.handler;

import com.evtavia.infra.j2c.cics.PropertyConfigurationException;
import com.evtavia.infra.j2c.cics.dominio.Record;
import com.evtavia.infra.j2c.cics.property.BeanProperty;
import com.evtavia.infra.j2c.cics.property.CollectionProperty;
import com.evtavia.infra.j2c.cics.property.FillerProperty;
import com.evtavia.infra.j2c.cics.property.FormatableProperty;
import com.evtavia.infra.j2c.cics.property.TypeProperty;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatter;
import com.evtavia.infra.j2c.cics.property.formatter.PropertyFormatterFactory;

import java.net.URL;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler para o arquivo de record Importante quando utiliza um DTD o mesmo
 * deve está fisicamente na classpath refenciado no respectivo namespace
 * 
 */
public class RecordHandler extends BaseHandler {

	/* Initialization elements. */
	private static final String REC = "record";
	/**
	 * Attribute names, read only through Attributes.getValue, so sharing strings with element
	 * names such as record and type causes no clash.
	 */
	private static final String REC_NAME_PROPERTY = "name";

	/* Data elements. */
	private static final String REC_PROPERTY = "property";
	private static final String PROPERTY_NAME = "name";
	private static final String PROPERTY_LENGTH = "length";

	/* Type element. */
	private static final String REC_TYPE = "type";
	private static final String TYPE_NAME = "name";
	private static final String TYPE_PATTERN = "pattern";
	private static final String TYPE_IF_NULL = "ifNull";

	/* Filler element. */
	private static final String REC_FILLER = "filler";

	/* Bean element. */
	private static final String REC_BEAN = "bean";
	private static final String BEAN_RECORD = "record";
	private static final String BEAN_TYPE = "type";

	/* Collection element. */
	private static final String REC_COLLECTION = "collection";
	private static final String COLLECTION_TYPE = "type";
	private static final String COLLECTION_CLASS = "class";
	private static final String COLLECTION_OCCURRENCES = "occurrences";

	/**
	 * Record
	 */
	private Record record = null;

	/**
	 * Property fields.
	 */
	private String propertyName = null;
	/**
	 * Kept as text until endElement parses it; a non-numeric or missing value throws
	 * NumberFormatException there, which is not wrapped in SAXException.
	 */
	private String propertyLength = null;

	/**
	 * Formatable property.
	 */
	private FormatableProperty property = null;

	/**
	 * Collection property fields.
	 */
	private String collectionTypeName = null;
	private String collectionClassName = null;
	/**
	 * Set at a collection start and used as the divisor at that collection's end.
	 */
	private int collectionOccurrences = 0;

	/**
	 * Collection property.
	 */
	private CollectionProperty collectionProperty = null;

	/**
	 * Logger para as mensagens
	 */
	protected final transient Logger log = Logger.getLogger(RecordHandler.class);

	/*
	 * Constructor
	 */
	public RecordHandler() {
		super();
	}

	/*
	 * Constructor
	 */
	public RecordHandler(URL urlDTD) {
		super(urlDTD);
	}

	/**
	 * A new Record for each parse, so a reused handler starts empty; getRecord returns null before
	 * any parse.
	 */
	public void startDocument() throws SAXException {
		log.debug("Parsing record file.");
		record = new Record();
	}

	public void startElement(String uri, String localName, String elementName,
			Attributes attributes) throws SAXException {
		// Wrapping lets the failure leave parse as a SAXException, which findRecord logs before
		// returning null.
		try {
			if (REC.equals(elementName)) {
				String name = attributes.getValue(REC_NAME_PROPERTY);
				log.debug("Record name: '" + name + "'");
				record.setName(name);
			} else if (REC_PROPERTY.equals(elementName)) {
				propertyName = attributes.getValue(PROPERTY_NAME);
				propertyLength = attributes.getValue(PROPERTY_LENGTH);
			} else if (REC_TYPE.equals(elementName)) {
				String typeName = attributes.getValue(TYPE_NAME);
				String typePattern = attributes.getValue(TYPE_PATTERN);
				String ifNull = attributes.getValue(TYPE_IF_NULL);
				log.debug("Property: 'type', name: '" + typeName
						+ "', ifNull: '" + ifNull + "'");
				TypeProperty tp = new TypeProperty();
				// The type name selects the formatter; pattern and ifNull are null when their
				// attributes are absent, as SAX getValue returns null for a missing attribute.
				tp.setTypeFormatter(typeName);
				tp.setPattern(typePattern);
				tp.setIfNull(ifNull);
				property = tp;
			} else if (REC_FILLER.equals(elementName)) {
				log.debug("Property: 'filler'");
				FillerProperty filler = new FillerProperty();
				// Filler always uses the java.lang.String formatter, whatever the surrounding
				// property declares.
				PropertyFormatter formatter = PropertyFormatterFactory
						.getTypeInstance("java.lang.String");
				filler.setFormatter(formatter);
				property = filler;
			} else if (REC_BEAN.equals(elementName)) {
				String beanRecord = attributes.getValue(BEAN_RECORD);
				String beanType = attributes.getValue(BEAN_TYPE);
				log.debug("Property: 'bean', record: '" + beanRecord + "'");
				BeanProperty bp = new BeanProperty();
				bp.setBeanFormatter(beanRecord, beanType);
				property = bp;
			} else if (REC_COLLECTION.equals(elementName)) {
				collectionTypeName = attributes.getValue(COLLECTION_TYPE);
				collectionClassName = attributes.getValue(COLLECTION_CLASS);
				// A missing or non-numeric occurrences value throws NumberFormatException, which
				// is not converted to SAXException.
				collectionOccurrences = Integer.parseInt(attributes
						.getValue(COLLECTION_OCCURRENCES));
				log.debug("Property: 'collection', type: '"
						+ collectionTypeName + "'");
			}

		} catch (PropertyConfigurationException pce) {
			throw new SAXException(pce.getMessage(), pce);
		}
	}

	public void endElement(String uri, String localName, String elementName)
			throws SAXException {
		try {
			if (REC.equals(elementName)) {
				/* Warning: do nothing. */
			} else if (REC_PROPERTY.equals(elementName)) {
				// Acts on whatever the last type, filler, bean or collection element made current,
				// so one of them must appear inside each property; if none has appeared before the
				// first property end, property is null here.
				property.setName(propertyName);
				property.setLength(new Integer(propertyLength));

				/* Finish parsing property. Add it to our object. */
				record.addProperty(property);
			} else if (REC_TYPE.equals(elementName)) {
				/* Warning: do nothing. */
			} else if (REC_FILLER.equals(elementName)) {
				/* Warning: do nothing. */
			} else if (REC_BEAN.equals(elementName)) {
				/* Warning: do nothing. */
			} else if (REC_COLLECTION.equals(elementName)) {
				CollectionProperty collectionProperty = new CollectionProperty();

				// The enclosing property's length, read at its start, is the collection's total
				// size.
				int length = Integer.parseInt(propertyLength);

				/*
				 * Property's base name does not have to be set.
				 */
				property.setName("");
				// Each occurrence gets an equal share by integer division: length 30 with 3
				// occurrences gives 10, length 31 also gives 10 and drops the remainder, and 0
				// occurrences throws ArithmeticException.
				property.setLength(new Integer(length / collectionOccurrences));

				collectionProperty.setProperty(property);

				// Occurrences go back out as text, and the collection then becomes the current
				// property, which the enclosing property end names, sizes at full length and adds.
				collectionProperty.setCollectionFormatter(collectionTypeName,
						collectionClassName,
						Integer.toString(collectionOccurrences));

				/* The collection becomes the current property. */
				property = collectionProperty;
			}
		} catch (PropertyConfigurationException pce) {
			throw new SAXException(pce.getMessage(), pce);
		}
	}

	/**
	 * Meaningful after parse returns; properties appear in the order their property elements
	 * closed.
	 */
	public Record getRecord() {
		return record;
	}
}
