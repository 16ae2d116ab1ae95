package com.calrevex.api.local;

import com.calrevex.api.ABTSessionObject;
import com.calrevex.core.ABTComparator;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTPriorityQueue;
import com.calrevex.core.ABTValue;
import com.calrevex.core.IABTValue;
import com.calrevex.hub.IABTAttributeSet;
import com.calrevex.hub.IABTObject;
import com.calrevex.hub.IABTUserSession;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTPriorityQueue;

import java.util.Enumeration;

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

  /**
   * Orders the queue by a property of its objects, read by getValue, an empty value first.
   * @param str  the property; null or "" for the natural order
   * @return null, or an ERR_33 error (and no change) when no rule of the object model has the
   *         property, or a queued element lacks it
   */
  public IABTValue setComparator(String str)
   {
       if (str == null || str.length() == 0)
       {
          priorQ().setComparator(null);
          return null;
       }
       boolean known = false;
       for (Enumeration e = getHubObjectSpace().getObjectModel().elements(); e.hasMoreElements();)
          known |= ((IABTAttributeSet) e.nextElement()).indexForName(str) >= 0;
       for (Enumeration e = priorQ().elements(); known && e.hasMoreElements();)
       {
          Object o = e.nextElement();
          known = o instanceof IABTObject && ((IABTObject) o).getProperty(getUserSession(), str) != null;
       }
       if (!known)
          return new ABTError(getClass(), "setComparator", com.calrevex.hub.errorMessages.ERR_33, str);
       priorQ().setComparator(new ByProperty(getUserSession(), str));
       return null;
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

  /**
   * Orders objects by the value of a property, an empty value (or an element that is no object)
   * first.
   */
  private static class ByProperty implements ABTComparator
   {
      private IABTUserSession session_;
      private String property_;

      ByProperty(IABTUserSession session, String property)
      {
         session_ = session;
         property_ = property;
      }

      private IABTValue value(Object o)
      {
         return o instanceof IABTObject ? ((IABTObject) o).getValue(session_, property_) : null;
      }

      public int compare(Object a, Object b)
      {
         IABTValue va = value(a);
         IABTValue vb = value(b);
         if (ABTValue.isNull(va))
            return ABTValue.isNull(vb) ? 0 : -1;
         return ABTValue.isNull(vb) ? 1 : va.compareTo(vb);
      }
   }
}
