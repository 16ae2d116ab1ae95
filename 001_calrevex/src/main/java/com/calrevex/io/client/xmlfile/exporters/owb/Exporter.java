/*
 * Writes one object as an XML element, with shared steps that subclasses specialise.
 * saveAttributes asks hasChildren first, opens the element named for the object's type, and writes
 * each mapped property as an attribute. It then either ends the element at once or closes the
 * start tag to nest blob values and the subclass's children inside it. Blob properties are skipped
 * in the attribute pass by getValue, which sets hasBlobAttribute_ so that saveBlobAttributes runs
 * afterwards. Child collections go through saveChildrenByType, which hands each element to another
 * exporter. Error values met along the way are turned into ABTException by checkError.
 */
package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.core.ABTEmpty;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTTime;
import com.calrevex.core.ABTValue;
import com.calrevex.core.ABTValueUtil;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTEnumerator;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSet;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProperty;
import com.calrevex.idl.IABTPropertySet;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.idl.IABTRuleConstants;
import com.calrevex.io.client.xmlfile.AttributeLookup;
import com.calrevex.io.client.xmlfile.XMLConstants;
import com.calrevex.io.client.xmlfile.XMLUtil;
import com.calrevex.io.server.errorMessages;

import java.util.ListIterator;

/*
 * Base class for exporting a single object from 
 * an object space or object set
 */

public abstract class Exporter implements IExporter, XMLConstants, IABTPropertyType, IABTRuleConstants {
	/**
	 * Static, so one instance is shared by all exporters; getReferenceCalendar falls back to it
	 * when an object yields no calendar of its own.
	 */
	protected static final ABTCalendar defaultCalendar_ = new ABTCalendar();
	/**
	 * Filled on first use by getLookup and then kept for the life of this exporter.
	 */
	private AttributeLookup lookup_ = null;
	protected XMLFile file_ = null;
	protected IABTObjectSpace space_;
	/**
	 * Per-instance state for the current saveAttributes call. Nested objects are written by the
	 * exporter passed to saveChildrenByType, which in this code is always a newly created
	 * instance, so a child's attribute pass does not touch this flag.
	 */
	private boolean hasBlobAttribute_ = false;
	/**
	 * Package-private, so only exporters in this package can extend it.
	 */
	Exporter(IABTObjectSpace space, XMLFile file) {
		file_ = file;
		space_ = space;
	}
	/**
	 * hasChildren runs before beginElement because subclasses load their child collections there,
	 * and saveChildren reads them later.
	 */
	protected void saveAttributes(IABTObject obj) throws ABTException {
		try {
			boolean hasChildren = hasChildren(obj);
			// Cleared before the loop because getValue sets it only while attributes are being
			// written.
			hasBlobAttribute_ = false;
			String objName = XMLUtil.getElementName(obj.getObjectType());
			file_.beginElement(objName);
			// The type id is the key for the lookup's per-type XML names, in saveAttribute and in
			// the blob pass.
			int oid = XMLUtil.getObjectID(obj.getObjectType());
			IABTPropertySet props = obj.getProperties();
			for (int i = 0; i < props.countProperties(); i++) {
				// Passing null for the value makes saveAttribute fetch it through getValue, so a
				// subclass override decides what is written.
				saveAttribute(obj, props.getPropertybyIndex(i), null);
			}
			// With no blobs and no children, the element is ended without a separate closing tag
			// carrying its name.
			if (hasBlobAttribute_ || hasChildren) {
				file_.closeElement();
				if (hasBlobAttribute_) {
					saveBlobAttributes(oid, obj);
				}
				if (hasChildren) {
					saveChildren();
				}
				file_.endElement(objName);
			} else {
				file_.endElement();
			}
		} catch (Throwable t) {
			// Every throwable, including an ABTException raised by checkError, is rewrapped using
			// only its toString text.
			throw new ABTException(t.toString());
		}
	}
	/**
	 * This is a second pass over the properties. It writes only blob properties that have an XML
	 * name in the lookup. A curve is written relative to the object's reference calendar. A
	 * calendar is written for every resource, against its base calendar or else the default
	 * calendar, but for other objects only when, after optimize, it differs from its reference
	 * calendar.
	 */
	protected void saveBlobAttributes(int oid, IABTObject obj) throws Throwable {
		// Both helper exporters are created on each call and share this exporter's space and file.
		ABTCurveExporter curveExporter = new ABTCurveExporter(space_,file_);
		ABTCalendarExporter calendarExporter = new ABTCalendarExporter(space_,file_);
		IABTPropertySet props = obj.getProperties();
		for (int i = 0; i < props.countProperties(); i++) {
			IABTProperty prop = props.getPropertybyIndex(i);
			String key = getLookup().getXMLName(oid,prop.getName());
			if (prop.getType() == PROP_BLOB && key != null) {
				IABTValue val = getBlobValue(obj,prop);
				checkError(val);
				if (val instanceof ABTCurve) {
					curveExporter.export((ABTCurve)val,key,getReferenceCalendar(obj));
				} else if (val instanceof ABTCalendar) {
					ABTCalendar refCal = getReferenceCalendar(obj);
					ABTCalendar cal = (ABTCalendar)val;
					cal.optimize();
					if (obj.getObjectType().equals(OBJ_RESOURCE)) {
						calendarExporter.export(cal,obj);
					} else if (!cal.equals(refCal)) {
						calendarExporter.export(cal,refCal,obj);
					}
				}
			}
		}
	}
	/**
	 * Reads the stored value directly, because getValue returns null for every blob property.
	 */
	protected IABTValue getBlobValue(IABTObject obj, IABTProperty prop) {
		return obj.getValueByIndex(prop.getIndex(),null);
	}
	/**
	 * Subclasses override this. A null return drops the attribute, since saveAttribute writes only
	 * non-null, non-empty values.
	 */
	protected IABTValue getValue(IABTObject obj, IABTProperty prop) {
		// blob properties are written later as child elements
		if (prop.getType() == PROP_BLOB) {
			hasBlobAttribute_ = true;
			return null;
		}
		return obj.getValueByIndex(prop.getIndex(),null);
	}
	/**
	 * The value must not be null. For PROP_TIMESTAMP it must be an ABTTime, or the cast fails.
	 * Every type not listed falls back to toString.
	 */
	protected String format(IABTValue value, int type) {
		String retVal = null;
		switch (type) {
			case PROP_INT:
			case PROP_LONG:
				retVal = Integer.toString(value.intValue());
				break;
			case PROP_DOUBLE:
				retVal = Double.toString(value.doubleValue());
				break;
			case PROP_TIMESTAMP:
				retVal = XMLUtil.formatDate(((ABTTime)value).toDate());
				break;
			default:
				retVal = value.toString();
		}
		return retVal;
	}
	/**
	 * The lookup is loaded once from the object space under XOG_LOOKUP and reused for every later
	 * call.
	 */
	protected AttributeLookup getLookup() {
		if (lookup_ == null) {
			lookup_ = XMLUtil.getXOGLookup(space_,XOG_LOOKUP);
		}
		return lookup_;
	}
	/**
	 * Only values that ABTError.isError recognises are thrown; any other value passes through
	 * unchanged.
	 */
	protected void checkError(IABTValue value) throws Throwable {
		if (ABTError.isError(value)) {
			throw new ABTException((ABTError)value);
		}
	}
	/**
	 * The default has no children, matching hasChildren returning false.
	 */
	protected void saveChildren() throws Throwable {
	}
	/**
	 * Checks OFD_CALENDAR first, then the base calendar object's OFD_VALUE, then defaultCalendar_.
	 * For example, an object without OFD_CALENDAR whose OFD_BASECALENDAR is null gets
	 * defaultCalendar_. A present OFD_CALENDAR is cast as is, with no null fallback.
	 */
	protected ABTCalendar getReferenceCalendar(IABTObject obj) throws Throwable {
		ABTCalendar cal = null;
		IABTValue baseValue = null;
		int index = obj.getProperties().indexForName(OFD_CALENDAR);
		if (index >= 0) {
			baseValue = obj.getValueByIndex(index,null);
			checkError(baseValue);
			cal = (ABTCalendar)baseValue;
		} else {
			int index2 = obj.getProperties().indexForName(OFD_BASECALENDAR);
			if (index2 >= 0) {
				baseValue = obj.getValueByIndex(index2,null);
				checkError(baseValue);
				if (ABTValue.isNull(baseValue)) {
					cal = defaultCalendar_;
				} else {
					// The base calendar is an object; the calendar blob itself is held in its
					// OFD_VALUE property.
					baseValue = ((IABTObject)baseValue).getValue(OFD_VALUE);
					if (ABTValue.isNull(baseValue)) {
						cal = defaultCalendar_;
					} else {
						cal = (ABTCalendar)baseValue;
					}
				}
			} else {
				cal = defaultCalendar_;
			}
		}
		return cal;
	}
	/**
	 * Must not write to the file, since it runs before the element is begun. Overrides also use it
	 * to cache their child collections.
	 */
	protected boolean hasChildren(IABTObject obj) throws Throwable {
		return false;
	}
	/**
	 * The set, array and hash-table overloads all pass their elements to one of the two iterator
	 * versions.
	 */
	protected void saveChildrenByType(IABTObjectSet set, String collectionElement, Exporter exporter) throws Throwable {
		saveChildrenByType(set.getElements(),collectionElement,exporter);
	}
	protected void saveChildrenByType(IABTArray array, String collectionElement, Exporter exporter) throws Throwable {
		saveChildrenByType(array.getElements(),collectionElement,exporter);
	}
	/**
	 * An empty iterator writes nothing, not even the children and collection wrappers. Three
	 * elements give a single children block holding one collection with three child elements.
	 */
	protected void saveChildrenByType(ListIterator iter, String collectionElement, Exporter exporter) throws Throwable {
		if (iter.hasNext()) {
			initChildren(collectionElement);
			while (iter.hasNext()) {
				IABTValue value = (IABTValue)iter.next();
				exportChild(value,exporter);
			}
			endChildren(collectionElement);
		}
	}
	protected void saveChildrenByType(IABTHashTable table, String collectionElement, Exporter exporter) throws Throwable {
		saveChildrenByType(table.getElements(),collectionElement,exporter);
	}
	/**
	 * Same as the ListIterator version, for enumerators returned by hash tables.
	 */
	protected void saveChildrenByType(IABTEnumerator iter, String collectionElement, Exporter exporter) throws Throwable {
		if (iter.hasMoreElements()) {
			initChildren(collectionElement);
			while (iter.hasMoreElements()) {
				IABTValue value = (IABTValue)iter.nextElement();
				exportChild(value,exporter);
			}
			endChildren(collectionElement);
		}
	}
	/**
	 * Throws SERVER_ERR_NO_SITE when the default-site call returns an error, a null, or anything
	 * that is not an object.
	 */
	protected IABTObject getSite() throws ABTException {
		IABTValue site = space_.executeFunction(OBJ_SITE,"GetDefaultSite",null);
		if (ABTError.isError(site)
			|| ABTValueUtil.isNull(site)
			|| !(site instanceof IABTObject))
			throw new ABTException(new ABTError(
										"ObjectExporter",
										"getSite",
										errorMessages.SERVER_ERR_NO_SITE,
										null));
		return (IABTObject)site;
	}
	/**
	 * Properties with no XML name for this type are skipped before getValue is called, so only
	 * mapped blob properties set hasBlobAttribute_. A non-null v is written as given, bypassing
	 * getValue.
	 */
	protected void saveAttribute(IABTObject obj, IABTProperty prop, IABTValue v) throws Throwable {
		int oid = XMLUtil.getObjectID(obj.getObjectType());
		String key = getLookup().getXMLName(oid,prop.getName());
		if (key != null) {
			IABTValue value = v;
			if (value == null) {
				value = getValue(obj,prop);
			}
			if ((value != null) && !ABTEmpty.isEmpty(value)) {
				String attrValue = format(value,prop.getType());
				file_.writeAttribute(key,attrValue);
			}
		}
	}
	/**
	 * The child must be an object. An ABTError returned by the child exporter is rethrown here and
	 * stops the rest of the collection.
	 */
	private void exportChild(IABTValue child, Exporter exporter) throws Throwable {
		checkError(child);
		IABTValue result = exporter.export((IABTObject)child);
		checkError(result);
	}
	/**
	 * Closes in the reverse order of initChildren: the collection first, then the children block.
	 */
	private void endChildren(String collectionElement) throws Throwable {
		file_.endCollection(collectionElement);
		file_.endChildren();
	}
	/**
	 * The children block wraps the named collection element.
	 */
	private void initChildren(String collectionElement) throws Throwable {
		file_.beginChildren();
		file_.beginCollection(collectionElement);
	}
}
