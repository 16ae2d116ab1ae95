package com.calrevex.core;

import java.util.LinkedList;

/**
 * A first-in, first-out queue of objects. Each method holds the queue's own lock, so one thread
 * may push while another pops; waiting for an element is left to the callers.
 */
public class Queue
{
	private LinkedList list_ = new LinkedList();

	public Queue()
	{
	}

	/**
	 * Adds an element at the end.
	 */
	public synchronized void push(Object o)
	{
		list_.addLast(o);
	}

	/**
	 * Removes the oldest element.
	 * @return the element removed
	 */
	public synchronized Object pop()
	{
		return list_.removeFirst();
	}

	public synchronized boolean isEmpty()
	{
		return list_.isEmpty();
	}

	public synchronized void clear()
	{
		list_.clear();
	}
}
