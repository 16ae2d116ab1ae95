/*
 * Tree node for "and", printed as that word; jjtAccept sends it to the visitor's matching
 * overload.
 */
package com.calrevex.parser;

public class ASTAndNode extends SQLNode
{
	public ASTAndNode(int id) {
		super(id);
	}

	public ASTAndNode(WhereParser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	public String toString() {
		return "and";
	}
}
