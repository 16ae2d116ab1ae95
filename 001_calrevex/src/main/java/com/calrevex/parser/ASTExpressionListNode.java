/*
 * Tree node for a list of expressions; prints a fixed label and dispatches to the visitor by its
 * type.
 */
package com.calrevex.parser;

public class ASTExpressionListNode extends SQLNode
{
	public ASTExpressionListNode(int id) {
		super(id);
	}

	public ASTExpressionListNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return "ExpressionListNode";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
