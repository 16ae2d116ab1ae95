package com.calrevex.api.com;

import com.calrevex.api.local.ABTObjectSpaceLocal;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTLocale;
import com.calrevex.core.ABTRemoteID;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTListener;
import com.calrevex.idl.IABTLocalID;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPropertySet;

import java.util.Locale;

/**
 * The object space of a COM client, and the class it creates to start:
 * <pre>
 *	os = CreateObject(ABTObjectSpaceCOM)
 *	os.setRuleBaseZipFileName(zip)
 *	os.startSession(os.newABTHashTable())
 *	...
 *	os.endSession()
 * </pre>
 * Every other COM object is reached from it. Calls map onto the wrapped idl object space;
 * values cross as variants through VariantMunger, and calls that return IABTErrorCOM return null
 * on success.
 */
public class ABTObjectSpaceCOM extends ABTBaseJavaCOM implements IABTObjectSpaceCOM
{
	/**
	 * Creates a new object space, an ABTObjectSpaceLocal, with no session yet.
	 */
	public ABTObjectSpaceCOM()
	{
		this(new ABTObjectSpaceLocal());
	}

	public ABTObjectSpaceCOM(IABTObjectSpace space)
	{
		super(space);
	}

	private IABTObjectSpace os()
	{
		return (IABTObjectSpace) getObject();
	}

	private static ABTVariantCOM out(IABTValue v)
	{
		return VariantMunger.ValueToVariant(v);
	}

	private static IABTErrorCOM error(ABTError e)
	{
		return e == null ? null : new ABTErrorCOM(e);
	}

	private static IABTHashTable table(IABTHashTableCOM table)
	{
		return (IABTHashTable) unwrap(table);
	}

	public IABTPropertySetCOM getProperties(String name)
	{
		IABTPropertySet ps = os().getProperties(name);
		return ps == null ? null : new ABTPropertySetCOM(ps);
	}

	public ABTVariantCOM createNewObjectSet(String shortName)
	{
		return out(os().createNewObjectSet(shortName));
	}

	public ABTVariantCOM createNewObject(String objectSetName, IABTHashTableCOM context)
	{
		return out(os().createNewObject(objectSetName, table(context)));
	}

	public ABTVariantCOM createObject(String objectSetName, IABTRemoteIDCOM remoteID, IABTHashTableCOM context)
	{
		return out(os().createObject(objectSetName, (ABTRemoteID) unwrap(remoteID), table(context)));
	}

	/**
	 * @param objectName  a where clause, such as <code>Name = 'x'</code>
	 */
	public ABTVariantCOM findObject(String setName, String objectName)
	{
		return out(os().findObject(setName, objectName));
	}

	public ABTVariantCOM findObjectByID(String setName, IABTLocalIDCOM localID)
	{
		return out(os().findObjectByID(setName, (IABTLocalID) unwrap(localID)));
	}

	public ABTVariantCOM findObjectByRemoteID(String shortName, IABTRemoteIDCOM id)
	{
		return out(os().findObjectByRemoteID(shortName, (ABTRemoteID) unwrap(id)));
	}

	public ABTVariantCOM findObjectByProperty(String objectSetName, String propertyName, ABTVariantCOM value)
	{
		return out(os().findObjectByProperty(objectSetName, propertyName, VariantMunger.VariantToValue(value)));
	}

	public ABTVariantCOM findObjectByPropertyIndex(String objectSetName, int propertyIndex, ABTVariantCOM value)
	{
		return out(os().findObjectByPropertyIndex(objectSetName, propertyIndex, VariantMunger.VariantToValue(value)));
	}

	public ABTVariantCOM findObjectByUniqueID(String objectSetName, String uniqueID)
	{
		return out(os().findObjectByUniqueID(objectSetName, uniqueID));
	}

	/**
	 * The idl call takes saveable, updateable, visible and dependent: a transient property is
	 * not saveable, and a virtual one is dependent.
	 */
	public IABTErrorCOM addProperty(String objectSetName, String propertyName, String caption, int propertyType,
		boolean isUpdatable, boolean isVisible, boolean isTransient, boolean isVirtual, String rule,
		String referenceName, ABTVariantCOM defaultValue)
	{
		return error(os().addProperty(objectSetName, propertyName, caption, propertyType, !isTransient, isUpdatable,
			isVisible, isVirtual, rule, referenceName, VariantMunger.VariantToValue(defaultValue)));
	}

	/**
	 * Listens to every property of the object; a ListenerProxy carries the events to the COM
	 * listener.
	 *
	 * @param EventMask  the action type, as the idl addListener takes it
	 */
	public void addListener(IABTListenerCOM listener, IABTObjectCOM interestingObject, int EventMask)
	{
		os().addListener(EventMask, new ListenerProxy(listener), (IABTObject) unwrap(interestingObject), -1);
	}

	/**
	 * Removes the listener's proxy from the object for every action type, whatever eventMask is.
	 */
	public void removeListener(IABTListenerCOM listener, IABTObjectCOM object, int eventMask)
	{
		os().removeListener((IABTListener) listener.getProxy(), (IABTObject) unwrap(object), -1);
	}

	public void removeListenedTo(IABTObjectCOM object)
	{
		os().removeListenedTo((IABTObject) unwrap(object));
	}

	public IABTErrorCOM startTransaction()
	{
		return error(os().startTransaction());
	}

	public IABTErrorCOM commitTransaction()
	{
		return error(os().commitTransaction());
	}

	public IABTErrorCOM rollbackTransaction()
	{
		return error(os().rollbackTransaction());
	}

	public IABTErrorCOM startSession(IABTHashTableCOM context)
	{
		return error(os().startSession(table(context)));
	}

	public IABTErrorCOM endSession()
	{
		return error(os().endSession());
	}

	public String getRulebase()
	{
		return os().getRulebase();
	}

	/**
	 * Asks the Java VM to collect garbage (System.gc).
	 */
	public void doGarbageCollection()
	{
		System.gc();
	}

	public IABTArrayCOM newABTArray()
	{
		return new ABTArrayCOM(os().newABTArray());
	}

	public IABTSortedArrayCOM newABTSortedArray()
	{
		return new ABTSortedArrayCOM(os().newABTSortedArray());
	}

	public IABTHashTableCOM newABTHashTable()
	{
		return new ABTHashTableCOM(os().newABTHashTable());
	}

	/**
	 * @param driverName  the fully qualified name of a driver class
	 */
	public IABTDriverCOM newABTDriver(String driverName, IABTHashTableCOM context)
	{
		return new ABTDriverCOM(os().newABTDriver(driverName, table(context)));
	}

	public IABTErrorCOM saveDataModel(String modelBuilderName)
	{
		return error(os().saveDataModel(modelBuilderName));
	}

	/**
	 * @param localeID  a Windows locale id (LCID) that ABTLocale knows, e.g. 0x0409 for en-US
	 * @return null, or an error for an unknown LCID
	 */
	public IABTErrorCOM setLocale(int localeID)
	{
		Locale locale;
		try
		{
			locale = Locale.forLanguageTag(ABTLocale.getInstance(localeID).toString());
		}
		catch (IllegalArgumentException x)
		{
			return error(new ABTError(getClass(), "setLocale", com.calrevex.hub.errorMessages.ERR_18, localeID));
		}
		return error(os().setLocale(locale));
	}

	/**
	 * @return the locale as a language tag, e.g. "en-US"; null if none is set
	 */
	public String getLocale()
	{
		Locale locale = os().getLocale();
		return locale == null ? null : locale.toLanguageTag();
	}

	public String getRuleFileLocation()
	{
		return os().getRuleFileLocation();
	}

	public IABTErrorCOM setRuleFileLocation(String ruleFileLocation)
	{
		return error(os().setRuleFileLocation(ruleFileLocation));
	}

	public IABTRemoteIDCOM newABTRemoteID(String remoteID)
	{
		return new ABTRemoteIDCOM(new ABTRemoteID(remoteID));
	}

	/**
	 * @return the unique id of the session, or null with no session
	 */
	public String getUniqueId()
	{
		ABTUniqueID id = os().getUniqueID();
		return id == null ? null : id.toString();
	}

	public String getRuleBaseZipFileName()
	{
		return os().getRuleBaseZipFileName();
	}

	public void setRuleBaseZipFileName(String zipFileName)
	{
		os().setRuleBaseZipFileName(zipFileName);
	}

	public IABTPatternCOM newABTPattern(String name, IABTArrayCOM arg)
	{
		return new ABTPatternCOM(os().newABTPattern(new ABTString(name), (IABTArray) unwrap(arg)));
	}

	public IABTPatternCOM newABTPattern3(String name, IABTHashTableCOM arg)
	{
		return new ABTPatternCOM(os().newABTPattern(name, table(arg)));
	}

	public ABTVariantCOM executeFunction(String name, String function, IABTHashTableCOM arg)
	{
		return out(os().executeFunction(name, function, table(arg)));
	}

	/**
	 * Creates the COM class com.calrevex.api.com.&lt;objectName&gt;COM, for example
	 * "ABTPriorityQueue", and binds it to this space.
	 *
	 * @return the object, or an ABTErrorCOM if the class cannot be made or is no such wrapper
	 */
	public Object newAPIWrappedObject(String objectName)
	{
		Object o;
		try
		{
			o = Class.forName("com.calrevex.api.com." + objectName + "COM").getDeclaredConstructor().newInstance();
		}
		catch (ClassNotFoundException x)
		{
			return error(new ABTError(getClass(), "newAPIWrappedObject",
				com.calrevex.api.local.errorMessages.ERR_CLASS_NOTFOUND, objectName));
		}
		catch (ReflectiveOperationException x)
		{
			o = null;
		}
		if (!(o instanceof IAPICOMWrapper))
			return error(new ABTError(getClass(), "newAPIWrappedObject",
				com.calrevex.api.local.errorMessages.ERR_CANT_INSTANTIATE, objectName));
		((IAPICOMWrapper) o).initialize(os());
		return o;
	}

	public short getClassID()
	{
		return ClassIdABTObjectSpace;
	}
}
