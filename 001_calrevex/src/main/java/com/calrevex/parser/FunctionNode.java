package com.calrevex.parser;

/**
 * Base class of the nodes that test a set property: exists, all and none. The one child is the
 * comparison of the dotted identifier "set.field" with a value; isNegated holds a leading "not".
 */
public class FunctionNode extends SQLNode
{
	public FunctionNode(int id) {
		super(id);
	}

	public FunctionNode(WhereParser p, int id) {
		super(p, id);
	}
}
