/*
 * Tree node printed as "=", like ASTENode, but dispatched to the visitor's separate overload for
 * this class.
 */
package com.calrevex.parser;

public class ASTEQNode extends SQLNode
{
	public ASTEQNode(int id) {
		super(id);
	}

	public ASTEQNode(WhereParser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	public String toString() {
		return "=";
	}
}
