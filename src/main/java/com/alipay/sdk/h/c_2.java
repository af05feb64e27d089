/*
 * Runnable that calls dismiss on the b field of the given a when b is non-null, and ignores any
 * exception that call throws.
 */
package com.alipay.sdk.h;

final class c_2 implements Runnable {
    final a a_4;

    c_2(a a1) {
        this.a_4 = a1;
    }

    @Override
    public final void run() {
        if (this.a_4.b != null) {
            try {
                this.a_4.b.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
