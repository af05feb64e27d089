/*
 * Callback giving the request url and the raw response string.
 */
package com.telnotix.base.request;

public interface ResponseCallback2 {
	/**
	 * 业务执行完成，有数据返回后回调的方法
	 */
	public void onResponse(String url, String data);
}
