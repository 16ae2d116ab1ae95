/*
 * Tree node for an identifier; its own public name hides the inherited name the literal nodes
 * print, and toString returns this one.
 */
package com.calrevex.parser;

public class ASTIdNode extends SQLNode
{
	public String name;

	public ASTIdNode(int id) {
		super(id);
	}

	public ASTIdNode(WhereParser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	public String toString() {
		return name;
	}
}
