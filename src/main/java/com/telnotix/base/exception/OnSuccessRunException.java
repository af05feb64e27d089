/*
 * A checked exception with the four standard Exception constructors, plus getErorrDesc, which
 * returns a fixed default description that no constructor changes.
 */
package com.telnotix.base.exception;

public class OnSuccessRunException extends Exception {

	public OnSuccessRunException() {
		super();
	}

	public OnSuccessRunException(String detailMessage) {
		super(detailMessage);
	}

	public OnSuccessRunException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public OnSuccessRunException(Throwable throwable) {
		super(throwable);
	}

	private String defaultMessage = "网络库回调异常";


	public String getErorrDesc(){
		return defaultMessage;
	}
}
