/*
 * Tree node printed as "is"; jjtAccept dispatches it to the visitor's overload for this class.
 */
package com.calrevex.parser;

public class ASTIsNode extends SQLNode
{
	public ASTIsNode(int id) {
		super(id);
	}

	public ASTIsNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return "is";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
