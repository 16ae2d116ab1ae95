package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTPriorityQueue;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPriorityQueue;

public class ABTPriorityQueueLocal extends ABTSessionObject implements IAPILocalWrapper, IABTPriorityQueue
{
  private ABTPriorityQueue _priorQ;

  /**
   * Builds an empty wrapper; initialize must run before any queue method, or priorQ() returns
   * null.
   */
  protected ABTPriorityQueueLocal()
   {
      super(null, null);
   }

   /**
    * Binds the session and creates a fresh queue, so calling it again discards queued values.
    */
   public void initialize (ABTSessionObject us)
   {
		super.setUserSession(us);
		setObject(new ABTPriorityQueue());
		_priorQ = (ABTPriorityQueue) getObject();
   }

   private ABTPriorityQueue priorQ()
   {
      return _priorQ;
   }

  /**
   * Returns a new object-space wrapper on each call.
   */
  public IABTObjectSpace getObjectSpace()
   {
      return new ABTObjectSpaceLocal(this);
   }

  public IABTValue setComparator(String str)
   {
       return priorQ().setComparator(str);
   }

  public void push(IABTValue val)
   {
       priorQ().push(ValueMunger.MarshalIn(this,val));
   }

  public IABTValue top()
   {
       return ValueMunger.MarshalOut(this,priorQ().top());
   }

  public IABTValue pop()
   {
       return ValueMunger.MarshalOut(this,priorQ().pop());
   }

  public boolean isEmpty()
   {
       return priorQ().isEmpty();
   }

  public int size()
   {
       return priorQ().size();
   }

  public void clear()
   {
       priorQ().clear();
   }
}
