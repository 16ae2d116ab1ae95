/*
 * Tree node for "exists", printed as "not exists" when isNegated is set; jjtAccept dispatches to
 * the matching visit.
 */
package com.calrevex.parser;

public class ASTExistsNode extends FunctionNode
{
	public ASTExistsNode(int id) {
		super(id);
	}

	public ASTExistsNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return isNegated ? "not exists" : "exists";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
