/*
 * Change callback receiving the source, an IABTListenerActions action code, the property, and the
 * old and new values.
 */
package com.calrevex.idl;

import com.calrevex.core.IABTValue;

public interface IABTListener extends IABTListenerActions
{
	void hasChanged(IABTValue source, int action, IABTProperty prop, IABTValue oldValue, IABTValue newValue);
}
