/*
 * Tree node for the "+" operator of WhereParser; jjtAccept dispatches to the visitor's overload
 * for this type.
 */
package com.calrevex.parser;

public class ASTAddNode extends SQLNode
{
	public ASTAddNode(int id) {
		super(id);
	}

	public ASTAddNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return "+";
	}
	
	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
