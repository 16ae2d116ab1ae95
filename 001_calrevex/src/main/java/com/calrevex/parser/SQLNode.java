package com.calrevex.parser;

/**
 * Base class of the where-clause tree nodes (the NODE_CLASS of WhereParser.jjt). It adds the
 * two fields the parser fills in: the text of a literal or identifier, and the "not" of a
 * negatable operator.
 */
public class SQLNode extends SimpleNode
{
	/**
	 * The text of an identifier or literal: a string literal without its quotes and with each ''
	 * made '. ASTIdNode declares a name field of its own that hides this one; the parser sets
	 * both.
	 */
	public String name;

	/**
	 * True when "not" negates this node: between, in, is null, exists, all and none.
	 */
	public boolean isNegated;

	public SQLNode(int id) {
		super(id);
	}

	public SQLNode(WhereParser p, int id) {
		super(p, id);
	}

	/**
	 * Dispatches to the visitor's overload for SimpleNode; subclasses dispatch to their own.
	 */
	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
