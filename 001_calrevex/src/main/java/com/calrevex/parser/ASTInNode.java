/*
 * Tree node for "in", printed as "not in" when isNegated is set; visited through its own overload.
 */
package com.calrevex.parser;

public class ASTInNode extends SQLNode
{
	public ASTInNode(int id) {
		super(id);
	}

	public ASTInNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return isNegated ? "not in" : "in";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
