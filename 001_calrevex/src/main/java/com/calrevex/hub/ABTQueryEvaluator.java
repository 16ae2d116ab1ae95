package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTDouble;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTShort;
import com.calrevex.core.ABTString;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTPropertyType;
import com.calrevex.parser.ASTAddNode;
import com.calrevex.parser.ASTAllNode;
import com.calrevex.parser.ASTAndNode;
import com.calrevex.parser.ASTBetweenNode;
import com.calrevex.parser.ASTENode;
import com.calrevex.parser.ASTEQNode;
import com.calrevex.parser.ASTExistsNode;
import com.calrevex.parser.ASTExpressionListNode;
import com.calrevex.parser.ASTFalseNode;
import com.calrevex.parser.ASTFloatLiteralNode;
import com.calrevex.parser.ASTGENode;
import com.calrevex.parser.ASTGTNode;
import com.calrevex.parser.ASTIdNode;
import com.calrevex.parser.ASTInNode;
import com.calrevex.parser.ASTIntegerLiteralNode;
import com.calrevex.parser.ASTIsNode;
import com.calrevex.parser.ASTLENode;
import com.calrevex.parser.ASTLTNode;
import com.calrevex.parser.ASTNENode;
import com.calrevex.parser.ASTNoneNode;
import com.calrevex.parser.ASTNotNode;
import com.calrevex.parser.ASTNullNode;
import com.calrevex.parser.ASTOrNode;
import com.calrevex.parser.ASTStringLiteralNode;
import com.calrevex.parser.ASTTrueNode;
import com.calrevex.parser.FunctionNode;
import com.calrevex.parser.ParseException;
import com.calrevex.parser.SQLNode;
import com.calrevex.parser.SimpleNode;
import com.calrevex.parser.WhereParser;
import com.calrevex.parser.WhereParserVisitor;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Evaluates a where clause, such as <code>ExternalID = 'T1' and not Priority &gt; 3</code>, over
 * objects of one rule (see WhereParser for the grammar). A clause that does not parse gives an
 * ABTError (ERR_16) from select.
 * <p>
 * An identifier is a property of the object under test, or a dotted path through object
 * properties (<code>Project.Name</code>). A literal compared with a property is first coerced by
 * that property's attribute, except that a number compared with a numeric property keeps its
 * value. A comparison, between or in with an empty operand is false; "is [not] null" tests with
 * ABTNull and ABTNotNull. <code>exists(S.f op v)</code>, all and none test the property f of the
 * members of the set property S through ABTExistsClause, ABTAllClause and ABTNoneClause.
 * <p>
 * The visit methods take the object under test as data. Conditions give a Boolean and operands
 * an IABTValue, or null when empty.
 */
public class ABTQueryEvaluator implements WhereParserVisitor, IABTParserVisitor, IABTPropertyType
{
	private IABTUserSession session_;
	private ABTRule rule_;
	private SQLNode root_ = null;
	private ABTError error_ = null;
	/**
	 * The attributes of the paths met so far, by path.
	 */
	private Hashtable attributes_ = new Hashtable();

	/**
	 * Parses the clause.
	 * @param rule the rule of the objects the clause will test
	 */
	public ABTQueryEvaluator(IABTUserSession session, ABTRule rule, String where)
	{
		session_ = session;
		rule_ = rule;
		try
		{
			root_ = WhereParser.parse(where);
		}
		catch (ParseException e)
		{
			error_ = new ABTErrorHub("ABTQueryEvaluator", errorMessages.ERR_16, where + ": " + e.getMessage());
		}
	}

	/**
	 * @return a new object set of the rule with the candidates that match, in their order; or an
	 * ABTError when the clause does not parse or names a property that does not exist
	 */
	public IABTValue select(Enumeration candidates)
	{
		if (error_ != null)
			return error_;
		ABTObjectSet set = new ABTObjectSet((ABTObjectSpace) rule_.getObjectSpace(), rule_, null, null);
		try
		{
			while (candidates.hasMoreElements())
			{
				Object obj = candidates.nextElement();
				if (obj instanceof IABTObject && truth(root_.jjtAccept(this, obj)))
					set.getDataArray().add(obj);
			}
		}
		catch (Failure f)
		{
			return f.error;
		}
		return set;
	}

	//--------------------------------------------------------------------------
	//  Conditions
	//--------------------------------------------------------------------------

	public Object visit(ASTOrNode node, Object data)
	{
		return Boolean.valueOf(truth(child(node, 0).jjtAccept(this, data)) || truth(child(node, 1).jjtAccept(this, data)));
	}

	public Object visit(ASTAndNode node, Object data)
	{
		return Boolean.valueOf(truth(child(node, 0).jjtAccept(this, data)) && truth(child(node, 1).jjtAccept(this, data)));
	}

	public Object visit(ASTNotNode node, Object data)
	{
		return Boolean.valueOf(!truth(child(node, 0).jjtAccept(this, data)));
	}

	public Object visit(ASTEQNode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTENode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTNENode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTLTNode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTLENode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTGTNode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTGENode node, Object data)
	{
		return compare(node, data);
	}

	public Object visit(ASTIsNode node, Object data)
	{
		IABTValue value = operand(child(node, 0), data);
		return Boolean.valueOf(node.isNegated ? new ABTNotNull().booleanValue(value) : new ABTNull().booleanValue(value));
	}

	public Object visit(ASTBetweenNode node, Object data)
	{
		IABTValue value = operand(child(node, 0), data);
		IABTAttribute attr = attributeOf(child(node, 0));
		IABTValue low = coerce(operand(child(node, 1), data), attr);
		IABTValue high = coerce(operand(child(node, 2), data), attr);
		if (ABTValue.isNull(value) || ABTValue.isNull(low) || ABTValue.isNull(high))
			return Boolean.FALSE;
		boolean in = value.compareTo(low) >= 0 && value.compareTo(high) <= 0;
		return Boolean.valueOf(in != node.isNegated);
	}

	public Object visit(ASTInNode node, Object data)
	{
		IABTValue value = operand(child(node, 0), data);
		if (ABTValue.isNull(value))
			return Boolean.FALSE;
		IABTAttribute attr = attributeOf(child(node, 0));
		SQLNode list = child(node, 1);
		boolean in = false;
		for (int i = 0; !in && i < list.jjtGetNumChildren(); i++)
		{
			IABTValue item = coerce(operand(child(list, i), data), attr);
			in = !ABTValue.isNull(item) && value.compareTo(item) == 0;
		}
		return Boolean.valueOf(in != node.isNegated);
	}

	public Object visit(ASTExistsNode node, Object data)
	{
		return quantify(node, data);
	}

	public Object visit(ASTAllNode node, Object data)
	{
		return quantify(node, data);
	}

	public Object visit(ASTNoneNode node, Object data)
	{
		return quantify(node, data);
	}

	//--------------------------------------------------------------------------
	//  Operands
	//--------------------------------------------------------------------------

	public Object visit(ASTIdNode node, Object data)
	{
		return valueAt((IABTValue) data, node.name);
	}

	/**
	 * Numbers add up (to an ABTInteger when both are whole), anything else is joined as text.
	 */
	public Object visit(ASTAddNode node, Object data)
	{
		IABTValue a = operand(child(node, 0), data);
		IABTValue b = operand(child(node, 1), data);
		if (ABTValue.isNull(a) || ABTValue.isNull(b))
			return null;
		if (isWhole(a) && isWhole(b))
			return new ABTInteger(a.intValue() + b.intValue());
		if (isNumber(a) && isNumber(b))
			return new ABTDouble(a.doubleValue() + b.doubleValue());
		return new ABTString(a.stringValue() + b.stringValue());
	}

	public Object visit(ASTIntegerLiteralNode node, Object data)
	{
		try
		{
			return new ABTInteger(Integer.parseInt(node.name));
		}
		catch (NumberFormatException e)
		{
			return new ABTDouble(Double.parseDouble(node.name));
		}
	}

	public Object visit(ASTFloatLiteralNode node, Object data)
	{
		return new ABTDouble(Double.parseDouble(node.name));
	}

	public Object visit(ASTStringLiteralNode node, Object data)
	{
		return new ABTString(node.name);
	}

	public Object visit(ASTTrueNode node, Object data)
	{
		return ABTBoolean.True();
	}

	public Object visit(ASTFalseNode node, Object data)
	{
		return ABTBoolean.False();
	}

	/**
	 * Only under "is [not] null", which reads it itself.
	 */
	public Object visit(ASTNullNode node, Object data)
	{
		return null;
	}

	/**
	 * Only under "in", which reads it itself.
	 */
	public Object visit(ASTExpressionListNode node, Object data)
	{
		return null;
	}

	public Object visit(SimpleNode node, Object data)
	{
		return null;
	}

	//--------------------------------------------------------------------------
	//  Helpers
	//--------------------------------------------------------------------------

	private Boolean compare(SQLNode node, Object data)
	{
		SQLNode left = child(node, 0);
		SQLNode right = child(node, 1);
		IABTValue a = operand(left, data);
		IABTValue b = operand(right, data);
		if (!(right instanceof ASTIdNode))
			b = coerce(b, attributeOf(left));
		else if (!(left instanceof ASTIdNode))
			a = coerce(a, attributeOf(right));
		if (ABTValue.isNull(a) || ABTValue.isNull(b))
			return Boolean.FALSE;
		return Boolean.valueOf(ABTParserFunction.holds(operator(node), a.compareTo(b)));
	}

	/**
	 * @return the operator (see ABTParserFunction) of a comparison node
	 */
	private static int operator(SQLNode node)
	{
		if (node instanceof ASTNENode)
			return ABTParserFunction.NE;
		if (node instanceof ASTLTNode)
			return ABTParserFunction.LT;
		if (node instanceof ASTLENode)
			return ABTParserFunction.LE;
		if (node instanceof ASTGTNode)
			return ABTParserFunction.GT;
		if (node instanceof ASTGENode)
			return ABTParserFunction.GE;
		return ABTParserFunction.EQ;
	}

	/**
	 * exists, all or none: the one child is the test of "set.field", where set may itself be a
	 * dotted path through object properties.
	 */
	private Boolean quantify(FunctionNode node, Object data)
	{
		SQLNode test = child(node, 0);
		String path = ((ASTIdNode) child(test, 0)).name;
		int dot = path.lastIndexOf('.');
		if (dot < 0)
			throw new Failure(new ABTErrorHub("ABTQueryEvaluator", errorMessages.ERR_38, node + "(" + path + ")"));
		IABTValue value;
		if (test instanceof ASTIsNode)
			value = test.isNegated ? (IABTValue) new ABTNotNull() : new ABTNull();
		else
			value = coerce(operand(child(test, 1), data), attributeOf(child(test, 0)));

		// The function looks the set up on the object that holds it.
		int setDot = path.lastIndexOf('.', dot - 1);
		ABTArray element = new ABTArray();
		element.add(setDot < 0 ? data : valueAt((IABTValue) data, path.substring(0, setDot)));
		String set = path.substring(setDot + 1, dot);
		String field = path.substring(dot + 1);
		ABTParserFunction function;
		if (node instanceof ASTExistsNode)
			function = new ABTExistsClause(session_, element, set, field, operator(test), value);
		else if (node instanceof ASTAllNode)
			function = new ABTAllClause(session_, element, set, field, operator(test), value);
		else
			function = new ABTNoneClause(session_, element, set, field, operator(test), value);
		return Boolean.valueOf(function.booleanValue() != node.isNegated);
	}

	/**
	 * @return the value at the property path from the object, null when a reference on the way is
	 * empty
	 */
	private IABTValue valueAt(IABTValue value, String path)
	{
		int start = 0;
		while (true)
		{
			int dot = path.indexOf('.', start);
			String name = path.substring(start, dot < 0 ? path.length() : dot);
			value = ((IABTObject) value).getValue(session_, name, null);
			if (ABTError.isError(value))
				throw new Failure((ABTError) value);
			if (dot < 0 || value == null)
				return value;
			if (!(value instanceof IABTObject))
				throw new Failure(new ABTErrorHub("ABTQueryEvaluator", errorMessages.ERR_38, path));
			start = dot + 1;
		}
	}

	/**
	 * @return the value of an operand; a condition used as an operand gives an ABTBoolean
	 */
	private IABTValue operand(SQLNode node, Object data)
	{
		Object value = node.jjtAccept(this, data);
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? ABTBoolean.True() : ABTBoolean.False();
		return (IABTValue) value;
	}

	private static boolean truth(Object value)
	{
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		return !ABTValue.isNull((IABTValue) value) && ((IABTValue) value).booleanValue();
	}

	private static SQLNode child(SQLNode node, int i)
	{
		return (SQLNode) node.jjtGetChild(i);
	}

	/**
	 * @return the attribute that an identifier names, found through the rules (a set property on
	 * the way leads to its member rule); null for another node or an unknown path
	 */
	private IABTAttribute attributeOf(SQLNode node)
	{
		if (!(node instanceof ASTIdNode))
			return null;
		String path = ((ASTIdNode) node).name;
		IABTAttribute attr = (IABTAttribute) attributes_.get(path);
		if (attr != null)
			return attr;
		ABTRule rule = rule_;
		int start = 0;
		while (rule != null)
		{
			int dot = path.indexOf('.', start);
			attr = rule.getProperty(session_, path.substring(start, dot < 0 ? path.length() : dot));
			if (attr == null || dot < 0)
				break;
			rule = attr.getType() == PROP_OBJECT || attr.getType() == PROP_OBJECTSET ? ((ABTAttribute) attr).getReferenceType() : null;
			attr = null;
			start = dot + 1;
		}
		if (attr != null)
			attributes_.put(path, attr);
		return attr;
	}

	/**
	 * @return the value as the attribute would store it, when it can convert it; a number stays as
	 * it is for a numeric attribute
	 */
	private static IABTValue coerce(IABTValue value, IABTAttribute attr)
	{
		if (attr == null || ABTValue.isNull(value))
			return value;
		int type = attr.getType();
		if (isNumber(value) && (type == PROP_INT || type == PROP_LONG || type == PROP_DOUBLE || type == PROP_SHORT))
			return value;
		IABTValue coerced = attr.coerceType(value);
		return ABTError.isError(coerced) ? value : coerced;
	}

	private static boolean isWhole(IABTValue value)
	{
		return value instanceof ABTInteger || value instanceof ABTShort;
	}

	private static boolean isNumber(IABTValue value)
	{
		return isWhole(value) || value instanceof ABTDouble;
	}

	/**
	 * Carries an ABTError out of the visit methods to select.
	 */
	private static class Failure extends RuntimeException
	{
		static final long serialVersionUID = 1L;

		ABTError error;

		Failure(ABTError error)
		{
			super(error.toString());
			this.error = error;
		}
	}
}
