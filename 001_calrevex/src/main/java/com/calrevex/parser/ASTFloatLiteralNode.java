/*
 * Tree node for a floating-point literal; toString returns the inherited name field.
 */
package com.calrevex.parser;

public class ASTFloatLiteralNode extends SQLNode
{
	public ASTFloatLiteralNode(int id) {
		super(id);
	}

	public ASTFloatLiteralNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return name;
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
