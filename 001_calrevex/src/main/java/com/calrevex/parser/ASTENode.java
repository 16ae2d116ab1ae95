/*
 * Tree node printed as "="; jjtAccept calls the visitor's overload for this class, not
 * ASTEQNode's.
 */
package com.calrevex.parser;

public class ASTENode extends SQLNode
{
	public ASTENode(int id) {
		super(id);
	}

	public ASTENode(WhereParser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	public String toString() {
		return "=";
	}
}
