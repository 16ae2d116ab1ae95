/*
 * Tree node that keeps the inherited toString and only adds visitor dispatch on its own type.
 */
package com.calrevex.parser;

public class ASTGENode extends SQLNode
{
	public ASTGENode(int id) {
		super(id);
	}

	public ASTGENode(WhereParser p, int id) {
		super(p, id);
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
