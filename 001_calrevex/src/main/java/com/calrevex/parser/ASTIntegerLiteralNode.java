/*
 * Tree node for an integer literal; toString returns the inherited name field, as the float
 * literal node does.
 */
package com.calrevex.parser;

public class ASTIntegerLiteralNode extends SQLNode
{
	public ASTIntegerLiteralNode(int id) {
		super(id);
	}

	public ASTIntegerLiteralNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return name;
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
