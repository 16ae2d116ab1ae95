package com.calrevex.io.client.pmwfile;

/**
 * Constants of the project-file drivers. Its one implementer, XMLFileDriver, reads none of them,
 * so it declares none: a name that IABTDriverConstants declares too would make that driver's
 * references ambiguous.
 */
public interface IABTIOPMWFileConstants
{
}
