package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.parser.IABTQueryValue;

/**
 * The base of the where-clause functions over a set property: exists, all and none (see
 * ABTExistsClause, ABTAllClause, ABTNoneClause). A function tests, for the object under test, the
 * subfield of each member of its set property against a value with an operator; booleanValue
 * gives the answer.
 * <p>
 * The object that holds the set property is element 0 of the element definition, which the
 * caller puts there before each booleanValue.
 */
public abstract class ABTParserFunction extends ABTValue
{
	static final long serialVersionUID = 1L;

	/**
	 * The operators (pos).
	 */
	public static final int EQ = 0;
	public static final int NE = 1;
	public static final int LT = 2;
	public static final int LE = 3;
	public static final int GT = 4;
	public static final int GE = 5;

	protected IABTUserSession mySession;
	/**
	 * Element 0 is the object that holds the set property.
	 */
	protected ABTArray elementDefinition;
	/**
	 * The set property.
	 */
	protected String avName;
	/**
	 * The property of the members that is tested.
	 */
	protected String subfield;
	protected int pos;
	/**
	 * The value tested against, or an IABTQueryValue (ABTNull, ABTNotNull) that tests by itself.
	 */
	protected IABTValue value;

	/**
	 * @param elementDefinition element 0 holds the object that holds the set property
	 * @param avName the set property of that object, e.g. "Assignments"
	 * @param subfieldName the property of the members, e.g. "Resource"
	 * @param pos the operator: EQ, NE, LT, LE, GT or GE
	 */
	protected ABTParserFunction(IABTUserSession s, ABTArray elementDefinition, String avName, String subfieldName, int pos, IABTValue value)
	{
		mySession = s;
		this.elementDefinition = elementDefinition;
		this.avName = avName;
		this.subfield = subfieldName;
		this.pos = pos;
		this.value = value;
	}

	/**
	 * @return the value of avName on the object of element 0 when it is an object or an object set;
	 * otherwise null
	 */
	protected IABTValue lookup()
	{
		Object owner = elementDefinition.at(0);
		IABTValue v = owner instanceof IABTObject ? ((IABTObject) owner).getValue(mySession, avName, null) : null;
		return v instanceof IABTObject || v instanceof IABTObjectSet ? v : null;
	}

	/**
	 * Applies the operator. A query value decides by itself; otherwise an empty or error actual
	 * value matches nothing.
	 */
	protected boolean evaluatePos(IABTValue actual, IABTValue value)
	{
		if (value instanceof IABTQueryValue)
			return ((IABTQueryValue) value).booleanValue(actual);
		if (ABTValue.isNull(actual) || ABTError.isError(actual) || ABTValue.isNull(value))
			return false;
		return holds(pos, actual.compareTo(value));
	}

	/**
	 * @param c the result of comparing the actual value with the value tested against
	 * @return whether the operator holds
	 */
	static boolean holds(int pos, int c)
	{
		switch (pos)
		{
			case EQ:
				return c == 0;
			case NE:
				return c != 0;
			case LT:
				return c < 0;
			case LE:
				return c <= 0;
			case GT:
				return c > 0;
			default:
				return c >= 0;
		}
	}

	public abstract boolean booleanValue();
}
