/*
 * Tree node for "between", printed as "not between" when the inherited isNegated flag is set;
 * visited by type.
 */
package com.calrevex.parser;

public class ASTBetweenNode extends SQLNode
{
	public ASTBetweenNode(int id) {
		super(id);
	}

	public ASTBetweenNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return isNegated ? "not between" : "between";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
