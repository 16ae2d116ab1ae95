package com.calrevex.io.client.pmwfile;

import com.calrevex.idl.IABTDriverConstants;

/**
 * Constants of the project-file drivers: the driver keys, commands and modes of
 * IABTDriverConstants. It declares no names of its own, because a redeclared name would make the
 * references of its implementers ambiguous.
 */
public interface IABTIOPMWFileConstants extends IABTDriverConstants
{
}
