package com.calrovia.commonlogic.protocolmanager;

/**
 * The general generator to generate unique numbers, operations will be identified by it
 */
public class RequestIdGenerator {

	protected int mCounter = 1;
	
	public RequestIdGenerator() {
	}

	public int nextId() {
		// The counter grows before the modulo, so ids start at 2 and wrap to 0 at 100000; after
		// int overflow the results become negative.
		return ++mCounter % 100000;
	}
}
