package com.calrevex.io.client.xmlfile.populators.msp;

import java.util.HashMap;

/**
 * Contains Base Attributes Of An Element
 */
public class Attributes extends HashMap
{
}
