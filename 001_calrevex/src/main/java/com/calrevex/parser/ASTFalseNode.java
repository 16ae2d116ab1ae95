/*
 * Tree node for the literal false, printed as "false" and passed to the visitor overload for this
 * class.
 */
package com.calrevex.parser;

public class ASTFalseNode extends SQLNode
{
	public ASTFalseNode(int id) {
		super(id);
	}

	public ASTFalseNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return "false";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
