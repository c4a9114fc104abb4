package com.dthielke.api;

// Stand-in for Herochat's ChatResult: whether a channel message is sent.
public enum ChatResult {

	ALLOWED, FAIL

}
