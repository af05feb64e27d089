/*
 * Builds JSON requests for listing, inspecting and changing orders and refunds, posts them through
 * requestManager, and parses each reply into public fields that callers read afterwards. Each
 * request method fills a JSONObject with the token and its own keys, and some also add device,
 * location and city data. It stores its path in requestPath and posts it, and many attach a cancel
 * listener to loadingDialog that cancels by that path. onResponse picks a branch by the returned
 * path, parses the reply's "status", fills lists or detail objects, then dismisses the dialog and
 * passes the status on. First-page list loads set loading so the reply replaces the list, while
 * load-more calls append to it.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.ExpressRecord;
import com.telnotix.base.model.GOODORDER;
import com.telnotix.base.model.ORDER_GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.OrderInfo;
import com.telnotix.base.model.OrderStatusLog;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.REFUND_DETAIL;
import com.telnotix.base.model.REFUND_PAVRECORD;
import com.telnotix.base.model.REFUND_REASONS;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseRequest for requestManager, loadingDialog, device, getToken, getLocation,
 * getCityId, dismissDialog and the three-argument onResponse.
 */
public class OrderRefundApi extends BaseRequest {

	/**
	 * Shared by every request method; the cancel listeners read it only when the dialog is
	 * cancelled, so they cancel whichever path the most recent call stored.
	 */
	private String requestPath;
	/**
	 * Parsed from the reply's "status" object before any branch runs; branches test getSucceed()
	 * == 1 on it, and it is handed to the three-argument onResponse.
	 */
	private OperationResult status;
	/**
	 * True after a first-page list call and false after a load-more call; the three list branches
	 * clear their list first only when it is true. Nothing resets it on reply, so it keeps the
	 * value of the last list call.
	 */
	private boolean loading;

	/**
	 * Set only by the order, refund and quick-pay list branches, to the whole parsed reply.
	 */
	public JSONObject response;
	/**
	 * Shared by all three list replies, so it describes whichever list succeeded last.
	 */
	public Paginated pageInfo;
	/**
	 * Filled by both the order/list and quickpay/order/list replies, so both lists share this one
	 * store; its size also sets the page number for loadMoreOrders and loadMoreQuickPayOrders.
	 */
	public ArrayList<GOODORDER> orders = new ArrayList<GOODORDER>();
	public ArrayList<Object> items = new ArrayList<Object>();
	public ArrayList<ExpressRecord> expressRecords = new ArrayList<ExpressRecord>();
	public ArrayList<OrderStatusLog> orderStatusLogs = new ArrayList<OrderStatusLog>();
	/**
	 * Set by loadOrderDetail, cancelOrder, confirmReceived and updatePayment before they post.
	 */
	public int orderId;
	public OrderInfo orderInfo;
	/**
	 * Written by both the order/detail and order/express branches, so it holds the value from
	 * whichever of those replies came last.
	 */
	public String shippingName;
	/**
	 * Read from "invoice_no" in order/detail replies and from "shipping_number" in order/express
	 * replies.
	 */
	public String invoiceNo;
	/**
	 * Set only when an express reply's data status is 1 or 0; any other value leaves the previous
	 * text in place.
	 */
	public String expressStatusText;
	public String payCode;

	/**
	 * Replaced by a new object on each successful refund/detail reply.
	 */
	public REFUND_DETAIL refundDetail = new REFUND_DETAIL();

	/**
	 * Replaced on every refund/payrecord reply, whatever its status.
	 */
	public REFUND_PAVRECORD payRecord = new REFUND_PAVRECORD();

	/**
	 * Cleared and refilled on each successful order/detail reply.
	 */
	public ArrayList<ORDER_GOODS_LIST> goodsList = new ArrayList<ORDER_GOODS_LIST>();


	/**
	 * Cleared and refilled on each successful refund/reasons reply.
	 */
	public ArrayList<REFUND_REASONS> refundReasons = new ArrayList<>();

	/**
	 * Paged like orders: cleared on a first-page reply, appended on a load-more reply, and its
	 * size sets the next page in loadMoreRefunds.
	 */
	public ArrayList<REFUND_DETAIL> refunds = new ArrayList<>();

	/**
	 * Registers this instance with requestManager.addListener so that replies to the posts below
	 * can arrive at onResponse.
	 */
	public OrderRefundApi(Context context) {
		super(context);
		requestManager.addListener(this);
	}

	/**
	 * Requests page 1 with 10 per page; because loading is set true, a successful reply empties
	 * orders before adding the new rows.
	 */
	public void loadOrders(String type, String keywords, boolean needShowDialog) {
		this.loading = true;
		if (needShowDialog) {
			loadingDialog.show();
		}
		Pagination pag = new Pagination();
		pag.setPage(1);
		pag.setCount(10);
		requestPath = "order/list";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("pagination", pag.toJson());
			params.put("type", type);
			params.put("keywords", keywords);

		} catch (JSONException e) {
		}
		requestManager.post(requestPath, params.toString());
		// Set after the post, it replaces any listener left by an earlier call; cancelling
		// dismisses the dialog and cancels the request stored in requestPath.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * First page of refunds for one order; loading set true makes a successful reply clear refunds
	 * before filling it.
	 */
	public void loadRefunds(String order_id, boolean needShowDialog) {
		this.loading = true;
		if (needShowDialog) {
			loadingDialog.show();
		}
		Pagination pag = new Pagination();
		pag.setPage(1);
		pag.setCount(10);
		requestPath = "refund/list";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("pagination", pag.toJson());
			params.put("order_id", order_id);
		} catch (JSONException e) {
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * Sends only token, device and pagination, unlike the order list, and its reply fills the same
	 * orders list.
	 */
	public void loadQuickPayOrders(boolean needShowDialog) {
		this.loading = true;
		if (needShowDialog) {
			loadingDialog.show();
		}
		Pagination pag = new Pagination();
		pag.setPage(1);
		pag.setCount(10);
		requestPath = "quickpay/order/list";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("pagination", pag.toJson());
		} catch (JSONException e) {
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}


	/**
	 * The next page is derived from what is already held: with 20 orders, integer division gives
	 * 20 / 10 + 1 = 3. No dialog is shown and loading is false, so the reply is appended.
	 */
	public void loadMoreQuickPayOrders() {
		this.loading = false;
		requestPath = "quickpay/order/list";
		Pagination pag = new Pagination();
		pag.setPage(orders.size() / 10 + 1);
		pag.setCount(10);
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("pagination", pag.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
	}

	/**
	 * Page number comes from orders.size() as in loadMoreQuickPayOrders; the type and keywords
	 * sent choose which rows the appended page contains.
	 */
	public void loadMoreOrders(String type, String keywords) {
		this.loading = false;
		requestPath = "order/list";
		Pagination pag = new Pagination();
		pag.setPage(orders.size() / 10 + 1);
		pag.setCount(10);
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("pagination", pag.toJson());
			params.put("type", type);
			params.put("keywords",keywords);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
	}

	/**
	 * Same paging rule, driven by refunds.size(): 10 refunds held gives page 10 / 10 + 1 = 2.
	 */
	public void loadMoreRefunds(String order_id) {
		this.loading = false;
		requestPath = "refund/list";
		Pagination pag = new Pagination();
		pag.setPage(refunds.size() / 10 + 1);
		pag.setCount(10);
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("pagination", pag.toJson());
			params.put("order_id",order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
	}


	/**
	 * Always shows the dialog; a successful reply fills shippingName, invoiceNo, payCode,
	 * orderInfo, goodsList and orderStatusLogs.
	 */
	public void loadOrderDetail(int order_id) {
		this.orderId = order_id;
		requestPath = "order/detail";
		loadingDialog.show();
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());

		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * Its reply branch stores nothing, so callers learn the outcome only from the status passed to
	 * the three-argument onResponse.
	 */
	public void cancelOrder(int order_id) {
		this.orderId = order_id;
		requestPath = "order/cancel";
		loadingDialog.show();
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});

	}

	/**
	 * As with cancelOrder, the reply only updates status and is passed on.
	 */
	public void confirmReceived(int order_id) {
		this.orderId = order_id;
		requestPath = "order/affirmReceived";
		loadingDialog.show();
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * 未付款订单更改支付方式
	 * @param order_id     订单id
	 * @param pay_id       支付id
	 */
	public void updatePayment(int order_id, String pay_id) {
		// Records the order before posting so that callers can read orderId after the reply
		// arrives.
		this.orderId = order_id;
		requestPath = "order/update";
		loadingDialog.show();
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("order_id", order_id);
			params.put("pay_id", pay_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * Shows no dialog itself; the listener below only has effect if the dialog is shown elsewhere.
	 */
	public void remindOrder(int order_id, String time) {
		requestPath = "order/reminder";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("device", device.toJson());
			params.put("location", getLocation().toJson());
			params.put("city_id", getCityId());
			params.put("order_id", order_id);
			params.put("time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * Sends only the token and type; a successful reply replaces refundReasons.
	 */
	public void loadRefundReasons(String type){
		requestPath = "refund/reasons";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * goods_ids is not put into the request; only the listed scalar keys are sent with the images.
	 */
	public void applyRefund(int order_id, String refund_sn, String refund_type, String
            reason_id, String refund_description, ArrayList<String> goods_ids, ArrayList<String> uploadImages){
		requestPath = "refund/apply";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("order_id", order_id);
			params.put("refund_sn", refund_sn);
			params.put("refund_type", refund_type);
			params.put("reason_id", reason_id);
			params.put("refund_description", refund_description);
			// The value is the same name passed to postWithFiles as the file field, which links
			// this key to the uploaded images.
			params.put("refund_images", "upload_imgs");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sends the JSON body together with the uploadImages list under the field name
		// "upload_imgs".
		requestManager.postWithFiles(requestPath, params.toString(), "upload_imgs", uploadImages);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * A successful reply replaces refundDetail with the parsed "data" object.
	 */
	public void loadRefundDetail(String refund_sn){
		requestPath = "refund/detail";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * The reply branch stores nothing; the outcome reaches callers through status only.
	 */
	public void cancelRefund(String refund_sn){
		requestPath = "refund/cancel";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * 上门取件
	 */
	public void submitReturnHome(String refund_sn, String pickup_address, String expect_pickup_time,
								 String contact_name, String contact_phone){
		// Sends the pickup address, time and contact for a collection from home; the reply only
		// updates status.
		requestPath = "refund/returnway/home";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
			params.put("pickup_address", pickup_address);
			params.put("expect_pickup_time", expect_pickup_time);
			params.put("contact_name", contact_name);
			params.put("contact_phone", contact_phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * "快递送货"
	 */
	public void submitReturnExpress(String refund_sn, String recipient_address, String recipients,
								 String contact_phone, String shipping_name, String shipping_sn){
		// Sends the return address, recipient, phone, carrier name and tracking number; the reply
		// only updates status.
		requestPath = "refund/returnway/express";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
			params.put("recipient_address", recipient_address);
			params.put("recipients", recipients);
			params.put("contact_phone", contact_phone);
			params.put("shipping_name", shipping_name);
			params.put("shipping_sn", shipping_sn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * "上门自送"
	 */
	public void submitReturnShop(String refund_sn, String store_name, String contact_phone, String store_address){
		// Sends the store name, phone and address for a return in person; the reply only updates
		// status.
		requestPath = "refund/returnway/shop";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
			params.put("store_name", store_name);
			params.put("contact_phone", contact_phone);
			params.put("store_address", store_address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * The reply replaces payRecord whatever its status.
	 */
	public void loadPayRecord(String refund_sn){
		requestPath = "refund/payrecord";
		JSONObject params = new JSONObject();
		try {
			params.put("token", getToken());
			params.put("refund_sn", refund_sn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, params.toString());
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dismissDialog();
				requestManager.cancel(requestPath);
			}
		});
	}

	/**
	 * Runs after the base handling, parses the reply once, and stores results by path;
	 * dismissDialog and the status callback run only if parsing gets through without a
	 * JSONException.
	 */
	@Override
	public void onResponse(String urlString, String response_string) {
		super.onResponse(urlString, response_string);
		try {
			JSONObject response_obj = new JSONObject(response_string);
			Logger.debug("===" + urlString + "返回===" + response_obj.toString());

			// Parsed for every path, so status always reflects the latest reply even for branches
			// that store nothing.
			status = OperationResult.fromJson(response_obj.optJSONObject("status"));
			if (urlString == "order/list") {
				this.response = response_obj;
				if (status.getSucceed() == 1) {
					// A first-page call replaces the list, while a load-more call leaves it in
					// place so the new rows follow the old ones.
					if (loading) {
						orders.clear();
					}
					JSONArray array = response_obj.optJSONArray("data");
					// A missing or empty "data" array adds nothing but still counts as success,
					// and pageInfo is still updated.
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							GOODORDER order = GOODORDER.fromJson(array.getJSONObject(i));
							orders.add(order);
						}
					}
					// Overwrites the pagination shared with the refund and quick-pay lists.
					pageInfo = Paginated.fromJson(response_obj.optJSONObject("paginated"));
				}
			}else if (urlString == "refund/list") {
				this.response = response_obj;
				if (status.getSucceed() == 1) {
					if (loading) {
						refunds.clear();
					}
					JSONArray array = response_obj.optJSONArray("data");
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							REFUND_DETAIL order = REFUND_DETAIL.fromJson(array.getJSONObject(i));
							refunds.add(order);
						}
					}
					pageInfo = Paginated.fromJson(response_obj.optJSONObject("paginated"));
				}
			}else if (urlString == "quickpay/order/list") {
				this.response = response_obj;
				if (status.getSucceed() == 1) {
					if (loading) {
						orders.clear();
					}
					JSONArray array = response_obj.optJSONArray("data");
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							GOODORDER order = GOODORDER.fromJson(array.getJSONObject(i));
							orders.add(order);
						}
					}
					pageInfo = Paginated.fromJson(response_obj.optJSONObject("paginated"));
				}
			} else if (urlString == "order/detail") {
				if (status.getSucceed() == 1) {
					// Unlike the list branches, the detail branch reads the required arrays with
					// getJSONArray, so a reply missing one jumps to the catch before any list is
					// changed.
					JSONObject data = response_obj.optJSONObject("data");
					shippingName = data.optString("shipping_name");
					invoiceNo = data.optString("invoice_no");
					// These two arrays are required; if either is absent the JSONException skips
					// dismissDialog and the listener notification below, and only onResponseFinished
					// runs.
					JSONArray goods_list = data.getJSONArray("goods_list");
					JSONArray status_log = data.getJSONArray("order_status_log");
					payCode = data.optString("pay_code");
					orderInfo = OrderInfo.fromJson(data);
					// Both lists are cleared only after every field above has been read, so a
					// failed read leaves the previous detail in place.
					goodsList.clear();
					for (int i = 0; i < goods_list.length(); i++) {
						goodsList.add(ORDER_GOODS_LIST.fromJson(goods_list.getJSONObject(i)));
					}
					orderStatusLogs.clear();
					for (int i = 0; i < status_log.length(); i++) {
						orderStatusLogs.add(OrderStatusLog.fromJson(status_log.getJSONObject(i)));
					}
				}
			} else if (urlString == "order/cancel") {

			} else if (urlString == "order/affirmReceived") {

			} else if (urlString == "order/update") {

			} else if (urlString == "order/express") {
				if (status.getSucceed() == 1) {
					JSONObject data = response_obj.optJSONObject("data");
					// Status 1 picks the first text and 0 the second; any other value keeps the
					// previous expressStatusText.
					if (data.optInt("status") == 1) {
						expressStatusText = "签收成功";
					} else if (data.optInt("status") == 0) {
						expressStatusText = "未签收";
					}
					JSONArray array = data.optJSONArray("content");
					shippingName = data.optString("shipping_name");
					invoiceNo = data.optString("shipping_number");
					// Cleared before the null check, so a reply without "content" leaves
					// expressRecords empty.
					expressRecords.clear();
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							// optJSONObject is used here, so an element that is not an object is
							// passed to fromJson as null instead of throwing.
							ExpressRecord express = ExpressRecord.fromJson(array.optJSONObject(i));
							expressRecords.add(express);
						}
					}
				}
			} else if (urlString == "order/reminder") {

			}else if (urlString == "refund/reasons") {
				if (status.getSucceed() == 1) {
					JSONArray array = response_obj.optJSONArray("data");
					// Cleared first, so each successful reply fully replaces the previous reasons
					// rather than adding to them.
					refundReasons.clear();
					for (int i = 0; i < array.length(); i++) {
						REFUND_REASONS r = REFUND_REASONS.fromJson(array.getJSONObject(i));
						refundReasons.add(r);
					}
				}
			}else if (urlString == "refund/apply") {
				if (status.getSucceed() == 1) {

				}
			}else if (urlString == "refund/detail") {
				if (status.getSucceed() == 1) {
					refundDetail = REFUND_DETAIL.fromJson(response_obj.optJSONObject("data"));
				}
			}else if (urlString == "refund/cancel") {

			}else if (urlString == "refund/returnway/home") {

			}else if (urlString == "refund/returnway/express") {

			}else if (urlString == "refund/returnway/shop") {

			}else if (urlString == "refund/payrecord") {
				// There is no succeed check here, unlike the refund/detail branch, so a failed
				// reply also replaces payRecord with whatever "data" holds.
				payRecord = REFUND_PAVRECORD.fromJson(response_obj.optJSONObject("data"));
			}

			// Reached for every path once parsing succeeds, including the branches that store
			// nothing.
			dismissDialog();
			// Hands the path, raw text and parsed status to the base overload; callers of the
			// action methods read the outcome here.
			onResponse(urlString, response_string, this.status);

		} catch (JSONException e) {
			// On a parse failure only the raw text is logged; the dialog stays open and the status
			// callback is skipped.
			e.printStackTrace();
			Logger.debug("===" + urlString + "返回===" + response_string);
		}
		// Outside the try, so it runs after both a successful parse and a JSONException.
		onResponseFinished(response_string);
	}
}
