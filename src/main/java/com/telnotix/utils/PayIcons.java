/*
 * Maps a payment-method code to its icon drawable; any other code yields 0, and a null code
 * throws.
 */
package com.telnotix.utils;

import com.telnotix.street.R;

public class PayIcons {
	public static int getPayIconRes(String code){
		int res = 0;
		if(code.equals("pay_alipay")){	//支付宝支付参数
			res = R.drawable.pay_alipay;
		}else if(code.equals("pay_wxpay_app")){     //微信支付参数
			res = R.drawable.pay_wxpay;
		}else if(code.equals("pay_balance")){		//余额支付
			res =R.drawable.pay_yuepay;
		}
		return res;
	}
}
