package com.calrevex.parser;

/**
 * Base class of the where-clause tree nodes (the NODE_CLASS of WhereParser.jjt). It adds the
 * two fields the parser fills in: the text of a literal, and the "not" of a negatable operator.
 */
public class SQLNode extends SimpleNode
{
	/**
	 * The text of a literal: a string literal without its quotes and with each '' made '.
	 * ASTIdNode declares a name field of its own, which hides this one, for an identifier.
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
}
