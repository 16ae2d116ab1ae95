package com.calrevex.hub;

/**
 Algorithm to run over the BT.Hub parser.
 */

public interface IABTParserVisitor
{
}
