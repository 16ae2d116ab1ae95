package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.api.IABTAPIMonitor;
import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTHashtable;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTSortedArray;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTStreamer;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.ABTExtendedAttributeList;
import com.calrevex.hub.ABTFlatObject;
import com.calrevex.hub.ABTID;
import com.calrevex.hub.ABTPattern;
import com.calrevex.hub.IABTAttributeSet;
import com.calrevex.hub.IABTExtendedAttributeList;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTDriver;
import com.calrevex.idl.IABTFlatObject;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTListener;
import com.calrevex.idl.IABTLocalID;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPattern;
import com.calrevex.idl.IABTPropertySet;
import com.calrevex.idl.IABTSortedArray;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Locale;

/**
 * The object space of a Java client, and the start of the library:
 * <pre>
 *	IABTObjectSpace os = new ABTObjectSpaceLocal();
 *	os.setRuleBaseZipFileName(zip);
 *	ABTError e = os.startSession(os.newABTHashTable());
 *	...
 *	os.endSession();
 * </pre>
 * It wraps a hub object space (getObject() and getHubObjectSpace() return it) and works in the
 * user session that startSession opened. Every call maps onto the hub space with that session;
 * values go in through ValueMunger.MarshalIn and come out through ValueMunger.MarshalOut, so a
 * client only ever sees API wrappers. Hub values can only be marshalled out once a session is
 * started: before that, calls that return hub values give an ABTError (ERR_INVALID_OBJSPACE), or
 * null where the return type allows no error.
 */
public class ABTObjectSpaceLocal extends ABTSessionObject implements IABTObjectSpace, errorMessages {
	private static final long serialVersionUID = 1L;

	/**
	 * One monitor serves every space of the JVM; the debug console registers itself here.
	 */
	private static IABTAPIMonitor _monitor = null;
	private transient DebugConsoleListener _console = null;

	////////////// Ctors
	/**
	 * Creates a new hub object space with no session yet. It also creates the debug console
	 * listener, which connects to a debug console on localhost:8888 when one is listening and
	 * otherwise stays silent.
	 */
	public ABTObjectSpaceLocal() {
		super(null, new com.calrevex.hub.ABTObjectSpace());
		setUserSession(H(), null);
		_console = new DebugConsoleListener(this);
	}
	/**
	 * Wraps a hub space and a session that is already started, as a driver shim and
	 * startAnotherSession do.
	 */
	public ABTObjectSpaceLocal(com.calrevex.hub.IABTObjectSpace space, IABTUserSession session) {
		super(null, space);
		setUserSession(space, session);
	}
	/**
	 * The space of another wrapper: its hub space in its session.
	 */
	protected ABTObjectSpaceLocal(ABTSessionObject source) {
		super(source, null);
		setObject(getHubObjectSpace());
	}
	/////////////// Accessors
	private com.calrevex.hub.IABTObjectSpace H() {
		return (com.calrevex.hub.IABTObjectSpace) getObject();
	}
	private IABTUserSession S() {
		return getUserSession();
	}
	private IABTValue out(Object hubValue) {
		return ValueMunger.MarshalOut(this, hubValue);
	}
	private ABTError noSession(String method) {
		return new ABTError(getClass(), method, ERR_INVALID_OBJSPACE, null);
	}
	private ABTError exception(String method, Throwable x) {
		return new ABTError(getClass(), method, ERR_EXCEPTION, x);
	}

	public IABTAPIMonitor getAPIMonitor() {
		return _monitor;
	}
	/**
	 * @param monitor  the monitor told of created objects and driver populates; null removes it
	 */
	public void setAPIMonitor(IABTAPIMonitor monitor) {
		_monitor = monitor;
	}
	/**
	 * Tells the monitor of a created object; a monitor that throws is dropped.
	 */
	private IABTValue created(IABTValue value) {
		IABTAPIMonitor monitor = _monitor;
		if (monitor != null && !ABTError.isError(value)) {
			try {
				monitor.OnClientCreateObject(value);
			} catch (Throwable x) {
				setAPIMonitor(null);
			}
		}
		return value;
	}

	////////// Listeners
	public void addListener(int eventID, IABTListener listener, IABTObject obj, int propIndex) {
		H().addListener(S(), eventID, new ABTListenerLocal(this, listener), ABTObjectLocal.toHub(obj), propIndex);
	}
	/**
	 * A new adapter of the same listener equals the registered one, so the hub finds it.
	 */
	public void removeListener(IABTListener listener, IABTObject obj, int propIndex) {
		H().removeListener(S(), new ABTListenerLocal(this, listener), ABTObjectLocal.toHub(obj), propIndex);
	}
	public void removeListenedTo(IABTObject obj) {
		H().removeListenedTo(ABTObjectLocal.toHub(obj));
	}

	////////// Object model
	public IABTPropertySet getProperties(String ruleName) {
		IABTValue v = out(H().getProperties(ruleName));
		return v instanceof IABTPropertySet ? (IABTPropertySet) v : null;
	}
	public String getRulebase() {
		return H().getRulebase();
	}
	/**
	 * Adds a property to the rule objectTypeName. The hub call names its arguments differently
	 * and in another order, so they are passed by meaning: ref is the reference type of an object
	 * or object set property and ruleName its field rule. The hub takes no caption, so the caption
	 * is set on the new property afterwards. The hub has no counterpart of dependent, which is not
	 * used, and the new property is no index.
	 */
	public ABTError addProperty(String objectTypeName, String name, String caption, int type,
			boolean saveable, boolean updateable, boolean visible, boolean dependent,
			String ruleName, String ref, IABTValue defaultValue) {
		try {
			ABTError e = H().addProperty(objectTypeName, name, ref, type, saveable, false, visible, updateable,
					ruleName, null, (IABTValue) ValueMunger.MarshalIn(this, defaultValue));
			if (e == null && caption != null) {
				IABTAttributeSet props = H().getProperties(objectTypeName);
				props.at(props.indexForName(name)).setCaption(caption);
			}
			return e;
		} catch (Exception x) {
			return exception("addProperty", x);
		}
	}
	public ABTError saveDataModel(String dataModelName) {
		return H().saveDataModel(dataModelName);
	}
	public ABTError setLocale(Locale locale) {
		return H().setLocale(locale);
	}
	public Locale getLocale() {
		return H().getLocale();
	}
	public String getRuleBaseZipFileName() {
		return H().getRuleBaseZipFileName();
	}
	public void setRuleBaseZipFileName(String rbName) {
		H().setRuleBaseZipFileName(rbName);
	}
	public String getRuleFileLocation() {
		return H().getRuleFileLocation();
	}
	public ABTError setRuleFileLocation(String s) {
		return H().setRuleFileLocation(s);
	}
	/**
	 * @return the model, rule name to property set, or null with no session
	 */
	public IABTHashTable getObjectModel() {
		IABTValue v = out(H().getObjectModel());
		return v instanceof IABTHashTable ? (IABTHashTable) v : null;
	}
	public ABTError updateObjectModel(IABTHashTable entities) {
		try {
			return H().updateObjectModel(ABTHashTable.toCore(this, entities));
		} catch (Exception x) {
			return exception("updateObjectModel", x);
		}
	}
	public IABTValue getObjectModelVersion() {
		return H().getObjectModelVersion();
	}
	public boolean isSameObjectModelVersion(Object version) {
		return H().isSameObjectModelVersion(version);
	}
	public boolean isSimilarObjectModelVersion(Object version) {
		return H().isSimilarObjectModelVersion(version);
	}

	////////// Objects
	/**
	 * Objects are created only in a session: without one the result is ERR_INVALID_OBJSPACE.
	 */
	public IABTValue createObject(String objectType, ABTRemoteID remoteID, IABTHashTable parameters) {
		if (S() == null)
			return noSession("createObject");
		try {
			return created(out(H().createObject(S(), objectType, remoteID, ABTHashTable.toCore(this, parameters))));
		} catch (Exception x) {
			return exception("createObject", x);
		}
	}
	/**
	 * The hub gives the new object a remote id of its own.
	 */
	public IABTValue createNewObject(String objectType, IABTHashTable parameters) {
		if (S() == null)
			return noSession("createNewObject");
		try {
			return created(out(H().createObject(S(), objectType, (ABTRemoteID) null, ABTHashTable.toCore(this, parameters))));
		} catch (Exception x) {
			return exception("createNewObject", x);
		}
	}
	public IABTValue createNewObjectSet(String objectType) {
		if (S() == null)
			return noSession("createNewObjectSet");
		try {
			return out(H().createObjectSet(S(), objectType));
		} catch (Exception x) {
			return exception("createNewObjectSet", x);
		}
	}
	public IABTValue getObjects(String objectType) {
		try {
			return out(H().getObjects(S(), objectType));
		} catch (Exception x) {
			return exception("getObjects", x);
		}
	}
	public IABTValue findObjectByID(String objectType, IABTLocalID objectID) {
		try {
			ABTID id = objectID == null ? null : (ABTID) ((ABTSessionObject) objectID).getObject();
			return out(H().findObject(S(), objectType, id));
		} catch (Exception x) {
			return exception("findObjectByID", x);
		}
	}
	/**
	 * The unique id of an object is the text of its remote id (IABTLocalID.getUniqueId).
	 */
	public IABTValue findObjectByUniqueID(String objectType, String uniqueID) {
		try {
			return out(H().findObject(S(), objectType, new ABTRemoteID(uniqueID)));
		} catch (Exception x) {
			return exception("findObjectByUniqueID", x);
		}
	}
	public IABTValue findObjectByRemoteID(String objectType, ABTRemoteID remoteID) {
		try {
			return out(H().findObject(S(), objectType, remoteID));
		} catch (Exception x) {
			return exception("findObjectByRemoteID", x);
		}
	}
	/**
	 * @param searchString  a where clause, such as <code>Name = 'x'</code>
	 * @return the object set of the objects that match it
	 */
	public IABTValue findObject(String objectType, String searchString) {
		try {
			return out(H().findObject(S(), objectType, searchString));
		} catch (Exception x) {
			return exception("findObject", x);
		}
	}
	public IABTValue findObjectByProperty(String objectType, String propertyName, IABTValue value) {
		try {
			return out(H().findObject(S(), objectType, propertyName, (IABTValue) ValueMunger.MarshalIn(this, value)));
		} catch (Exception x) {
			return exception("findObjectByProperty", x);
		}
	}
	public IABTValue findObjectByPropertyIndex(String objectType, int index, IABTValue value) {
		try {
			return out(H().findObject(S(), objectType, index, (IABTValue) ValueMunger.MarshalIn(this, value)));
		} catch (Exception x) {
			return exception("findObjectByPropertyIndex", x);
		}
	}
	public IABTValue getFlatObject(IABTObject obj) {
		try {
			return out(H().getFlatObject(S(), ABTObjectLocal.toHub(obj)));
		} catch (Exception x) {
			return exception("getFlatObject", x);
		}
	}
	public IABTValue setFlatObject(IABTFlatObject flatObject) {
		try {
			return out(H().setFlatObject(S(), (ABTFlatObject) flatObject));
		} catch (Exception x) {
			return exception("setFlatObject", x);
		}
	}
	public IABTValue executeFunction(String objectName, String methodName, IABTHashTable parameters) {
		try {
			return out(H().executeFunction(S(), objectName, methodName, ABTHashTable.toCore(this, parameters)));
		} catch (Exception x) {
			return exception("executeFunction", x);
		}
	}

	////////// Sessions and transactions
	/**
	 * Starts a session in the hub space; this space then works in it.
	 */
	public ABTError startSession(IABTHashTable parameters) {
		try {
			IABTUserSession s = H().startSession(ABTHashTable.toCore(this, parameters));
			if (s == null)
				return noSession("startSession");
			setUserSession(H(), s);
			return null;
		} catch (Exception x) {
			return exception("startSession", x);
		}
	}
	/**
	 * Ends this space's session; the debug console listener this space made, if any, is closed.
	 */
	public ABTError endSession() {
		if (S() == null)
			return noSession("endSession");
		try {
			H().endSession(S());
		} catch (Exception x) {
			return exception("endSession", x);
		} finally {
			setUserSession(H(), null);
			if (_console != null)
				_console.endSession();
		}
		return null;
	}
	/**
	 * @return a new space over the same hub space, working in a new session
	 */
	public IABTValue startAnotherSession(IABTHashTable parameters) {
		try {
			IABTUserSession s = H().startSession(ABTHashTable.toCore(this, parameters));
			if (s == null)
				return noSession("startAnotherSession");
			return new ABTObjectSpaceLocal(H(), s);
		} catch (Exception x) {
			return exception("startAnotherSession", x);
		}
	}
	public ABTError startTransaction() {
		return S() == null ? noSession("startTransaction") : S().startTransaction();
	}
	public ABTError commitTransaction() {
		return S() == null ? noSession("commitTransaction") : S().commitTransaction();
	}
	public ABTError rollbackTransaction() {
		return S() == null ? noSession("rollbackTransaction") : S().rollbackTransaction();
	}
	public ABTUniqueID getUniqueID() {
		return S() == null ? null : S().getUniqueID();
	}

	////////// Collections
	public IABTArray newABTArray() {
		return new ABTArrayLocal(this);
	}
	public IABTSortedArray newABTSortedArray() {
		return new ABTSortedArrayLocal(this, new ABTSortedArray());
	}
	public IABTSortedArray newABTSortedArray(ABTComparator comparator) {
		return new ABTSortedArrayLocal(this, new ABTSortedArray(comparator));
	}
	public IABTHashTable newABTHashTable() {
		return new ABTHashTable(this, new ABTHashtable());
	}
	/**
	 * The core table sizes itself, so capacity and load factor are not used.
	 */
	public IABTHashTable newABTHashTable(int capacity, float loadFactor) {
		return newABTHashTable();
	}
	/**
	 * Reads a table written with writeObject, either an ABTHashTable or a core ABTHashtable, and
	 * wraps it in this space's session.
	 * @return the table, or null if the stream holds none
	 */
	public IABTHashTable newABTHashTable(ObjectInputStream in) {
		try {
			Object o = in.readObject();
			if (o instanceof ABTHashTable)
				o = ((ABTHashTable) o).getObject();
			if (o instanceof ABTHashtable)
				return new ABTHashTable(this, (ABTHashtable) o);
		} catch (Exception x) {
			ABTError.debugOut(x);
		}
		return null;
	}
	/**
	 * Creates the API class com.calrevex.api.local.&lt;name&gt;Local, for example
	 * "ABTPriorityQueue", and binds it to this space.
	 */
	public IABTValue newAPIWrappedObject(String name) {
		try {
			Object o = Class.forName("com.calrevex.api.local." + name + "Local").newInstance();
			if (!(o instanceof IAPILocalWrapper))
				return new ABTError(getClass(), "newAPIWrappedObject", ERR_CANT_INSTANTIATE, name);
			((IAPILocalWrapper) o).initialize(this);
			return (IABTValue) o;
		} catch (ClassNotFoundException x) {
			return new ABTError(getClass(), "newAPIWrappedObject", ERR_CLASS_NOTFOUND, name);
		} catch (InstantiationException x) {
			return new ABTError(getClass(), "newAPIWrappedObject", ERR_CANT_INSTANTIATE, name);
		} catch (IllegalAccessException x) {
			return new ABTError(getClass(), "newAPIWrappedObject", ERR_ILLEGAL_ACCESS, name);
		} catch (Exception x) {
			return exception("newAPIWrappedObject", x);
		}
	}
	/**
	 * @param className  the fully qualified name of a driver class with a public no-argument
	 *            constructor
	 * @return the driver; a class that cannot be loaded as a driver gives ERR_INVALID_DRIVER on
	 *         the first call
	 */
	public IABTDriver newABTDriver(String className, IABTHashTable parameters) {
		ABTDriverLocal driver = new ABTDriverLocal(this, null);
		driver.initialize(className, parameters);
		return driver;
	}

	////////// Patterns
	public IABTPattern newABTPattern(String objectName, String[] propNames) {
		return new ABTPatternLocal(this, new ABTPattern(H(), S(), objectName, propNames));
	}
	public IABTPattern newABTPattern(ABTString objectName, IABTArray propertyNames) {
		return new ABTPatternLocal(this, new ABTPattern(H(), S(), objectName, ABTObjectLocal.array(propertyNames)));
	}
	/**
	 * The table is copied into a hub extended property list: its keys are extended property keys
	 * (put with putItemByInt) and its values the wanted property settings.
	 */
	public IABTPattern newABTPattern(String objectName, IABTHashTable propertyNames) {
		IABTExtendedAttributeList includes = new ABTExtendedAttributeList();
		if (propertyNames != null) {
			for (Enumeration e = propertyNames.getKeys(); e.hasMoreElements(); ) {
				IABTValue key = (IABTValue) e.nextElement();
				includes.add((IABTValue) ValueMunger.MarshalIn(this, key),
						(IABTValue) ValueMunger.MarshalIn(this, propertyNames.getItemByKey(key)));
			}
		}
		return new ABTPatternLocal(this, new ABTPattern(H(), S(), objectName, includes));
	}

	////////// Streams
	public boolean toStream(IABTStreamer abtStreamer, ObjectOutput out, IABTValue value) {
		return abtStreamer.writeCompressed(out, ValueMunger.MarshalIn(this, value));
	}
	public IABTValue fromStream(IABTStreamer abtStreamer, ObjectInput in) {
		try {
			return out(abtStreamer.readCompressed(in));
		} catch (Exception x) {
			return exception("fromStream", x);
		}
	}
}
