/*
 * Supplies a pasted note's creation hash, cleared on each call and returned with no fields set.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;

public class NoteCreateContext extends CreateContext
{
  NoteCreateContext(IABTHashTable createHash, IABTObject owner )
  {
    super(createHash,owner);
  }

  public IABTHashTable GetCreateHash()
  {
    GetHashTable().clear();
    return GetHashTable();
  }
}
