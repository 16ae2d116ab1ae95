package com.calrevex.io.client;

import com.calrevex.core.ABTRemoteID;

/**
 * Empty subclass of com.calrevex.core.ABTRemoteID
 */
public class ABTRemoteIDFile extends ABTRemoteID
{
}
