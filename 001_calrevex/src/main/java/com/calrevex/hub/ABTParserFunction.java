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
 * The object under test is element 0 of the element definition, which the caller puts there
 * before each booleanValue.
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
	 * Element 0 is the object under test.
	 */
	protected ABTArray elementDefinition;
	/**
	 * The set property, a name or a dotted path through object properties.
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
	 * @param elementDefinition element 0 holds the object under test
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
	 * @return the value of avName on the object under test when it is an object or an object set;
	 * otherwise null
	 */
	protected IABTValue lookup()
	{
		Object v = elementDefinition == null || elementDefinition.size() == 0 ? null : elementDefinition.at(0);
		int start = 0;
		while (v instanceof IABTObject && start <= avName.length())
		{
			int dot = avName.indexOf('.', start);
			int end = dot < 0 ? avName.length() : dot;
			v = ((IABTObject) v).getValue(mySession, avName.substring(start, end), null);
			start = end + 1;
		}
		if (start <= avName.length() || ABTError.isError((IABTValue) v))
			return null;
		return v instanceof IABTObject || v instanceof IABTObjectSet ? (IABTValue) v : null;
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
		int c = actual.compareTo(value);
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
			case GE:
				return c >= 0;
		}
		return false;
	}

	public abstract boolean booleanValue();
}
