// Stand-in for Herochat's ChatResult: whether a channel message is sent.

package com.dthielke.api;

public enum ChatResult {

	ALLOWED, FAIL

}
