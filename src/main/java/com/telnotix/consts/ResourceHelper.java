/*
 * Static helper handing back a context's resources, beside a public static enabled flag that
 * starts false.
 */
package com.telnotix.consts;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
	public static boolean enabled = false;
	public static Resources getResources(Context ctx) {
		return ctx.getResources();
	}
}
