package com.calrevex.core;

import java.util.Stack;

/**
 * A last-in, first-out stack of objects. It is streamed by Java serialization.
 */
public class ABTStack extends ABTValue
{
	private static final long serialVersionUID = 1L;

	private Stack stack_ = new Stack();

	public ABTStack()
	{
	}

	public void push(Object o)
	{
		stack_.push(o);
	}

	/**
	 * Removes the top element.
	 * @return the element removed
	 */
	public Object pop()
	{
		return stack_.pop();
	}

	/**
	 * @return the top element, left on the stack
	 */
	public Object peek()
	{
		return stack_.peek();
	}

	public int size()
	{
		return stack_.size();
	}

	/**
	 * @return a new stack with the same elements; the elements are not copied
	 */
	public Object clone()
	{
		ABTStack copy = (ABTStack) super.clone();
		copy.stack_ = (Stack) stack_.clone();
		return copy;
	}
}
