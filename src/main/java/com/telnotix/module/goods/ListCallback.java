package com.telnotix.module.goods;

/**
 * Callbacks reporting per-method progress with a size, or a failure message.
 */
public interface ListCallback {
	public void onProgress(String method, int size);
	public void onFailure(String message);
}
