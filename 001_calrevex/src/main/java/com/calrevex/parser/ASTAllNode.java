/*
 * Tree node for "all"; the inherited isNegated flag prints it as "not all", and the visitor
 * dispatches on its type.
 */
package com.calrevex.parser;

public class ASTAllNode extends FunctionNode
{
	public ASTAllNode(int id) {
		super(id);
	}

	public ASTAllNode(WhereParser p, int id) {
		super(p, id);
	}

	public String toString() {
		return isNegated ? "not all" : "all";
	}

	public Object jjtAccept(WhereParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
