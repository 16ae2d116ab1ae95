package com.calrevex.parser;

/**
 * The node of none(set.field op value): true when no member of the set matches.
 */
public class ASTNoneNode extends FunctionNode
{
	public ASTNoneNode(int id) {
		super(id);
	}

	public ASTNoneNode(WhereParser p, int id) {
		super(p, id);
	}

	/**
	 * Uses the inherited isNegated flag to print "not none".
	 */
	public String toString() {
		return isNegated ? "not none" : "none";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
