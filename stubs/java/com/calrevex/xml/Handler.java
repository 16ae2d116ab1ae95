package com.calrevex.xml;

/** Stand-in for the outside XML processor's handler, built on the JDK's SAX parser; unused. */
public class Handler
{
}
